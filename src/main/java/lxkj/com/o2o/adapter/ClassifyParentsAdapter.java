/*
 * Lists first-level category names. The chosen row gets a white background and main_color text,
 * and every other row gets the space background and txt_lv1 text. It uses the same item layout as
 * the second-level list, and setSelectPosition moves the highlight and redraws every row.
 */
package lxkj.com.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

/**
 * The first-level categories of the category popups; the selected row (0 at first) is
 * highlighted.
 */
public class ClassifyParentsAdapter extends BaseAdapter {
    private Activity context;
    private List<DataListBean> list;
    /**
     * Starting at 0 means the first category looks chosen before any tap.
     */
    private int selectPosition = 0;

    public ClassifyParentsAdapter(Activity context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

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
        boolean selected = i == selectPosition;
        // Both background and text color are reset on every bind, so a recycled view never keeps
        // the chosen look on another row.
        tvName.setBackgroundResource(selected ? R.color.white : R.color.space);
        tvName.setTextColor(context.getResources().getColor(selected ? R.color.main_color : R.color.txt_lv1));
        return convertView;
    }
}
