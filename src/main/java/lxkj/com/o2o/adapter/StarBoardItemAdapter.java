/*
 * Renders a ranking list in a RecyclerView. Each row shows a rank badge for the first three
 * places, plus a circular avatar, a name and a money value from the DataListBean at that position.
 * The caller supplies the row layout id and a Callback, and tapping a row's ll_starBoard reports
 * its position through onMore. The data list is the caller's own and is read on every bind and
 * count.
 */
package lxkj.com.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.GlideUtils;
import lxkj.com.o2o.utils.PicassoUtil;

public class StarBoardItemAdapter extends RecyclerView.Adapter<StarBoardItemAdapter.ViewHolder> {
    private Context context;
    private int layout_item;
    private List<DataListBean> dataList;
    private Callback callback;

    public StarBoardItemAdapter(Context context, int layout_item, List<DataListBean> dataList, Callback callback) {
        this.context = context;
        this.layout_item = layout_item;
        this.dataList = dataList;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View.inflate with a null root builds the row without the RecyclerView as its parent, and
        // RecyclerView attaches the row afterwards.
        return new ViewHolder(View.inflate(context, layout_item, null));
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean starboardBean = dataList.get(position);
        // Positions 0 to 2 get the yuebang_1 to yuebang_3 badges. Every later row hides the badge
        // with INVISIBLE rather than GONE, so the badge's space is kept. For example, position 3
        // shows no badge but keeps the same row layout.
        if (position <= 2) {
            holder.iv_tag.setVisibility(View.VISIBLE);
            switch (position) {
                case 0:
                    PicassoUtil.setImag(context, R.mipmap.yuebang_1, holder.iv_tag);
                    break;
                case 1:
                    PicassoUtil.setImag(context, R.mipmap.yuebang_2, holder.iv_tag);
                    break;
                case 2:
                    PicassoUtil.setImag(context, R.mipmap.yuebang_3, holder.iv_tag);
                    break;
            }
        } else {
            holder.iv_tag.setVisibility(View.INVISIBLE);
        }
        String usericon = starboardBean.getUsericon();
        // An empty usericon clears the recycled avatar. A path not starting with "http" is prefixed
        // with Url.BASE_URL_IMAGE, and both cases load circle-cropped.
        if (!TextUtils.isEmpty(usericon)) {
            if (usericon.startsWith("http")) {
                // context is cast to Activity for the Glide call, so the adapter must be created
                // with an Activity.
                GlideUtils.getInstance().glideLoad((Activity) context, usericon, holder.iv_icon, new RequestOptions().circleCrop().autoClone());
            } else {
                usericon = Url.BASE_URL_IMAGE + usericon;
                GlideUtils.getInstance().glideLoad((Activity) context, usericon, holder.iv_icon, new RequestOptions().circleCrop().autoClone());
            }
        } else {
            holder.iv_icon.setImageDrawable(null);
        }
        String username = starboardBean.getUsername();
        // An empty value blanks the text view, so a recycled row shows none of its last entry.
        if (!TextUtils.isEmpty(username)) {
            holder.tv_name.setText(username);
        } else {
            holder.tv_name.setText("");
        }
        // money is shown exactly as given, with no formatting or currency added. An empty or null
        // value blanks the view.
        String money = starboardBean.getMoney();
        if (!TextUtils.isEmpty(money)) {
            holder.tv_money.setText(money);
        } else {
            holder.tv_money.setText("");
        }
        // The click listener is replaced on each bind, so the captured position matches the data
        // the row shows now.
        holder.ll_starBoard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onMore(position);
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // Delegates to RecyclerView.Adapter, whose default returns RecyclerView.NO_ID.
        return super.getItemId(i);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_starBoard;
        ImageView iv_tag;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_money;

        /**
         * Looks up each view once per holder, so binds only set values. A missing id leaves that
         * field null.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ll_starBoard = itemView.findViewById(R.id.ll_starBoard);
            iv_tag = itemView.findViewById(R.id.iv_tag);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_money = itemView.findViewById(R.id.tv_money);
        }
    }

    public interface Callback {
        void onMore(int position);
    }

}
