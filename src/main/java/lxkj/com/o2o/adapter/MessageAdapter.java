/*
 * Shows messages as title and time rows with an unread dot, and forwards taps by position to an
 * optional listener. The dot is computed from status on every bind, so it updates once the status
 * changes and the row is rebound.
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
 * Rows of the messages (item_message): title and time, with a dot while the message is unread
 * (status "0"; MessageFra sets "1" once it is read).
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public MessageAdapter(Context context, List<DataListBean> list) {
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
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvAdtime.setText(bean.adtime);
        // Any status other than "0", including null, hides the dot. INVISIBLE keeps the dot's
        // space in the layout.
        holder.viewDot.setVisibility("0".equals(bean.status) ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener is set on each bind, so a reused view reports this row's position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens at tap time, and with no listener set the tap does nothing.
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
        View viewDot;

        ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            tvAdtime = (TextView) view.findViewById(R.id.tvAdtime);
            viewDot = view.findViewById(R.id.viewDot);
        }
    }
}
