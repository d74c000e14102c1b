/*
 * Shows a centered dialog with a radio group of two options and reports the pick to the callback
 * given to the constructor as 0 (rbPic) or 1 (rbVideo), then closes. The constructor does all the
 * setup: it sets the layout, sizes the window, dims what lies behind it, and wires the close icon
 * and the radio group.
 */
package lxkj.com.o2o.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;

import lxkj.com.o2o.R;

public class SelectTypeDialog extends Dialog {
    private Context context;
    private RadioGroup rb;
    SelectRzDialog.onClickListener onClickListener;

    private void setOnClickListener(SelectRzDialog.onClickListener onClick) {
        this.onClickListener = onClick;
    }

    public SelectTypeDialog(Context context, SelectRzDialog.onClickListener onClickListener) {
        super(context, R.style.Theme_dialog);
        this.context = context;
        this.onClickListener = onClickListener;

        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_select_type);

        // The context is cast to Activity to reach its display, so passing any other kind of
        // Context throws ClassCastException.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Dialog width is four fifths of the display width, e.g. 1080 px gives 864 px; dimAmount
        // 0.5 half-darkens the screen once FLAG_DIM_BEHIND is added below.
        p.width = display.getWidth() * 4 / 5;
        p.dimAmount = 0.5f;
        getWindow().setAttributes(p);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(true);

        rb = findViewById(R.id.rg);

        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        rb.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A checked id other than the two buttons fires no callback but still reaches the
                // dismiss call below.
                switch (i) {
                    case R.id.rbPic:
                        onClickListener.onClickListener(0);
                        break;
                    case R.id.rbVideo:
                        onClickListener.onClickListener(1);
                        break;
                }
                dismiss();
            }
        });
    }


    public interface onClickListener {
        void onClickListener(int num);
    }

}
