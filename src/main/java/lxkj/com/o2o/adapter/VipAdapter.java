/*
 * Backs a grid of recharge packages where one can be picked. setSelect stores the tapped position
 * and redraws the grid. getView then marks only the cell at that position as selected and shows
 * each package's money followed by "元".
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

/**
 * Cells of the recharge packages (item_vip): each shows a package's amount, the chosen one selected.
 */
public class VipAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;
    /**
     * -1 matches no position, so nothing is selected until setSelect is called.
     */
    private int select = -1;

    public VipAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Marks cell position as the chosen package and redraws the cells.
     */
    public void setSelect(int position) {
        select = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vip, parent, false);
        }
        TextView tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
        // For example, money "30" shows "30元", and a null money shows "null元".
        tvMoney.setText(list.get(position).money + "元");
        // Set on every call so a recycled cell loses an old selection.
        tvMoney.setSelected(position == select);
        return convertView;
    }
}
