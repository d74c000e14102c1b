/*
 * Lists a user's news in a RecyclerView with the same row wiring as UserHuDongAdapter. A row tap
 * goes to the caller's OnItemClickListener. For the page owner, a confirmed take-down calls
 * UserHuDongAdapter.takeDown with this adapter, the shared list and type "0". onBindViewHolder
 * also picks each row's cover and hides the picture view when no cover exists.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.view.LogoutDialog;


/**
 * The news a user published, on their home page (homepageList type "0" rows, item_user_zx): title,
 * introduction, cover (video cover or first image), time and comment count. On one's own page
 * (isSelf) each row has "下架": after a confirmation it sends takeDown, drops the row and sends
 * EVT_XIAJIA.
 */
public class UserZiXunAdapter extends RecyclerView.Adapter<UserZiXunAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private boolean isSelf;
    /**
     * May stay null, and row taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public UserZiXunAdapter(Context context, List<DataListBean> list, boolean isSelf) {
        this.context = context;
        this.list = list;
        this.isSelf = isSelf;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_zx, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DataListBean bean = list.get(position);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvContent.setText(bean.introduction);
        holder.tvTime.setText(bean.getAdtime());
        // A null count shows as "评论 0"; otherwise the server string is shown as it is, so "5"
        // gives "评论 5".
        holder.tvCommentCount.setText("评论 " + (bean.commentCount == null ? "0" : bean.commentCount));
        // The video cover wins. Without it the first of descImages is used, and with neither the
        // cover is null; for example, an empty videoImage with descImages [a, b] gives a.
        String cover = !StringUtil.isEmpty(bean.videoImage) ? bean.videoImage
                : (ListUtil.isEmpty(bean.descImages) ? null : bean.descImages.get(0));
        // Cleared before either branch so a recycled row never keeps the previous news item's
        // picture.
        holder.ivPic.setImageDrawable(null);
        if (StringUtil.isEmpty(cover)) {
            // Hidden rather than left blank when there is no cover, so the row collapses to text
            // only.
            holder.ivPic.setVisibility(View.GONE);
        } else {
            holder.ivPic.setVisibility(View.VISIBLE);
            PicassoUtil.setImag(context, cover, holder.ivPic);
        }
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // Set on every bind because holders move between rows.
        holder.tvXiajia.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        holder.tvXiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoutDialog(context, "提示", "确定下架这条资讯吗？", "取消", "确定", new LogoutDialog.onRightClickListener() {
                    @Override
                    public void onRightClickListener() {
                        // "0" is the news type for takeDown; this adapter and its list are passed
                        // so the removed row disappears here.
                        UserHuDongAdapter.takeDown(context, UserZiXunAdapter.this, list, bean, "0");
                    }
                }).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the child views once per holder for reuse across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivPic;
        TextView tvTime;
        TextView tvCommentCount;
        TextView tvXiajia;

        ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            tvXiajia = itemView.findViewById(R.id.tvXiajia);
        }
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
