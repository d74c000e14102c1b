/*
 * Feeds an AdapterView with paid options from a DataListBean list. Each row shows the bean's name
 * with its price and a checked or unchecked icon taken from isSelect. getView reuses recycled rows
 * through a ViewHolder stored as the row's tag, and ButterKnife fills the holder's @BindView
 * fields when the holder is built.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class MoreChooseAdapter extends BaseAdapter {
    Context context;
    List<DataListBean> dataListBeans;

    public MoreChooseAdapter(Context context, List<DataListBean> dataListBeans) {
        this.context = context;
        this.dataListBeans = dataListBeans;
    }

    @Override
    public int getCount() {
        return dataListBeans.size();
    }

    @Override
    public Object getItem(int i) {
        return dataListBeans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;

        // The holder is created only for a new row and kept in its tag, so later calls skip the
        // ButterKnife lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_choose, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Builds the text by string concatenation. For example, name "A" and price "10" give
        // "A(需支付10元)", and a null field prints as "null".
        holder.tvName.setText(dataListBeans.get(i).name +"(需支付"+dataListBeans.get(i).price+"元)");
        // Both branches set an icon, so a recycled row never keeps the previous item's selection
        // state.
        if (dataListBeans.get(i).isSelect){
            holder.ivCheck.setImageResource(R.drawable.ic_check_pay);
        }else
            holder.ivCheck.setImageResource(R.drawable.ic_uncheck_pay);


        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivCheck)
        ImageView ivCheck;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
