/*
 * Each bind loads the avatar, fills name, time and content through the bean's getters, and labels
 * the reply control from the reply count. The click handler is built per bind from the bound bean
 * and position. It passes a Bundle to ActivitySwitcher.startFragment, so the receiving fragment
 * reads its arguments under the same keys.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.fragment.tie.ReplyListFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

/**
 * Comments of a news, interactive or asset item (evaluateList rows, item_comment): avatar, name,
 * time, content and the reply count. A tap opens the comment's replies (ReplyListFra) with the
 * commented item's id as "did", the floor (1-based position) and the row itself as "bean".
 */
public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;

    public CommentAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DataListBean bean = list.get(position);
        // The avatar is cleared first, so a recycled card does not show the previous commenter's
        // picture.
        holder.ivHead.setImageDrawable(null);
        PicassoUtil.setImag(context, bean.usericon, holder.ivHead);
        holder.tvName.setText(bean.username);
        holder.tvTime.setText(bean.getTime());
        holder.tvContent.setText(bean.getContent());
        // An empty count or "0" shows the plain "回复" label. A count such as "3" shows "3条回复".
        if (!StringUtil.isEmpty(bean.secondcount) && !"0".equals(bean.secondcount)) {
            holder.tvReply.setText(bean.secondcount + "条回复");
        } else {
            holder.tvReply.setText("回复");
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("did", bean.commonId);
                // The floor is the position plus one, so the top comment goes out as the string
                // "1".
                bundle.putString("floor", String.valueOf(position + 1));
                // putSerializable takes only Serializable values, so DataListBean has to stay
                // Serializable for this call to compile.
                bundle.putSerializable("bean", bean);
                ActivitySwitcher.startFragment(context, ReplyListFra.class, bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the five views once per holder, so binding does not search the layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvTime;
        TextView tvContent;
        TextView tvReply;

        ViewHolder(View itemView) {
            super(itemView);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvReply = itemView.findViewById(R.id.tv_reply);
        }
    }
}
