// Replaces StyledDialog (com.hss01248.dialog): the bottom item dialog the app builds. init(Context) follows
// the activities of the application, so buildBottomItemDialog can open on the one in front: a plain
// dialog at the bottom of the screen with the items and a bottom button.
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;

import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class StyledDialog {
    private static WeakReference<Activity> top = new WeakReference<>(null);

    public static void init(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                top = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (top.get() == activity) {
                    top = new WeakReference<>(null);
                }
            }
        });
    }

    /** Built on the activity in front; init(Context) must have run. */
    public static Dialog buildBottomItemDialog(final List<String> items, String bottomTxt, final MyItemDialogListener listener) {
        final CharSequence[] texts = items.toArray(new CharSequence[0]);
        AlertDialog dialog = new AlertDialog.Builder(top.get())
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onItemClick(texts[which], which);
                    }
                })
                .setNegativeButton(bottomTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onBottomBtnClick();
                    }
                })
                .create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        return dialog;
    }
}
