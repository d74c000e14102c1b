/*
 * Full-height popup that slides in from the right with two linked lists: parent categories, and
 * the child categories of the chosen parent. The child adapter is backed by secondListBeans, which
 * a parent click refills in place and whose selection it clears. Confirm reports the parent and
 * child indices through OnSelect, then dismisses. The host activity is dimmed when the popup is
 * built and brought back to full opacity by the dismiss listener.
 */
package lxkj.com.o2o.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ClassifyChildAdapter;
import lxkj.com.o2o.adapter.ClassifyParentsAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.SecondListBean;
import lxkj.com.o2o.utils.ToastUtil;

public class PopClassify extends PopupWindow implements View.OnClickListener {
    @BindView(R.id.lvParent)
    ListView lvParent;
    @BindView(R.id.lvChild)
    ListView lvChild;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;

    /**
     * Rows shown by childAdapter. It is always changed in place with clear/addAll, so the adapter
     * keeps seeing the same list object.
     */
    private List<SecondListBean> secondListBeans = new ArrayList<>();
    private int firstPosition = 0;
    /**
     * Starts at 0, so confirming without any click reports parent 0 and child 0. It becomes -1
     * only after a parent switch, meaning no child has been chosen yet.
     */
    private int secondPosition = 0;

    Activity context;
    private ClassifyParentsAdapter parentsAdapter;
    private ClassifyChildAdapter childAdapter;

    OnSelect onSelect;

    /**
     * dataListBeans must not be empty, because get(0) below throws IndexOutOfBoundsException on an
     * empty list.
     */
    public PopClassify(Activity context, final OnSelect onSelect, final List<DataListBean> dataListBeans) {
        super(context);
        this.context = context;

        //加载布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.pop_classify, null);
        // Fills the @BindView fields from the inflated view through PopClassify_ViewBinding; it
        // must run before tvConfirm or the lists are used.
        ButterKnife.bind(this, view);


        //设置按钮监听
        tvConfirm.setOnClickListener(this);

        parentsAdapter = new ClassifyParentsAdapter(context, dataListBeans);

        secondListBeans.addAll(dataListBeans.get(firstPosition).getSecondList());
        childAdapter = new ClassifyChildAdapter(context, secondListBeans);

        lvParent.setAdapter(parentsAdapter);
        lvChild.setAdapter(childAdapter);

        lvChild.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only records the index and highlights it; nothing is reported until confirm is
                // pressed.
                secondPosition = i;
                childAdapter.setSelectPosition(i);
            }
        });

        lvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                firstPosition = i;
                parentsAdapter.setSelectPosition(i);

                // Replacing the contents of the same list, followed by notifyDataSetChanged, is
                // what makes the child list show the new parent's children.
                secondListBeans.clear();
                secondListBeans.addAll(dataListBeans.get(firstPosition).getSecondList());
                // 切换父分类后需重新选择子分类
                secondPosition = -1;
                childAdapter.setSelectPosition(-1);
                childAdapter.notifyDataSetChanged();
            }
        });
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

        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        this.setBackgroundDrawable(new BitmapDrawable());

        // Dims the whole activity window as soon as the popup is constructed, even before it is
        // shown; only dismissal restores it.
        backgroundAlpha(0.3f);

        this.setOnDismissListener(new poponDismissListener());

        this.setAnimationStyle(R.style.AnimRight);

        // Returning true consumes any touch on the root that no child handled, so those touches do
        // nothing else.
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

    }


    /**
     * lp.alpha changes the opacity of the entire activity window: 0.3 dims it and 1 restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                if (onSelect != null) {
                    // Keeps the popup open and shows a toast until a child of the newly chosen
                    // parent is clicked.
                    if (secondPosition == -1) {
                        ToastUtil.show("请选择子分类");
                        return;
                    }
                    onSelect.onSelect(firstPosition, secondPosition);
                }
                // Still dismisses when no listener is set, without reporting anything.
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
            backgroundAlpha(1f);
        }

    }

    public interface OnSelect {

        void onSelect(int firstPosition, int secondPosition);
    }
}
