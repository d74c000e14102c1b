/*
 * Reads and writes string and boolean settings. Every call looks the file up again through the
 * context, so there is no instance to set up first.
 */
package lxkj.com.o2o.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All app settings live in the one preferences file "o2o".
 */
public class SharePrefUtil {

    private static final String FILE_NAME = "o2o";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a get right
        // after sees the new value, but a crash at that moment can lose it.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
