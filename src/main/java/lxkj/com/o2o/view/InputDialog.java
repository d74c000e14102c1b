/*
 * Collects one amount in an EditText and hands it to the listener as trimmed text. Cancel only
 * closes the dialog. 确定 checks the text and either shows a toast and stays open, or closes the
 * dialog and passes the text on.
 */
package lxkj.com.o2o.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import lxkj.com.o2o.R;
import lxkj.com.o2o.utils.ToastUtil;

/**
 * Asks for an amount. 确定 with an empty field keeps the dialog open; otherwise the dialog closes
 * and hands the text on.
 */
public class InputDialog extends Dialog {

    public InputDialog(Context context, final OnConfirmClickListener listener) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_input);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);

        final EditText etInput = (EditText) findViewById(R.id.etInput);
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so "  12.5 " is passed on as "12.5" and a field of only spaces
                // counts as empty.
                String s = etInput.getText().toString().trim();
                // A lone decimal point is rejected like an empty field; any other text reaches the
                // listener as typed.
                if (s.isEmpty() || s.equals(".")) {
                    ToastUtil.show("请输入转出金额");
                    return;
                }
                dismiss();
                listener.OnConfirm(s);
            }
        });
    }

    public interface OnConfirmClickListener {
        void OnConfirm(String s);
    }
}
