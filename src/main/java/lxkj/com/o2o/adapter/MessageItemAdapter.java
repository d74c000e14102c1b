/*
 * Shows a list of DataListBean messages in a RecyclerView, one row per bean, and passes row taps
 * to a Callback supplied by the caller. onCreateViewHolder inflates the layout resource given to
 * the constructor, and ViewHolder looks up the five row views once per row. onBindViewHolder then
 * fills those views from the bean at that position. The title comes from a numeric type code,
 * which a numeric protype code may overwrite; the unread marker, time and content follow from
 * isread, time and title. The list is held by reference, so the caller owns it and must notify the
 * adapter after changing it.
 */
package lxkj.com.o2o.adapter;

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

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

public class MessageItemAdapter extends RecyclerView.Adapter<MessageItemAdapter.ViewHolder> {

    private Context context;
    /**
     * Layout resource inflated for every row. It must contain views with the ids that ViewHolder
     * looks up, or those holder fields stay null and the binds below fail on them.
     */
    private int layout_item;
    private List<DataListBean> dataList;
    /**
     * May be null; the click listener checks for that and then ignores taps.
     */
    private Callback callback;
    public MessageItemAdapter(Context context, int layout_item, List<DataListBean> dataList,Callback callback){
        this.context=context;
        this.layout_item=layout_item;
        this.dataList=dataList;
        this.callback=callback;
    }

