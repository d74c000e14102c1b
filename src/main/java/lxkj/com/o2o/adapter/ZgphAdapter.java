/*
 * Shows a ranked list of DataListBean records. Each row has a rank badge, an avatar, a title,
 * comment and fan counts, and a nickname. onCreateViewHolder inflates item_zgph, and ButterKnife
 * fills the ViewHolder's fields. onBindViewHolder writes one record into those views and attaches
 * a click listener that reports the row's index to the OnItemClickListener set through
 * setOnItemClickListener.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

public class ZgphAdapter extends RecyclerView.Adapter<ZgphAdapter.ViewHolder> {
    private List<DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ZgphAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zgph, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each bind attaches a new anonymous listener that captures this call's position argument.
        // A tap therefore reports the index the row had when it was last bound.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.tvName.setText(list.get(position).nickName);
        PicassoUtil.setImag(context, list.get(position).userIcon, holder.ivHead);
        holder.tvTitle.setText(list.get(position).title);
        // Both counts are shown after a fixed label through string concatenation, so a null count
        // appears as the text "null".
        holder.tvDzl.setText("评论量：" + list.get(position).commentNum);
        holder.tvFs.setText("粉丝量：" + list.get(position).fanNum);

        // The rank is one-based. Position 0 shows "1", and concatenating with "" turns the int
        // into text.
        holder.tvNum.setText("" + (position + 1));
        // The first three rows each get their own background, rows at positions 3 and 4 share
        // ic_bg_si, and all later rows use ic_bg_round_red. For example, position 6 shows "7" on
        // the round red background. Every branch sets a background, so a recycled row never keeps
        // an earlier one.
        switch (position) {
            case 0:
                holder.tvNum.setBackgroundResource(R.mipmap.ic_bg_yi);
                break;
            case 1:
                holder.tvNum.setBackgroundResource(R.mipmap.ic_bg_er);
                break;
            case 2:
                holder.tvNum.setBackgroundResource(R.mipmap.ic_bg_san);
                break;
            case 3:
                holder.tvNum.setBackgroundResource(R.mipmap.ic_bg_si);
                break;
            case 4:
                holder.tvNum.setBackgroundResource(R.mipmap.ic_bg_si);
                break;
            default:
                holder.tvNum.setBackgroundResource(R.mipmap.ic_bg_round_red);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.ivHead)
        RoundedImageView ivHead;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDzl)
        TextView tvDzl;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvFs)
        TextView tvFs;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
