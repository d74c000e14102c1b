/*
 * One binder serves both wallet and credit detail rows in item_mingxi, showing title, time and
 * whichever amount field the row carries.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

/**
 * Rows of a details list (item_mingxi): what the entry was for, when, and the signed change
 * ("+50.00", "-20"). Wallet rows carry the change in money, credit rows in score.
 */
public class MdDetailAdapter extends RecyclerView.Adapter<MdDetailAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public MdDetailAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mingxi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvAdtime.setText(bean.adtime);
        // money takes precedence whenever it is non-null, even if it is empty. A row with money
        // null, such as a credit entry, shows score instead.
        holder.tvMoney.setText(bean.money != null ? bean.money : bean.score);
    }

    @Override
    public int getItemCount() {
        // Rows have no click handling. The list size alone sets the count.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvAdtime;
        TextView tvMoney;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvAdtime = (TextView) view.findViewById(R.id.tvAdtime);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
        }
    }
}
