// Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), an analytics/share service that can't be had
// here. It only lets the app's code run: nothing is reported. init keeps the application context for
// com.umeng.socialize.utils.ContextUtil.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.socialize.utils.ContextUtil;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        ContextUtil.setContext(context.getApplicationContext());
    }
}
