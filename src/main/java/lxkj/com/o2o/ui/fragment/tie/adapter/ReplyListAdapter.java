/*
 * Renders reply rows from item_reply, one per DataListBean, with avatar, name, time and content.
 * The adapter reads the list it was given on every count and bind, so the owner changes that list
 * and then notifies the adapter. A row tap passes the row's position to the listener set through
 * setOnItemClickListener, if there is one.
 */
package lxkj.com.o2o.ui.fragment.tie.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

/**
 * Replies to one comment (dynamicsecondcommentlist rows, item_reply): avatar, name, time and
 * content. A tap hands the row's position to the listener (ReplyListFra answers that user).
 */
public class ReplyListAdapter extends RecyclerView.Adapter<ReplyListAdapter.ViewHolder> {
    private Context context;
    /**
     * Stored as passed in; getItemCount and onBindViewHolder read it on each call, so edits by the
     * owner show after a notify.
     */
    private List<DataListBean> list;
    /**
     * Optional; while it is null, taps do nothing. The click reads it at tap time, so it can be
     * set after rows are bound.
     */
    private OnItemClickListener onItemClickListener;

    public ReplyListAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reply, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        DataListBean bean = list.get(position);
        // Clearing first keeps a recycled row from showing the previous avatar while the new one
        // loads.
        holder.ivHead.setImageDrawable(null);
        PicassoUtil.setImag(context, bean.usericon, holder.ivHead);
        holder.tvName.setText(bean.username);
        holder.tvTime.setText(bean.getTime());
        holder.tvContent.setText(bean.getContent());
        // A new listener is attached on each bind so that the captured position matches the data
        // just bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The listener gets the bound position and looks up the row in the same list.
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
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;

        /**
         * Each view is found once per holder and reused on every later bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
