package lxkj.com.o2o.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import lxkj.com.o2o.R;

/**
 * Toolbar with a 发布 text (main colour) at its right end; setRightClickListener says what a tap on it does.
 */
public class SimpleToolbar extends Toolbar {

    private TextView tvRight;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            // Like the title bar of the other screens: white, with the action in the main colour.
            setBackgroundColor(getResources().getColor(R.color.white));
        }
        tvRight = new TextView(context);
        tvRight.setText("发布");
        tvRight.setTextSize(15);
        tvRight.setTextColor(getResources().getColor(R.color.main_color));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tvRight.setPadding(padding, 0, padding, 0);
        tvRight.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.END;
        addView(tvRight, params);
    }

    public void setRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
