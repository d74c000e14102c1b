/*
 * Builds a one-button notice. The constructor sets the layout, centres the dialog at four fifths
 * of the screen width, fills in the title and text, and makes 确定 close it. Nothing is reported
 * back, and a subclass can change how the dialog may be closed after calling this constructor.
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
 * Centred notice with a title, a text and one 确定 button that closes it.
 */
public class CustomHintDialog extends Dialog {

    public CustomHintDialog(Context context, String title, String content) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_custom_hint);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer math: a screen 720 px wide gives a dialog 576 px wide.
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        ((TextView) findViewById(R.id.tvContent)).setText(content);
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
