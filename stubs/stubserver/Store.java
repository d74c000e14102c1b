package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of the stand-in server (see StubServer): tables of rows (maps of strings), loaded
 * fresh from stubserver/seed.json on the class path each time a server starts. A row's id is
 * its "id" value ("uid" in table "users"). StubServer runs one cmd at a time on it.
 */
public class Store {
    private final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    private final String base;

    /** base: the server's own address, "http://127.0.0.1:port/". */
    @SuppressWarnings("unchecked")
    Store(String base) throws Exception {
        this.base = base;
        try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the class path");
            }
            JsonObject seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                tables.put(e.getKey(), (List<Map<String, Object>>) plain(e.getValue()));
            }
        }
    }

    /** The rows of a table; a table not in the seed starts empty. */
    public List<Map<String, Object>> table(String name) {
        List<Map<String, Object>> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Whether the table holds data (is in the seed or was written to). */
    public boolean has(String name) {
        return tables.containsKey(name);
    }

    public Map<String, Object> byId(String table, String id) {
        if (id == null) {
            return null;
        }
        for (Map<String, Object> row : table(table)) {
            if (id.equals(idOf(row))) {
                return row;
            }
        }
        return null;
    }

    /** One more than the largest numeric id in the table. */
    public String nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(String.valueOf(idOf(row))));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    public Map<String, Object> user(String uid) {
        return byId("users", uid);
    }

    /** A stored path relative to the server ("www/x.png") as a full URL; full URLs and "" stay. */
    public String url(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return base + (path.startsWith("/") ? path.substring(1) : path);
    }

    private static Object idOf(Map<String, Object> row) {
        return row.containsKey("id") ? row.get("id") : row.get("uid");
    }

    /** JSON as plain Java values: objects to maps, arrays to lists, numbers and booleans to strings as written. */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonPrimitive()) {
            return e.getAsString();
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            map.put(entry.getKey(), plain(entry.getValue()));
        }
        return map;
    }
}
