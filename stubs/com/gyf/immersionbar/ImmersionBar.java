// Replaces ImmersionBar (com.gyf.immersionbar): styles the status bar of an activity's window.
// init() applies what was asked: the bar colour (statusBarColor(colorRes), or transparent after
// transparentStatusBar(); the last of the two wins; API 21+) and dark or light icons (API 23+; below,
// a dark-font request darkens the colour by the given alpha). Content is not moved under the bar.
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersionBar {
    private final Activity activity;
    private final Fragment fragment;
    private Integer colorRes;
    private boolean transparent;
    private Boolean darkFont;
    private float darkAlpha;

    private ImmersionBar(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, null);
    }

    /** Styles the window of the activity the fragment is in at init() time. */
    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(null, fragment);
    }

    public ImmersionBar statusBarColor(int colorRes) {
        this.colorRes = colorRes;
        transparent = false;
        return this;
    }

    public ImmersionBar transparentStatusBar() {
        transparent = true;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        darkFont = isDarkFont;
        darkAlpha = alpha;
        return this;
    }

    public void init() {
        Activity a = activity();
        if (a == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = a.getWindow();
        Integer color = transparent ? Integer.valueOf(Color.TRANSPARENT)
                : colorRes != null ? Integer.valueOf(ContextCompat.getColor(a, colorRes)) : null;
        if (color != null || darkFont != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        int barColor = color != null ? color : window.getStatusBarColor();
        if (darkFont != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags = darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        } else if (darkFont != null && darkFont && darkAlpha > 0f) {
            barColor = ColorUtils.blendARGB(barColor, Color.BLACK, darkAlpha);
        }
        if (color != null || (darkFont != null && darkFont && darkAlpha > 0f)) {
            window.setStatusBarColor(barColor);
        }
    }

    private Activity activity() {
        return activity != null || fragment == null ? activity : fragment.getActivity();
    }
}
