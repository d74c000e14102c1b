/*
 * Chains into the process's default uncaught-exception handling. init installs this single
 * instance and remembers the handler that was there before. uncaughtException logs the exception
 * and then forwards it to that earlier handler, so the earlier behaviour still happens.
 */
package lxkj.com.o2o.biz;

import android.content.Context;
import android.util.Log;

/**
 * Logs every uncaught exception, then hands it on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would store this instance as its own previous handler,
        // and forwarding would then loop forever.
        if (current == this) {
            return;
        }
        previous = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        Log.e(TAG, "uncaught exception in thread " + t.getName(), e);
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
