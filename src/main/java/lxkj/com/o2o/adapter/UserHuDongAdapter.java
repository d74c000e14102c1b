/*
 * Shows a user's published items in a RecyclerView and, for the page owner, lets each row be taken
 * down. onBindViewHolder fills a recycled ViewHolder from the DataListBean at its position and
 * wires two clicks. A row tap goes to the caller's OnItemClickListener, and the take-down button
 * opens a confirm dialog whose right button calls takeDown. takeDown is static, so
 * UserZiXunAdapter reuses it with its own adapter, its own list and type "0". The list is the
 * caller's own, so a successful take-down removes the bean from it directly.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.LogoutDialog;

import okhttp3.Response;

/**
 * The interactive items (type "1") or assets (type "2") a user published, on their home page
 * (homepageList rows, item_user_hd): picture, title, category, price, time, place, count and
 * publish time. On one's own page (isSelf) each row has "下架": after a confirmation it sends
 * takeDown with the type, drops the row and sends EVT_XIAJIA.
 */
public class UserHuDongAdapter extends RecyclerView.Adapter<UserHuDongAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private boolean isSelf;
    /**
     * Passed unchanged as takeDown's type, so it must be the server's type code for the rows this
     * adapter holds.
     */
    private String type;
    /**
     * May stay null, and row taps are then ignored.
     */
    private OnItemClickListener onItemClickListener;

    public UserHuDongAdapter(Context context, List<DataListBean> list, boolean isSelf, String type) {
        this.context = context;
        this.list = list;
        this.isSelf = isSelf;
        this.type = type;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_user_hd, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DataListBean bean = list.get(position);
        // Cleared first so a recycled row does not keep showing the previous item's picture.
        holder.ivPic.setImageDrawable(null);
        PicassoUtil.setImag(context, bean.getImage(), holder.ivPic);
        holder.tvTitle.setText(bean.getTitle());
        holder.tvClassify.setText(bean.categoryName);
        // The fields are strings joined as they are; a null price shows as "null元/每人" through
        // string concatenation.
        holder.tvIsFee.setText(bean.price + "元/每人");
        holder.tvTime.setText("时间：" + bean.cutoffTime);
        holder.tvAddress.setText("地点：" + bean.address);
        // Shows joined over total; for example, joinCount "3" and totalCount "10" give "数量：3/10".
        holder.tvNum.setText("数量：" + bean.joinCount + "/" + bean.totalCount);
        holder.tvPushTime.setText(bean.getAdtime());
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
        // Visibility is set on every bind because holders are recycled between rows; a GONE button
        // still gets a listener but cannot be tapped.
        holder.tvXiajia.setVisibility(isSelf ? View.VISIBLE : View.GONE);
        holder.tvXiajia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogoutDialog(context, "提示", "确定下架吗？", "取消", "确定", new LogoutDialog.onRightClickListener() {
                    @Override
                    public void onRightClickListener() {
                        // Passes this adapter and the shared list so that the removal shows in
                        // this RecyclerView.
                        takeDown(context, UserHuDongAdapter.this, list, bean, type);
                    }
                }).show();
            }
        });
    }

    /** Sends takeDown for one of the user's own rows (type "0" news, "1" interactive, "2" asset); drops it when done. */
    static void takeDown(Context context, final RecyclerView.Adapter<?> adapter, final List<DataListBean> list,
                         final DataListBean bean, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "takeDown");
        // The user id is read from shared preferences under "uid".
        params.put("uid", SharePrefUtil.getString(context, "uid", ""));
        params.put("id", bean.id);
        params.put("type", type);
        // The cmd entry names the action on the one server URL, and the answer is parsed into a
        // ResultBean.
        OkHttpHelper.getInstance().post_json(context, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(context) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("下架成功");
                // Removes by object, not by position, so the right row goes even if positions
                // shifted since the bind; then the whole list is redrawn.
                list.remove(bean);
                adapter.notifyDataSetChanged();
                // Tells screens registered for EVT_XIAJIA through EventCenter that an item went
                // down, after the local list is already updated.
                GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_XIAJIA);
            }

            // On failure the row stays and no event is sent.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each child view once per holder, so later binds reuse them instead of searching the
     * layout again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItem;
        ImageView ivPic;
        TextView tvTitle;
        TextView tvClassify;
        TextView tvIsFee;
        TextView tvTime;
        TextView tvAddress;
        TextView tvNum;
        TextView tvPushTime;
        TextView tvXiajia;

        ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.llItem);
            ivPic = itemView.findViewById(R.id.ivPic);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvClassify = itemView.findViewById(R.id.tvClassify);
            tvIsFee = itemView.findViewById(R.id.tvIsFee);
            tvTime = itemView.findViewById(R.id.tvTime);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvNum = itemView.findViewById(R.id.tvNum);
            tvPushTime = itemView.findViewById(R.id.tvPushTime);
            tvXiajia = itemView.findViewById(R.id.tvXiajia);
        }
    }

    /**
     * Gets the position the row had when it was last bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
