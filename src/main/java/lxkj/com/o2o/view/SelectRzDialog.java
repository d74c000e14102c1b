/*
 * Shows a centered, dimmed dialog with a close icon and a radio group of two choices, and reports
 * the choice as a number. Picking rbPerson passes 0 and rbService passes 1 to the listener, then
 * the dialog closes. The close icon or a tap outside closes the dialog without calling the
 * listener.
 */
package lxkj.com.o2o.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import lxkj.com.o2o.R;

public class SelectRzDialog extends Dialog {
    private Context context;
    private RadioGroup rb;

    private void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    onClickListener onClickListener;


    /**
     * context must be an Activity, since its window manager supplies the screen width.
     * onClickListener must be non-null because it is called without a check.
     */
    public SelectRzDialog(Context context, onClickListener onClickListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onClickListener = onClickListener;
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        setContentView(R.layout.dialog_select);

        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The dialog is four fifths of the display width, computed in integer math; for example,
        // 1080 pixels gives 864.
        params.width = display.getWidth() * 4 / 5;
        params.dimAmount = 0.5f;

        getWindow().setAttributes(params);
        // FLAG_DIM_BEHIND makes dimAmount take effect, darkening whatever is behind the dialog by
        // half.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        setCanceledOnTouchOutside(true);

        rb = (RadioGroup) findViewById(R.id.rg);

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known ids notify the listener; any other checked id skips it, but
                // the dialog still closes.
                switch (checkedId) {
                    case R.id.rbPerson://个人
                        onClickListener.onClickListener(0);
                        break;
                    case R.id.rbService://服务商
                        onClickListener.onClickListener(1);
                        break;
                }
                dismiss();
            }
        });
    }

    public interface onClickListener {
        void onClickListener(int position);
    }

}
