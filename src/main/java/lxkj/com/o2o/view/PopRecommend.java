/*
 * Full-height popup that slides in from the right and offers five mutually exclusive sort options.
 * A click on an option records its number from 1 to 5 and marks only that view as selected.
 * Confirm passes the number to OnSelect if one was chosen, then always dismisses. The
 * constructor's type hides the third option for type 2, and the host activity is dimmed until the
 * popup is dismissed.
 */
package lxkj.com.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.o2o.R;

public class PopRecommend extends PopupWindow implements View.OnClickListener {
    private int type;
    /**
     * -1 means nothing has been chosen; otherwise it holds 1 to 5, matching the tvSort number that
     * was clicked.
     */
    private int selectPosition = -1;
    @BindView(R.id.tvSort1)
    TextView tvSort1;
    @BindView(R.id.tvSort2)
    TextView tvSort2;
    @BindView(R.id.tvSort3)
    TextView tvSort3;
    @BindView(R.id.tvSort4)
    TextView tvSort4;
    @BindView(R.id.tvSort5)
    TextView tvSort5;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    Activity context;
    OnSelect onSelect;

    public PopRecommend(Activity context, OnSelect onSelect, int type) {
        super(context);
        this.context = context;

        //加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_right_zntj, null);
        // Fills the @BindView fields through PopRecommend_ViewBinding; it must run before the
        // listeners below are attached.
        ButterKnife.bind(this, view);

        tvSort1.setOnClickListener(this);
        tvSort2.setOnClickListener(this);
        tvSort3.setOnClickListener(this);
        tvSort4.setOnClickListener(this);
        tvSort5.setOnClickListener(this);

        tvConfirm.setOnClickListener(this);

        // Type 2 hides the third option. Types 1, 3 and 4 show it, and any other value leaves the
        // visibility set in the layout.
        switch (type) {
            case 1:
                tvSort3.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvSort3.setVisibility(View.GONE);
                break;
            case 3:
                tvSort3.setVisibility(View.VISIBLE);
                break;
            case 4:
                tvSort3.setVisibility(View.VISIBLE);
                break;
        }


        this.onSelect = onSelect;


        // 设置菜单的高度
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setContentView(view);

        //点击外面的控件也可以使得PopUpWindow dimiss
        this.setOutsideTouchable(true);

        // 获得焦点
        this.setFocusable(true);

        this.setBackgroundDrawable(new BitmapDrawable());

        // The dim is applied at construction and undone by poponDismissListener, so every dismiss
        // path brings back full opacity.
        backgroundAlpha(0.3f);

        this.setOnDismissListener(new poponDismissListener());

        this.setAnimationStyle(R.style.AnimRight);

        // Returning true consumes root touches that no child handled.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    /**
     * Sets the opacity of the entire host activity window; 0.3 dims it and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSort1:
                selectPosition = 1;
                // Exactly one option is marked selected in each case, so a state-list background
                // or text color can highlight the current choice.
                tvSort1.setSelected(true);
                tvSort2.setSelected(false);
                tvSort3.setSelected(false);
                tvSort4.setSelected(false);
                tvSort5.setSelected(false);
                break;
            case R.id.tvSort2:
                selectPosition = 2;
                tvSort2.setSelected(true);
                tvSort1.setSelected(false);
                tvSort3.setSelected(false);
                tvSort4.setSelected(false);
                tvSort5.setSelected(false);
                break;
            case R.id.tvSort3:
                selectPosition = 3;
                tvSort3.setSelected(true);
                tvSort1.setSelected(false);
                tvSort2.setSelected(false);
                tvSort4.setSelected(false);
                tvSort5.setSelected(false);
                break;
            case R.id.tvSort4:
                selectPosition = 4;
                tvSort4.setSelected(true);
                tvSort1.setSelected(false);
                tvSort2.setSelected(false);
                tvSort3.setSelected(false);
                tvSort5.setSelected(false);
                break;
            case R.id.tvSort5:
                selectPosition = 5;
                tvSort5.setSelected(true);
                tvSort1.setSelected(false);
                tvSort2.setSelected(false);
                tvSort3.setSelected(false);
                tvSort4.setSelected(false);
                break;

            case R.id.tvConfirm:
                if (onSelect != null) {
                    // Confirming with nothing chosen closes the popup without calling the
                    // listener.
                    if (selectPosition != -1) {
                        onSelect.onSelect(selectPosition);
                    }
                }
                dismiss();
                break;
        }
    }

    /**
     * 添加pop窗口关闭事件
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Restores full opacity to the activity window that the constructor dimmed.
            backgroundAlpha(1f);
        }

    }

    public interface OnSelect {

        /**
         * Receives the chosen option number from 1 to 5, never -1.
         */
        void onSelect(int position);
    }
}
