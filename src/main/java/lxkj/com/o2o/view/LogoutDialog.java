/*
 * Builds a two-button confirmation whose title, text and both button labels come from the caller.
 * Both buttons dismiss the dialog, but only the right one then calls the listener. Closing it with
 * the left button, or by cancelling it, reports nothing.
 */
package lxkj.com.o2o.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import lxkj.com.o2o.R;

/**
 * Confirmation with two buttons: the left one only closes, the right one closes and confirms.
 */
public class LogoutDialog extends Dialog {

    public LogoutDialog(Context context, String title, String content, String leftText, String rightText,
                        final onRightClickListener listener) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_logout);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        TextView tvLeft = (TextView) findViewById(R.id.tvLeft);
        TextView tvRight = (TextView) findViewById(R.id.tvRight);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the callback, so the listener runs with the dialog already
                // closed.
                dismiss();
                listener.onRightClickListener();
            }
        });
    }

    /**
     * One method, called only when the right button is tapped.
     */
    public interface onRightClickListener {
        void onRightClickListener();
    }
}
