/*
 * Sends POST requests through one shared OkHttpClient and delivers each outcome to a BaseCallback
 * on the main thread. post_json turns the whole params map into a Gson JSON body. post_file builds
 * a multipart form with one part per file. Both pass through request, which enqueues the call.
 * OkHttp's background callback reads the body, then hands parsing and the callback calls to
 * mainHandler. When a response arrives, the callback gets onResponse before onSuccess or onError;
 * when the call fails or the body can't be read, it gets only onFailure.
 */
package lxkj.com.o2o.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests: post_json for every cmd (the params as one JSON object) and post_file
 * for uploads (multipart). Each answer is parsed into a ResultBean; the callback runs on the main
 * thread. Result "0" means success; any other result shows its resultNote and goes to onError.
 */
public class OkHttpHelper {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpHelper instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpHelper() {
    }

    /**
     * synchronized so that two threads asking at once on first use cannot each create a helper
     * with its own client.
     */
    public static synchronized OkHttpHelper getInstance() {
        if (instance == null) {
            instance = new OkHttpHelper();
        }
        return instance;
    }

    public void post_json(Context context, String url, Map<String, ?> params, BaseCallback<ResultBean> callback) {
        RequestBody body = RequestBody.create(JSON, gson.toJson(params));
        request(new Request.Builder().url(url).post(body).build(), callback);
    }

    public void post_file(Context context, String url, Map<String, List<File>> files, BaseCallback<ResultBean> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each key is a form field name, and every file in its list becomes a separate part under
        // that name. An empty map or all-empty lists leave no parts, which OkHttp's multipart
        // build rejects with an exception.
        for (Map.Entry<String, List<File>> entry : files.entrySet()) {
            for (File file : entry.getValue()) {
                // The type is guessed from the file name's extension; an unknown extension gives
                // null, and the part is then sent as generic binary.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                builder.addFormDataPart(entry.getKey(), file.getName(), RequestBody.create(mediaType, file));
            }
        }
        request(new Request.Builder().url(url).post(builder.build()).build(), callback);
    }

    private void request(final Request request, final BaseCallback<ResultBean> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failure(request, e, callback);
            }

            @Override
            public void onResponse(Call call, final Response response) {
                // For a non-2xx status, the body is closed at once since it is never read. The
                // callback still gets onResponse, then onError with the HTTP code and a null
                // exception.
                if (!response.isSuccessful()) {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(response);
                            callback.onError(response, response.code(), null);
                        }
                    });
                    return;
                }
                final String text;
                try {
                    // Read here on OkHttp's worker thread because string() blocks on I/O; the body
                    // can be read only once, so the text is kept for the main-thread runnable.
                    text = response.body().string();
                } catch (IOException e) {
                    failure(request, e, callback);
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // onResponse runs first, so SpotsCallBack's dialog is dismissed before
                        // onSuccess or onError.
                        callback.onResponse(response);
                        ResultBean bean;
                        try {
                            // Malformed JSON throws and reaches onError with that exception; an
                            // empty body makes Gson return null, which falls to the else branch
                            // with no toast.
                            bean = gson.fromJson(text, ResultBean.class);
                        } catch (RuntimeException e) {
                            callback.onError(response, response.code(), e);
                            return;
                        }
                        // The result is compared as the string "0", so a missing result counts as
                        // an error.
                        if (bean != null && "0".equals(bean.getResult())) {
                            callback.onSuccess(response, bean);
                        } else {
                            if (bean != null) {
                                ToastUtil.show(bean.getResultNote());
                            }
                            callback.onError(response, response.code(), null);
                        }
                    }
                });
            }
        });
    }

    private void failure(final Request request, final IOException e, final BaseCallback<ResultBean> callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(request, e);
            }
        });
    }
}
