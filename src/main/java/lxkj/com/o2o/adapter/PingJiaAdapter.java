/*
 * Shows a list of reviews in a RecyclerView. Each row is inflated from item_pingjia, bound through
 * ButterKnife into a ViewHolder, and filled from the DataListBean at its position: avatar,
 * nickname, content, a labelled time and a star rating. The constructor keeps the caller's list
 * reference and reads it on every bind and count, so changes to it appear once the adapter is
 * notified.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PingJiaAdapter extends RecyclerView.Adapter<PingJiaAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;


    public PingJiaAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public PingJiaAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params, and RecyclerView attaches the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_pingjia, parent, false);
        return new PingJiaAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PingJiaAdapter.ViewHolder holder, final int position) {

        PicassoUtil.setImag(context, list.get(position).userIcon, holder.ivUserIcon);
        holder.tvContent.setText(list.get(position).getContent());
        holder.tvNickName.setText(list.get(position).nickName);
        holder.tvAdtime.setText("评论时间：" + list.get(position).adtime);
        // score arrives as a string. When present it must parse as a float, for example "4.5"
        // gives four and a half stars. Float.parseFloat throws on any non-numeric text.
        if (list.get(position).score != null) {
            holder.score.setRating(Float.parseFloat(list.get(position).score));
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        CircleImageView ivUserIcon;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.score)
        MaterialRatingBar score;
        @BindView(R.id.tvAdtime)
        TextView tvAdtime;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView once per holder, so onBindViewHolder only
            // sets values.
            ButterKnife.bind(this, itemView);

        }

    }


    @Override
    public int getItemCount() {
        return list.size();
    }
}
