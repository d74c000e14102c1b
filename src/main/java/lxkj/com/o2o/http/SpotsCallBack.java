package lxkj.com.o2o.http;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * A callback that shows a loading dialog from its creation (made with the request) until the
 * answer or the failure arrives. The dialog shows only over a running Activity.
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        if (context instanceof Activity && !((Activity) context).isFinishing()
                && Looper.myLooper() == Looper.getMainLooper()) {
            dialog = new ProgressDialog(context);
            dialog.setMessage("加载中...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(Request request, Exception e) {
        dismissDialog();
        ToastUtil.show("网络请求失败");
    }

    @Override
    public void onResponse(Response response) {
        dismissDialog();
    }
}
