package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server, which can't be had here: answers the app's cmds from the data in
 * seed.json (loaded fresh into a Store at each start, then changed by the cmds), takes uploads and
 * serves them back, and serves the app's web pages from stubserver/www/. Listens on 127.0.0.1
 * (port 8765, where lxkj.com.o2o.http.Url points, when run by main).
 * POST /api/service: a JSON object with "cmd"; POST /api/upload: multipart/form-data;
 * GET /uploads/name: an uploaded file; GET /www/name: a page.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Map<String, Cmd> cmds = new HashMap<>();
    private final Store db;
    private final File uploads;
    private final String base;
    private int uploadCount;

    private StubServer(int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        db = new Store(base);
        uploads = Files.createTempDirectory("stubserver-uploads").toFile();
        server.createContext("/api/service", handler(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                service(ex);
            }
        }));
        server.createContext("/api/upload", handler(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                upload(ex);
            }
        }));
        server.createContext("/uploads/", handler(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                File f = new File(uploads, name(ex, "/uploads/"));
                if (!f.isFile()) {
                    throw new IOException("文件不存在: " + f.getName());
                }
                send(ex, 200, guessType(f.getName()), Files.readAllBytes(f.toPath()));
            }
        }));
        server.createContext("/www/", handler(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = name(ex, "/www/");
                try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/www/" + name)) {
                    if (in == null) {
                        throw new IOException("页面不存在: " + name);
                    }
                    send(ex, 200, guessType(name), readAll(in));
                }
            }
        }));
        CoreCmds.register(this);
        ServiceCmds.register(this);
        CommunityCmds.register(this);
        OrderCmds.register(this);
        MineCmds.register(this);
        AccountCmds.register(this);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with a fresh copy of the seed data. */
    public static StubServer start(int port) throws Exception {
        StubServer s = new StubServer(port);
        s.server.start();
        return s;
    }

    public static void main(String[] args) throws Exception {
        start(8765);
        System.out.println("StubServer listening on http://127.0.0.1:8765/");
        Thread.currentThread().join();
    }

    public void stop() {
        server.stop(0);
        File[] files = uploads.listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        uploads.delete();
    }

    public void register(String cmd, Cmd handler) {
        cmds.put(cmd, handler);
    }

    private void service(HttpExchange ex) throws IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        JsonElement json = new JsonParser().parse(body);
        if (json == null || !json.isJsonObject()) {
            throw new IOException("请求不是JSON对象");
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> req = (Map<String, Object>) Store.plain(json);
        String name = Res.arg(req, "cmd");
        Cmd cmd = cmds.get(name);
        Map<String, Object> answer;
        if (cmd == null) {
            answer = Res.fail("未知的接口: " + name);
        } else {
            synchronized (db) {
                answer = cmd.run(req, db);
            }
        }
        sendJson(ex, answer);
    }

    private void upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new IOException("不是multipart/form-data请求");
        }
        String boundary = type.substring(at + "boundary=".length()).split(";")[0].trim().replace("\"", "");
        byte[] body = readAll(ex.getRequestBody());
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        List<String> urls = new ArrayList<>();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int headers = indexOf(body, headEnd, start);
            if (headers < 0) {
                break;
            }
            int end = indexOf(body, next, headers + headEnd.length);
            if (end < 0) {
                throw new IOException("multipart请求不完整");
            }
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            String filename = param(head, "filename");
            if (filename != null) {
                String name = (++uploadCount) + "_" + filename.replaceAll("[^A-Za-z0-9._-]", "_");
                byte[] data = new byte[end - headers - headEnd.length];
                System.arraycopy(body, headers + headEnd.length, data, 0, data.length);
                Files.write(new File(uploads, name).toPath(), data);
                urls.add(base + "uploads/" + name);
            }
            pos = end + 2;
        }
        if (urls.isEmpty()) {
            throw new IOException("没有上传文件");
        }
        Map<String, Object> answer = Res.ok();
        answer.put("imgUrl", urls);
        sendJson(ex, answer);
    }

    /** Runs a handler; any exception is answered as Res.fail with its message. */
    private static HttpHandler handler(final HttpHandler h) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    h.handle(ex);
                } catch (Exception e) {
                    byte[] out = GSON.toJson(Res.fail(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8);
                    send(ex, 200, "application/json; charset=utf-8", out);
                } finally {
                    ex.close();
                }
            }
        };
    }

    private static String name(HttpExchange ex, String prefix) throws IOException {
        String name = ex.getRequestURI().getPath().substring(prefix.length());
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) {
            throw new IOException("文件不存在: " + name);
        }
        return name;
    }

    /** A parameter of a part header line, e.g. filename="a.jpg"; null if absent. */
    private static String param(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(key + "=")) {
                    return p.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String guessType(String name) {
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, Map<String, Object> answer) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
