package lxkj.com.o2o.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import lxkj.com.o2o.HcbApp;

/**
 * Shows one toast at a time through the application context, from any thread.
 */
public class ToastUtil {

    private static Toast toast;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(msg);
                }
            });
        }
    }

    private static void showNow(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(HcbApp.self, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Hides the toast still on screen, if any.
     */
    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
