/*
 * Shows a full-height popup over an Activity with one list of DataListBean entries and a confirm
 * button. Tapping a row records its index and passes it to the adapter; confirm sends the last
 * tapped index to OnSelect and dismisses. The Activity window is dimmed during construction, and
 * the dismiss listener restores it.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ClassifyParentsAdapter;
import lxkj.com.o2o.bean.DataListBean;

public class PopSingleClassify extends PopupWindow implements View.OnClickListener {


    /**
     * Package-private so the binding class can assign it; null until ButterKnife.bind runs.
     */
    @BindView(R.id.lvParent)
    ListView lvParent;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    private ClassifyParentsAdapter parentsAdapter;
    /**
     * Index of the last tapped row. It starts at 0, so confirming with no tap reports 0, even when
     * the list is empty.
     */
    private int firstPosition = 0;


    Activity context;
    /**
     * May be null, in which case confirm only dismisses.
     */
    OnSelect onSelect;

    public PopSingleClassify(final Activity context, OnSelect onSelect, List<DataListBean> list) {
        super(context);

        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_classify_single, null);
        ButterKnife.bind(this, view);

        tvConfirm.setOnClickListener(this);
        parentsAdapter = new ClassifyParentsAdapter(context, list);
        lvParent.setAdapter(parentsAdapter);
        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap sets both the field that confirm reads and the adapter's selection
                // through setSelectPosition.
                firstPosition = position;
                parentsAdapter.setSelectPosition(position);
            }
        });

        this.onSelect = onSelect;


        // 设置弹出窗体的View
        this.setContentView(view);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setInputMethodMode(INPUT_METHOD_NEEDED);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        BitmapDrawable dw = new BitmapDrawable();
        // 点back键和其他地方使其消失,设置了这个才能触发OnDismisslistener ，设置其他控件变化等操作
        this.setBackgroundDrawable(dw);

        // Dims the window at construction time; poponDismissListener is the only place that
        // returns alpha to 1.
        backgroundAlpha(0.3f);

        //添加pop窗口关闭事件
        this.setOnDismissListener(new poponDismissListener());

        //设置动画
        this.setAnimationStyle(R.style.AnimRight);

        // 内容视图消费所有触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
    }

    /**
     * Writes the alpha into the host window's attributes and applies it with setAttributes.
     */
    public void backgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = alpha; // 0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (onSelect != null) {
                    // Only the index is passed, not the DataListBean at that index.
                    onSelect.onSelect(firstPosition);
                }
                dismiss();
                break;
        }
    }


    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }

    }

    public interface OnSelect {
        void onSelect(int position);
    }

}
