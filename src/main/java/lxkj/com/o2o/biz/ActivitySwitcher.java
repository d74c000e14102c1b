/*
 * Opens screens from any Context. An activity class is started directly, while a fragment class is
 * started inside NaviActivity through naviIntent. Every plain start goes through start(Context,
 * Intent), which adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android
 * needs that flag to start an activity from a non-Activity context. The ForResult variants take an
 * Activity, because startActivityForResult belongs to it.
 */
package lxkj.com.o2o.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import lxkj.com.o2o.ui.activity.NaviActivity;

/**
 * Opens screens. A fragment screen runs inside NaviActivity: the intent carries the fragment's
 * class name and the bundle's entries, which become the fragment's arguments.
 */
public class ActivitySwitcher {

    public static void startFragment(Context context, Class<? extends Fragment> frg) {
        startFragment(context, frg, null);
    }

    public static void startFragment(Context context, Class<? extends Fragment> frg, Bundle bundle) {
        start(context, naviIntent(context, frg, bundle));
    }

    public static void start(Context context, Class<? extends Activity> cls) {
        start(context, cls, null);
    }

    public static void start(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle adds no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startFrgForResult(Activity act, Class<? extends Fragment> frg, int requestCode) {
        startFrgForResult(act, frg, null, requestCode);
    }

    public static void startFrgForResult(Activity act, Class<? extends Fragment> frg, Bundle bundle, int requestCode) {
        act.startActivityForResult(naviIntent(act, frg, bundle), requestCode);
    }

    private static Intent naviIntent(Context context, Class<? extends Fragment> frg, Bundle bundle) {
        Intent intent = new Intent(context, NaviActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put after the bundle's extras, so this name wins even if the bundle has the same key.
        intent.putExtra(NaviActivity.EXTRA_FRAGMENT, frg.getName());
        return intent;
    }
}
