// Stand-in for the MPermissions library: asks Android for runtime permissions on behalf of an
// Activity or a support Fragment, and hands the result to the target's committed
// <TargetClass>$$PermissionProxy (grant when every permission is granted, else denied).
package com.zhy.m.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

public final class MPermissions {
    private static final String SUFFIX = "$$PermissionProxy";

    private MPermissions() {
    }

    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (allGranted(activity, permissions)) {
            grant(activity, requestCode);
        } else if (!showRationale(activity, activity, requestCode, permissions)) {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String... permissions) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        if (allGranted(activity, permissions)) {
            grant(fragment, requestCode);
        } else if (!showRationale(fragment, activity, requestCode, permissions)) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(activity, requestCode, grantResults);
    }

    public static void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(fragment, requestCode, grantResults);
    }

    private static void dispatch(Object target, int requestCode, int[] grantResults) {
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        PermissionProxy<Object> proxy = findProxy(target);
        if (proxy == null) {
            return;
        }
        if (granted) {
            proxy.grant(target, requestCode);
        } else {
            proxy.denied(target, requestCode);
        }
    }

    private static void grant(Object target, int requestCode) {
        PermissionProxy<Object> proxy = findProxy(target);
        if (proxy != null) {
            proxy.grant(target, requestCode);
        }
    }

    /** Lets the proxy explain itself first when it asks to and Android says an explanation is due. */
    private static boolean showRationale(Object target, Activity activity, int requestCode, String[] permissions) {
        PermissionProxy<Object> proxy = findProxy(target);
        if (proxy == null || !proxy.needShowRationale(requestCode)) {
            return false;
        }
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                proxy.rationale(target, requestCode);
                return true;
            }
        }
        return false;
    }

    private static boolean allGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Finds <TargetClass>$$PermissionProxy, walking up the class hierarchy. */
    @SuppressWarnings("unchecked")
    private static PermissionProxy<Object> findProxy(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Class<?> proxyClass = Class.forName(c.getName() + SUFFIX, true, c.getClassLoader());
                return (PermissionProxy<Object>) proxyClass.newInstance();
            } catch (ClassNotFoundException e) {
                // try the superclass
            } catch (IllegalAccessException | InstantiationException e) {
                throw new RuntimeException("Cannot create " + c.getName() + SUFFIX, e);
            }
        }
        return null;
    }
}
