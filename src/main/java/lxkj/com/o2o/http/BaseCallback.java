package lxkj.com.o2o.http;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer of an OkHttpHelper request, always called on the main thread. onResponse comes first
 * whenever the server answers, then onSuccess (result "0") or onError; onFailure when no answer came.
 */
public abstract class BaseCallback<T> {

    public abstract void onSuccess(Response response, T t);

    public abstract void onError(Response response, int code, Exception e);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onResponse(Response response);
}
