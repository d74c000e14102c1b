/*
 * Shows each coupon's amount, title and expiry, and reports taps by position to an optional
 * listener. Values are shown exactly as the bean holds them, with only a "¥" prefix on the amount
 * and a label before the end time.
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
 * Rows of a coupon list (item_coupon): amount, title and the last day it can be used.
 */
public class CouponListAdapter extends RecyclerView.Adapter<CouponListAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public CouponListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Receives the position of the tapped row, so the callee indexes into the same list it gave
     * this adapter.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // For example, money "10" is shown as "¥10".
        holder.tvMoney.setText("¥" + bean.money);
        holder.tvTitle.setText(bean.title);
        holder.tvEndTime.setText("有效期至：" + bean.endtime);
        // A new listener is set on each bind, replacing any the recycled row view carried from an
        // earlier position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is checked at click time, so one set after binding still receives
                // taps. If none is set, the tap does nothing.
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
        TextView tvMoney;
        TextView tvTitle;
        TextView tvEndTime;

        ViewHolder(View view) {
            super(view);
            tvMoney = (TextView) view.findViewById(R.id.tvMoney);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvEndTime = (TextView) view.findViewById(R.id.tvEndTime);
        }
    }
}
