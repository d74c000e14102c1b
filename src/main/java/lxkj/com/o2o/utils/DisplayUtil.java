package lxkj.com.o2o.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * Converts dp to pixels for the device's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
