/*
 * Shows the service agreement at first start and reports the user's answer through a two-method
 * listener. The constructor builds everything: it locks the dialog open, sizes it and wires three
 * clickable views. The agreement link opens a web fragment over the dialog without closing it.
 * Each answer button closes the dialog and then calls its listener method.
 */
package lxkj.com.o2o.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.WebFra;

/**
 * First-start agreement. It can't be cancelled (back key or outside tap), and either button
 * closes it before reporting once: right = 同意, left = 不同意. The link opens the agreement page.
 */
public class AgreementDialog extends Dialog {

    public AgreementDialog(final Context context, final onRightClickListener listener) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_agreement);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer math gives four fifths of the screen width, e.g. 1080 px becomes 864 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);

        findViewById(R.id.tvAgreement).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("url", Url.REGISTER_AGREEMENT_URL);
                bundle.putString("title", "服务协议");
                ActivitySwitcher.startFragment(context, WebFra.class, bundle);
            }
        });
        findViewById(R.id.tvLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checking isShowing makes a second quick tap after dismiss do nothing, so the
                // answer reaches the listener once.
                if (isShowing()) {
                    dismiss();
                    listener.onLeftClickListener();
                }
            }
        });
        findViewById(R.id.tvRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing()) {
                    // Dismissed before the callback, so the listener runs with the dialog already
                    // closed.
                    dismiss();
                    listener.onRightClickListener();
                }
            }
        });
    }

    public interface onRightClickListener {
        void onRightClickListener();

        void onLeftClickListener();
    }
}
