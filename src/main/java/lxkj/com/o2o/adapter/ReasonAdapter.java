/*
 * Backs a list of cancel reasons where one row can be picked. The screen calls setChoose with the
 * tapped position, which stores it and redraws the list. getView then marks as selected only the
 * row whose position equals that stored value, so the layout's selected state shows the choice.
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
 * Rows of the cancel reasons (item_reason): each shows a reason's title, the chosen one selected.
 */
public class ReasonAdapter extends BaseAdapter {
    private Context context;
    private List<DataListBean> list;
    /**
     * -1 matches no position, so no row is selected until setChoose is called.
     */
    private int choose = -1;

    public ReasonAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Marks row position as the chosen one and redraws the rows.
     */
    public void setChoose(int position) {
        choose = position;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reason, parent, false);
        }
        TextView tvReason = (TextView) convertView.findViewById(R.id.tvReason);
        tvReason.setText(list.get(position).title);
        // Set on every call, not only for the chosen row, so a recycled row that was selected
        // before is cleared.
        tvReason.setSelected(position == choose);
        return convertView;
    }
}
