/*
 * Shows a full-height filter popup over an Activity, with two three-way choice rows, four text
 * fields and a confirm button. The constructor inflates pop_shaixuan, binds its views through
 * ButterKnife, preselects the third option of each row, shows or hides the second section by type,
 * and dims the Activity window. A tap on a row option updates screen1 or screen2 and the selected
 * state of that row's three views. Confirm reads the four fields, passes all six values to
 * OnSelect and dismisses, and the dismiss listener then restores full window opacity.
 */
package lxkj.com.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lxkj.com.o2o.R;

public class PopScreen extends PopupWindow implements View.OnClickListener {

    /**
     * View fields are package-private rather than private so the binding class in this package can
     * assign them; they are null until ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.tvLx2)
    TextView tvLx2;
    @BindView(R.id.tvLx1)
    TextView tvLx1;
    @BindView(R.id.tvLx0)
    TextView tvLx0;
    @BindView(R.id.tvTj2)
    TextView tvTj2;
    @BindView(R.id.tvTj0)
    TextView tvTj0;
    @BindView(R.id.tvTj1)
    TextView tvTj1;
    @BindView(R.id.etScreen3)
    EditText etScreen3;
    @BindView(R.id.etScreen4)
    EditText etScreen4;
    @BindView(R.id.etScreen5)
    EditText etScreen5;
    @BindView(R.id.etScreen6)
    EditText etScreen6;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvTj)
    TextView tvTj;
    @BindView(R.id.llTj1)
    LinearLayout llTj1;
    @BindView(R.id.llTj2)
    LinearLayout llTj2;

    /**
     * Host Activity whose window attributes backgroundAlpha changes; it must be an Activity
     * because getWindow is called on it.
     */
    Activity context;

    /**
     * Code of the chosen option in each row, "0", "1" or "2". Both start at "2" to match tvLx2 and
     * tvTj2, which the constructor marks selected, so confirming with no tap reports "2" for both.
     */
    private String screen1 = "2";
    private String screen2 = "2";

    /**
     * Text of etScreen3 to etScreen6, read only when confirm is tapped; an empty field gives "",
     * and the values stay null before the first confirm.
     */
    private String screen3;
    private String screen4;
    private String screen5;
    private String screen6;
    /**
     * May be null, in which case confirm only dismisses.
     */
    OnSelect onSelect;


    /**
     * type decides whether the tvTj, llTj1 and llTj2 section shows: 1 shows it, 2 to 4 hide it,
     * and any other value leaves the visibility from the layout.
     */
    public PopScreen(final Activity context, OnSelect onSelect, int type) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_shaixuan, null);
        // Binding has to come before the listener calls below, since every bound field is null
        // until then.
        ButterKnife.bind(this, view);
        tvLx0.setOnClickListener(this);
        tvLx1.setOnClickListener(this);
        tvLx2.setOnClickListener(this);
        // Selecting the third view of each row keeps the UI in step with the "2" defaults of
        // screen1 and screen2.
        tvLx2.setSelected(true);


        tvTj0.setOnClickListener(this);
        tvTj1.setOnClickListener(this);
        tvTj2.setOnClickListener(this);
        tvTj2.setSelected(true);
        tvConfirm.setOnClickListener(this);

        this.onSelect = onSelect;

        switch (type) {
            case 1:
                tvTj.setVisibility(View.VISIBLE);
                llTj1.setVisibility(View.VISIBLE);
                llTj2.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTj.setVisibility(View.GONE);
                llTj1.setVisibility(View.GONE);
                llTj2.setVisibility(View.GONE);
                break;
            case 3:
                tvTj.setVisibility(View.GONE);
                llTj1.setVisibility(View.GONE);
                llTj2.setVisibility(View.GONE);
                break;
            case 4:
                tvTj.setVisibility(View.GONE);
                llTj1.setVisibility(View.GONE);
                llTj2.setVisibility(View.GONE);
                break;
        }


        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // The popup takes the input method and resizes with the soft keyboard, so the four text
        // fields stay reachable while typing.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        BitmapDrawable dw = new BitmapDrawable();
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);

        // The Activity is dimmed as soon as the popup is constructed, not when it is shown; only
        // the dismiss listener sets alpha back to 1.
        backgroundAlpha(0.3f);

        //添加pop窗口关闭事件
        this.setOnDismissListener(new poponDismissListener());

        //设置动画
        this.setAnimationStyle(R.style.AnimRight);

        // 内容视图消费所有触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {

            // Touches reach child views first, so the options, fields and confirm still get their
            // clicks; this listener sees only touches no child handled, and returning true stops
            // them at the content view.
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Sets the alpha of the host Activity's whole window, 0.3 while the popup is up and 1 after
     * dismiss. The attributes are read, changed and written back because a change to them is
     * applied only when setAttributes is called.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Registered in the constructor; it runs on every dismiss, whether by confirm, the back key or
     * an outside tap, and undoes the dimming.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }

    }

    @Override
    public void onClick(View v) {
        // Each row acts as a radio group kept by hand: a tap stores that row's code and selects
        // only the tapped view. For example, tapping tvLx1 sets screen1 to "1" and clears tvLx0
        // and tvLx2.
        switch (v.getId()) {
            case R.id.tvLx0:
                screen1 = "0";
                tvLx0.setSelected(true);
                tvLx1.setSelected(false);
                tvLx2.setSelected(false);
                break;
            case R.id.tvLx1:
                screen1 = "1";
                tvLx0.setSelected(false);
                tvLx1.setSelected(true);
                tvLx2.setSelected(false);
                break;
            case R.id.tvLx2:
                screen1 = "2";
                tvLx0.setSelected(false);
                tvLx1.setSelected(false);
                tvLx2.setSelected(true);
                break;

            case R.id.tvTj0:
                screen2 = "0";
                tvTj0.setSelected(true);
                tvTj1.setSelected(false);
                tvTj2.setSelected(false);
                break;
            case R.id.tvTj1:
                screen2 = "1";
                tvTj0.setSelected(false);
                tvTj1.setSelected(true);
                tvTj2.setSelected(false);
                break;
            case R.id.tvTj2:
                screen2 = "2";
                tvTj0.setSelected(false);
                tvTj1.setSelected(false);
                tvTj2.setSelected(true);
                break;

            // The fields are read only at this point, so earlier edits are not tracked. The
            // callback runs before dismiss, so the window is still dimmed while it runs.
            case R.id.tvConfirm:
                screen3 = etScreen3.getText().toString();
                screen4 = etScreen4.getText().toString();
                screen5 = etScreen5.getText().toString();
                screen6 = etScreen6.getText().toString();
                if (onSelect != null) {
                    onSelect.onSelect(screen1, screen2, screen3, screen4, screen5, screen6);
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the two row codes, then the four field texts, in that order.
     */
    public interface OnSelect {
        void onSelect(String screen1, String screen2, String screen3, String screen4, String screen5, String screen6);
    }

}
