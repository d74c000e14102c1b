// Stand-in for JPush (cn.jpush.android.api), a push service that can't be had here. It only lets the
// app's code run: no push messages arrive.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }
}
