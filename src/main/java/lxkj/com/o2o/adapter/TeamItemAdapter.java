/*
 * Shows team members as rows with a circular avatar, a name and a time, and reports row taps to a
 * callback. The caller supplies the row layout and the list, and the adapter reads that list by
 * reference on every bind. The constructor's Context is cast to Activity for image loading. It
 * must therefore be an Activity, or binding a row that has an icon throws ClassCastException.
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

public class TeamItemAdapter extends RecyclerView.Adapter<TeamItemAdapter.ViewHolder> {
    private Context context;
    private int layout_item;
    private List<DataListBean> teamDataList;
    private TeamItemAdapterCallback teamItemAdapterCallback;

    public TeamItemAdapter(Context context, int layout_item, List<DataListBean> teamDataList, TeamItemAdapterCallback teamItemAdapterCallback) {
        this.context = context;
        this.layout_item = layout_item;
        this.teamDataList = teamDataList;
        this.teamItemAdapterCallback = teamItemAdapterCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, layout_item, null);
        return new ViewHolder(view);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DataListBean dataListBean = teamDataList.get(position);
        String usericon = dataListBean.getUsericon();
        if (!TextUtils.isEmpty(usericon)) {
            // An icon value starting with "http" is used as given. Any other value is appended to
            // Url.BASE_URL_IMAGE, so "a/b.jpg" becomes BASE_URL_IMAGE followed by "a/b.jpg".
            // circleCrop masks the image to a circle, and autoClone makes later changes to these
            // options copy them instead of changing them.
            GlideUtils.getInstance().glideLoad((Activity) context, usericon.startsWith("http") ? usericon : Url.BASE_URL_IMAGE + usericon, holder.iv_icon,
                    new RequestOptions().circleCrop().autoClone());
        }
        String username = dataListBean.getUsername();
        if (!TextUtils.isEmpty(username)) {
            holder.tv_name.setText(username);
        }
        String time = dataListBean.getTime();
        if (!TextUtils.isEmpty(time)) {
            holder.tv_time.setText(time);
        }
        // The callback gets the position captured at this bind; when the callback is null, taps do
        // nothing.
        holder.ll_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teamItemAdapterCallback != null) {
                    teamItemAdapterCallback.onMore(position);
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
        return teamDataList.size();
    }

    /**
     * The four ids must exist in the supplied layout; findViewById returns null for a missing one,
     * and the bind then throws.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_team;
        ImageView iv_icon;
        TextView tv_name;
        TextView tv_time;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_team = itemView.findViewById(R.id.ll_team);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    public interface TeamItemAdapterCallback {
        void onMore(int position);
    }
}
