/*
 * Shows a centered dialog that asks the user for a reason before a non-payment action is accepted.
 * All setup happens in the constructor: it sizes the window, dims what is behind it and wires both
 * buttons. The left button only closes the dialog. The right button refuses empty input with a
 * toast; otherwise it hands the typed text to the callback given at construction, then closes.
 */
package lxkj.com.o2o.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.utils.ToastUtil;

public class NoJieSuanDialog extends Dialog {

    private Context context;

    private TextView rightTv;
    private TextView leftTv;
    private EditText etContent;
    onRightClickListener onRightClickListener;

    private void setOnRightClickListener(NoJieSuanDialog.onRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public NoJieSuanDialog(Context context, final NoJieSuanDialog.onRightClickListener onRightClickListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onRightClickListener = onRightClickListener;
        this.getWindow().setGravity(Gravity.CENTER); //此处可以设置dialog显示的位置为居中


        this.setContentView(R.layout.layout_dialog_nojiesuan);

        // The context is cast to Activity, so any other Context type fails here with a
        // ClassCastException.
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Integer math truncates: a 1080-pixel-wide screen gives 1080 * 4 / 5 = 864 pixels of
        // dialog width.
        p.width = d.getWidth() * 4 / 5;    //宽度设置为屏幕的4/5
        p.dimAmount = 0.5f;
        NoJieSuanDialog.this.getWindow().setAttributes(p);     //设置生效
        NoJieSuanDialog.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        NoJieSuanDialog.this.setCanceledOnTouchOutside(true);//点击外部消失



        rightTv = (TextView) findViewById(R.id.rightTv);
        leftTv = (TextView) findViewById(R.id.leftTv);
        etContent = (EditText) findViewById(R.id.etInput);

        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NoJieSuanDialog.this.dismiss();
            }
        });

        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true only for null or zero length, so input of just spaces
                // passes this check.
                if (TextUtils.isEmpty(etContent.getText())){
                    ToastUtil.show("请输入您不付款的原因");
                    return;
                }
                // This name resolves to the constructor's final parameter, not the field, so the
                // private setter has no effect on this callback. A null listener throws here
                // before dismiss runs.
                onRightClickListener.onRightClickListener(etContent.getText().toString());
                NoJieSuanDialog.this.dismiss();
            }
        });
    }

    /**
     * Receives the raw, untrimmed text from the input field.
     */
    public interface onRightClickListener{
        void onRightClickListener(String content);
    }
}