    @Override
    public MessageItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the item root gets no LayoutParams from a parent here;
        // RecyclerView supplies default ones when the view is added.
        View view=View.inflate(context,layout_item,null);
        return new ViewHolder(view);
    }

    /**
     * RequiresApi only informs lint; nothing checks the device API level at runtime.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onBindViewHolder(@NonNull MessageItemAdapter.ViewHolder holder, int position) {

        DataListBean bean=dataList.get(position);
        String type=bean.getType();
        // A null or empty type skips the title step, so tv_title keeps whatever an earlier bind of
        // this recycled holder wrote. A non-numeric type makes Integer.parseInt throw
        // NumberFormatException, which is not caught here.
        if (!TextUtils.isEmpty(type)){
            // Codes 1 to 58 each set one fixed title. Any other number matches no case and, like
            // an empty type, leaves the title unchanged. For example, type "7" sets the case 7
            // text.
            switch (Integer.parseInt(type)){
                case 1:
                    holder.tv_title.setText("系统消息");
                    break;
                case 2:
                    holder.tv_title.setText("目标提醒");
                    break;
                case 3:
                    holder.tv_title.setText("个人认证审核通知");
                    break;
                case 4:
                    holder.tv_title.setText("企业认证审核通知");
                    break;
                case 5:
                    holder.tv_title.setText("用户技能证书审核通知");
                    break;
                case 6:
                    holder.tv_title.setText("用户账号冻结启用通知");
                    break;
                case 7:
                    holder.tv_title.setText("提现审核通知");
                    break;
                case 8:
                    holder.tv_title.setText("任务上下架");
                    break;
                case 9:
                    holder.tv_title.setText("技能上下架");
                    break;
                case 10:
                    holder.tv_title.setText("空间上下架");
                    break;
                case 11:
                    holder.tv_title.setText("进阶上下架");
                    break;
                case 12:
                    holder.tv_title.setText("公益上下架");
                    break;
                case 13:
                    holder.tv_title.setText("创业项目审核");
                    break;
                case 14:
                    holder.tv_title.setText("创业项目投放");
                    break;
                case 15:
                    holder.tv_title.setText("创业项目投放到期");
                    break;
                case 16:
                    holder.tv_title.setText("任务被举报");
                    break;
                case 17:
                    holder.tv_title.setText("技能被举报");
                    break;
                case 18:
                    holder.tv_title.setText("空间被举报");
                    break;
                case 19:
                    holder.tv_title.setText("进阶被举报");
                    break;
                case 20:
                    holder.tv_title.setText("公益被举报");
                    break;
                case 21:
                    holder.tv_title.setText("帖子被举报");
                    break;
                case 22:
                    holder.tv_title.setText("任务举报审核");
                    break;
                case 23:
                    holder.tv_title.setText("技能举报审核");
                    break;
                case 24:
                    holder.tv_title.setText("空间举报审核");
                    break;
                case 25:
                    holder.tv_title.setText("进阶举报审核");
                    break;
                case 26:
                    holder.tv_title.setText("公益举报审核");
                    break;
                case 27:
                    holder.tv_title.setText("帖子举报审核");
                    break;
                case 28:
                    holder.tv_title.setText("帖子删除");
                    break;
                case 29:
                    holder.tv_title.setText("创业项目报名");
                    break;
                case 30:
                    holder.tv_title.setText("任务报名");
                    break;
                case 31:
                    holder.tv_title.setText("任务中标");
                    break;
                case 32:
                    holder.tv_title.setText("任务订单支付");
                    break;
                case 33:
                    holder.tv_title.setText("任务订单申请验收");
                    break;
                case 34:
                    holder.tv_title.setText("任务订单验收确认");
                    break;
                case 35:
                    holder.tv_title.setText("任务订单不结算通知");
                    break;
                case 36:
                    holder.tv_title.setText("任务订单不结算审核通知");
                    break;
                case 37:
                    holder.tv_title.setText("任务订单举报通知");
                    break;
                case 38:
                    holder.tv_title.setText("任务订单举报审核通知");
                    break;
                case 39:
                    holder.tv_title.setText("技能雇佣");
                    break;
                case 40:
                    holder.tv_title.setText("技能中标");
                    break;
                case 41:
                    holder.tv_title.setText("技能订单支付");
                    break;
                case 42:
                    holder.tv_title.setText("技能订单申请验收");
                    break;
                case 43:
                    holder.tv_title.setText("技能订单验收确认");
                    break;
                case 44:
                    holder.tv_title.setText("技能订单不结算通知");
                    break;
                case 45:
                    holder.tv_title.setText("技能订单不结算审核通知");
                    break;
                case 46:
                    holder.tv_title.setText("技能订单举报通知");
                    break;
                case 47:
                    holder.tv_title.setText("技能订单举报审核通知");
                    break;
                case 48:
                    holder.tv_title.setText("进阶雇佣");
                    break;
                case 49:
                    holder.tv_title.setText("进阶中标");
                    break;
                case 50:
                    holder.tv_title.setText("进阶订单支付");
                    break;
                case 51:
                    holder.tv_title.setText("进阶订单申请验收");
                    break;
                case 52:
                    holder.tv_title.setText("进阶订单验收确认");
                    break;
                case 53:
                    holder.tv_title.setText("进阶订单不结算通知");
                    break;
                case 54:
                    holder.tv_title.setText("进阶订单不结算审核通知");
                    break;
                case 55:
                    holder.tv_title.setText("进阶订单举报通知");
                    break;
                case 56:
                    holder.tv_title.setText("进阶订单举报审核通知");
                    break;
                case 57:
                    holder.tv_title.setText("空间租用");
                    break;
                case 58:
                    holder.tv_title.setText("空间租用审核");
                    break;
            }
        }

        // Runs after the type switch, so a protype of 1 to 4 overwrites the title chosen there.
        // For example, type "1" with protype "2" ends with the case 2 text below. Any other
        // protype keeps the type-based title, and non-numeric values throw as above.
        String protype=bean.getProtype();
        if (!TextUtils.isEmpty(protype)){
            switch (Integer.parseInt(protype)){
                case 1:
                    holder.tv_title.setText("任务留言");
                    break;
                case 2:
                    holder.tv_title.setText("技能留言");
                    break;
                case 3:
                    holder.tv_title.setText("空间留言");
                    break;
                case 4:
                    holder.tv_title.setText("进阶留言");
                    break;
            }
        }

        // "1" hides the unread marker and any other non-empty value shows it. A null or empty
        // isread leaves the marker as the recycled row last had it.
        String isread=bean.getIsread();
        if (!TextUtils.isEmpty(isread)){
            if ("1".equals(isread)){
                holder.iv_tag.setVisibility(View.GONE);
            }else
                holder.iv_tag.setVisibility(View.VISIBLE);
        }

        // The else branch clears the text so a reused row does not show the time of the item it
        // displayed before.
        String time=bean.getTime();
        if (!TextUtils.isEmpty(time)){
            holder.tv_time.setText(time);
        } else {
            holder.tv_time.setText("");
        }

        // The bean's title goes into tv_content, not tv_title. It is cleared when empty for the
        // same recycling reason as the time.
        String title=bean.getTitle();
        if (!TextUtils.isEmpty(title)){
            holder.tv_content.setText(title);
        } else {
            holder.tv_content.setText("");
        }


        // Each bind replaces the previous listener, and the listener reports the position passed
        // in for this bind.
        holder.ll_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=callback){
                    callback.onMore(position);
                }
            }
        });

    }

    @Override
    public long getItemId(int position) {
        // Defers to RecyclerView.Adapter, which returns RecyclerView.NO_ID.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on every call, so after the caller changes the list and
        // notifies the adapter, the new size is used.
        return dataList.size();
    }

    /**
     * Implemented by the owner to react to a row tap. The position indexes the list given to the
     * constructor.
     */
    public interface Callback {
        public void onMore(int position);
    }


    /**
     * Caches the row's views so each bind does no view lookups. Any field whose id is missing from
     * the layout stays null.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_message;
        TextView tv_title;
        ImageView iv_tag;
        TextView tv_time;
        TextView tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_message = (LinearLayout) itemView.findViewById(R.id.ll_message);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            iv_tag = (ImageView) itemView.findViewById(R.id.iv_tag);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }
}
