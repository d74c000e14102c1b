/*
 * Shows income entries as title, time and amount rows, and reports taps by position to an optional
 * listener.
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
 * Rows of the income details (item_mingxi): what the income was for, when, and the amount.
 */
public class IncomListAdapter extends RecyclerView.Adapter<IncomListAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public IncomListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mingxi, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // title, adtime and money are shown exactly as the bean holds them.
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.title);
        holder.tvAdtime.setText(bean.adtime);
        // The amount gets no currency sign here, unlike the coupon rows, so any sign or unit must
        // already be in money.
        holder.tvMoney.setText(bean.money);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap does nothing. The check runs at tap time, so a
                // listener set later still works.
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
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
