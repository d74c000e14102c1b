package lxkj.com.o2o;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import lxkj.com.o2o.biz.EventCenter;

/**
 * Process-wide objects of the UI: a main-thread Handler and the EventCenter. initForMainUI makes
 * them once; onTerminate drops them, so the next initForMainUI starts afresh. The process lives on.
 */
public class GlobalBeans {

    private static GlobalBeans self;

    private final Handler handler;
    private final EventCenter eventCenter;

    private GlobalBeans() {
        handler = new Handler(Looper.getMainLooper());
        eventCenter = new EventCenter();
    }

    public static GlobalBeans getSelf() {
        return self;
    }

    /**
     * Keeps the existing instance, so listeners registered on its EventCenter stay.
     */
    public static void initForMainUI(Application app) {
        if (self == null) {
            self = new GlobalBeans();
        }
    }

    public Handler getHandler() {
        return handler;
    }

    public EventCenter getEventCenter() {
        return eventCenter;
    }

    public void onTerminate() {
        if (self == this) {
            self = null;
        }
    }
}
