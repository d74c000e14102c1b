/*
 * Lists second-level category names, drawing the chosen row in main_color and every other row in
 * txt_lv1. The owner calls setSelectPosition, which stores the index and redraws all rows.
 */
package lxkj.com.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.SecondListBean;

/**
 * The second-level categories of the category popup; the selected row is highlighted, none when
 * the selection is -1 (the start).
 */
public class ClassifyChildAdapter extends BaseAdapter {
    private Activity context;
    private List<SecondListBean> list;
    private int selectPosition = -1;

    public ClassifyChildAdapter(Activity context, List<SecondListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Any index that matches no row, such as the starting -1, leaves every row in txt_lv1.
     * notifyDataSetChanged redraws all rows, so the previously chosen row loses its color.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = context.getLayoutInflater().inflate(R.layout.item_classify_name, parent, false);
        }
        TextView tvName = convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(i).name);
        // The color is set on every bind, not only for the chosen row, because a reused view may
        // still carry main_color from an earlier row.
        tvName.setTextColor(context.getResources().getColor(i == selectPosition ? R.color.main_color : R.color.txt_lv1));
        return convertView;
    }
}
