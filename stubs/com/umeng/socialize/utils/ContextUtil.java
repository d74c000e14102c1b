// Stand-in for Umeng's ContextUtil (com.umeng.socialize.utils): hands out the application context that
// UMConfigure.init was given.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
