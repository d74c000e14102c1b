/*
 * Lists topics with a title, an answer count and a like count, and turns two taps per row into
 * callback calls. A tap on the like area calls onGood and a tap on the answer label calls
 * onAnswer, each with the row's position. The like icon's selected state reflects whether the
 * entry is liked. The list is held by reference and read on each bind.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.ViewHolder> {
    List<DataListBean> topicDataList;
    private Context context;
    private int layout_item;
    private Callback callback;

    public TopicAdapter(Context context, int layout_item, List<DataListBean> topicDataList, Callback callback) {
        this.context = context;
        this.layout_item = layout_item;
        this.topicDataList = topicDataList;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the root's XML layout params apply and
        // RecyclerView attaches the view.
        View view = LayoutInflater.from(context).inflate(layout_item, parent, false);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean dataListBean = topicDataList.get(position);
        String title = dataListBean.getTitle();
        if (!TextUtils.isEmpty(title)) {
            holder.tv_title.setText(title);
        }
        String commcount = dataListBean.getCommcount();
        if (!TextUtils.isEmpty(commcount)) {
            holder.tv_answerCount.setText(commcount);
        }
        String zancount = dataListBean.getZancount();
        if (!TextUtils.isEmpty(zancount)) {
            holder.tv_goodCount.setText(zancount);
        }
        String iszan = dataListBean.getIszan();
        if (!TextUtils.isEmpty(iszan)) {
            // Only "1" selects the icon; any other non-empty value clears the selection, so "0"
            // gives an unselected icon. An empty or null value leaves the icon's state unchanged.
            holder.iv_good.setSelected("1".equals(iszan));
        }
        // Both listeners are replaced on every bind and share the null check, so a null callback
        // leaves the row's taps inert.
        holder.ll_good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onGood(position);
                }
            }
        });
        holder.tv_answer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onAnswer(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        return topicDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_answerCount;
        LinearLayout ll_good;
        ImageView iv_good;
        TextView tv_goodCount;
        TextView tv_answer;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_answerCount = itemView.findViewById(R.id.tv_answerCount);
            ll_good = itemView.findViewById(R.id.ll_good);
            iv_good = itemView.findViewById(R.id.iv_good);
            tv_goodCount = itemView.findViewById(R.id.tv_goodCount);
            tv_answer = itemView.findViewById(R.id.tv_answer);
        }
    }

    /**
     * Both methods get the row's index in the list passed to the constructor, captured when the
     * row was bound. The adapter itself changes neither the icon nor the count on a tap; they
     * change only when the row is bound again with updated data.
     */
    public interface Callback {
        void onGood(int position);

        void onAnswer(int position);
    }
}
