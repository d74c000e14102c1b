/*
 * Shows orders in a RecyclerView, one item_order row per DataListBean, and passes taps on a row
 * and on its two buttons to listeners set by the caller. onBindViewHolder first hides the optional
 * views. It then picks the status label, button captions and refund block from the order's status
 * string and from yjType, so the same status can show different buttons when yjType is "0" and
 * when it is anything else. Button positions travel as view tags into onClick, which hands them to
 * the OnButtonClickListener. yjType and both listeners are state shared by all rows.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;

/**
 * The adapter itself is the click listener for every row's left and right buttons and tells them
 * apart by view id in onClick.
 */
public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.ViewHolder> implements View.OnClickListener {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;
    /**
     * Compared with "0" for statuses 1 to 6 and 8, so it must be non-null whenever a row with one
     * of those statuses is bound.
     */
    private String yjType;

    /**
     * The list is stored by reference, not copied; getItemCount and every bind read it directly,
     * so any change to it needs a matching notify call on the adapter.
     */
    public OrderListAdapter(Context context, List<DataListBean> list, String yjType) {
        this.context = context;
        this.list = list;
        this.yjType = yjType;
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old buttons until they are
     * next bound.
     */
    public void setYjType(String yjType) {
        this.yjType = yjType;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies the layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A new listener is created on each bind and captures the position from that bind; nothing
        // happens if no item listener is set.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.OnItemClick(position);
            }
        });
        holder.tvOrderNum.setText(list.get(position).orderNum);
        holder.tvCategoryName.setText(list.get(position).categoryName);
        // Every optional view is hidden first because holders are recycled and each status case
        // below only turns on what it needs. Example: a holder last bound to status "8" and
        // rebound to status "9" ends with both buttons and llRefund hidden.
        holder.btnLeft.setVisibility(View.GONE);
        holder.btnRight.setVisibility(View.GONE);
        holder.tvQxReason.setVisibility(View.GONE);
        holder.llRefund.setVisibility(View.GONE);
        holder.btnLeft.setOnClickListener(this);
        holder.btnRight.setOnClickListener(this);
        // The tags carry the position to onClick, which casts them back to int.
        holder.btnLeft.setTag(position);
        holder.btnRight.setTag(position);
        // With a null or unmatched status no case runs, so tvStatus is not set here and every
        // optional view stays hidden.
        if (list.get(position).status != null) {
            switch (list.get(position).status) {
                case "1":
                    holder.tvStatus.setText("待选择");
                    if (yjType.equals("0")) {

                    }

                    break;
                case "2":
                    holder.tvStatus.setText("待接单");
                    // Only a yjType other than "0" gets the two buttons here, captioned reject on
                    // the left and agree on the right.
                    if (yjType.equals("0")) {
                    } else {
                        holder.btnLeft.setVisibility(View.VISIBLE);
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnRight.setText("同意");
                        holder.btnLeft.setText("拒绝");
                    }

                    break;
                case "3":
                    holder.tvStatus.setText("待服务");
                    // The right button is shown for every yjType; only its caption depends on
                    // yjType.
                    holder.btnRight.setVisibility(View.VISIBLE);
                    if (yjType.equals("0")) {
                        holder.btnRight.setText("查看位置");
                    } else {
                        holder.btnRight.setText("申请验收");
                    }
                    break;
                case "4":
                    holder.tvStatus.setText("待确认");
                    // For statuses 4, 5 and 6 only yjType "0" gets buttons; any other value keeps
                    // both buttons hidden.
                    if (yjType.equals("0")) {
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnRight.setText("确认完成");
                    }
                    break;
                case "5":
                    holder.tvStatus.setText("待评价");
                    if (yjType.equals("0")) {
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnLeft.setVisibility(View.VISIBLE);
                        holder.btnLeft.setText("申请开票");
                        holder.btnRight.setText("去评价");
                    }

                    break;
                case "6":
                    holder.tvStatus.setText("已完成");
                    if (yjType.equals("0")) {
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnRight.setText("申请开票");
                    }

                    break;
                case "7":
                    holder.tvStatus.setText("已取消");
                    holder.tvQxReason.setVisibility(View.VISIBLE);
                    // String concatenation turns a null qxReason into the text "null".
                    holder.tvQxReason.setText("取消原因：" + list.get(position).qxReason);

                    break;

                // Both branches show the refund block with its reason and images; only the branch
                // for a yjType other than "0" also shows the reject and agree buttons.
                case "8":

                    if (yjType.equals("0")) {
                        holder.tvStatus.setText("退款中");
                        holder.llRefund.setVisibility(View.VISIBLE);
                        holder.tvRefundDesc.setText("退款原因：" + list.get(position).refundDesc);
                        // Each URL is used as both thumbnail and full image. When refundImages is
                        // null the grid gets an empty adapter, so no recycled images remain.
                        if (list.get(position).refundImages != null) {
                            // One ImageInfo per URL, in list order. An empty refundImages list
                            // gives an empty grid, just as null does.
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            for (int i = 0; i < list.get(position).refundImages.size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(list.get(position).refundImages.get(i));
                                info.setBigImageUrl(list.get(position).refundImages.get(i));
                                imageInfo.add(info);
                            }
                            holder.gvRefundImages.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                        } else {
                            holder.gvRefundImages.setAdapter(new NineGridViewClickAdapter(context, new ArrayList<ImageInfo>()));
                        }
                    } else {
                        holder.tvStatus.setText("退款中");
                        holder.btnRight.setVisibility(View.VISIBLE);
                        holder.btnLeft.setVisibility(View.VISIBLE);
                        holder.btnLeft.setText("拒绝");
                        holder.btnRight.setText("同意");
                        holder.llRefund.setVisibility(View.VISIBLE);
                        holder.tvRefundDesc.setText("退款原因：" + list.get(position).refundDesc);
                        if (list.get(position).refundImages != null) {
                            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                            for (int i = 0; i < list.get(position).refundImages.size(); i++) {
                                ImageInfo info = new ImageInfo();
                                info.setThumbnailUrl(list.get(position).refundImages.get(i));
                                info.setBigImageUrl(list.get(position).refundImages.get(i));
                                imageInfo.add(info);

                            }
                            holder.gvRefundImages.setAdapter(new NineGridViewClickAdapter(context, imageInfo));
                        } else {
                            holder.gvRefundImages.setAdapter(new NineGridViewClickAdapter(context, new ArrayList<ImageInfo>()));
                        }

                    }
                    break;

                case "9":
                    holder.tvStatus.setText("已退款");
                    break;
                case "10":
                    holder.tvStatus.setText("已拒绝");
                    break;


            }
        }
        // These texts are set for every row whatever its status, so recycled rows never keep stale
        // values here.
        holder.tvTitle.setText(list.get(position).title);
        holder.tvContent.setText(list.get(position).content);
        holder.tvAddress.setText(list.get(position).address);
        holder.tvAdtime.setText(list.get(position).adtime);
        // The price is shown with a yuan sign in front; a price of 12.5 reads "¥12.5".
        holder.tvPrice.setText("¥" + list.get(position).price);
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read directly.
        return list.size();
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_orderNum)
        TextView tvOrderNum;
        @BindView(R.id.tvCategoryName)
        TextView tvCategoryName;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvAdtime)
        TextView tvAdtime;
        @BindView(R.id.tvQxReason)
        TextView tvQxReason;
        @BindView(R.id.btnLeft)
        Button btnLeft;
        @BindView(R.id.btnRight)
        Button btnRight;
        @BindView(R.id.llBottom)
        LinearLayout llBottom;
        @BindView(R.id.tvRefundDesc)
        TextView tvRefundDesc;
        @BindView(R.id.gvRefundImages)
        NineGridView gvRefundImages;
        @BindView(R.id.llRefund)
        LinearLayout llRefund;
        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(View view) {
            super(view);
            // Fills all sixteen fields through OrderListAdapter$ViewHolder_ViewBinding; a layout
            // missing any of the ids throws here.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Left and right match btnLeft and btnRight. What each button means depends on the row's
     * status and on yjType, so the receiver must look up the order at the position it is given.
     */
    public interface OnButtonClickListener {
        void OnLeftClick(int position);

        void OnRightClick(int position);
    }

    /**
     * onClick calls this listener directly, so it must be set before any visible button can be
     * tapped.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public void onClick(View v) {
        // Only btnLeft and btnRight use this adapter as their listener, and onBindViewHolder
        // always tags them with an Integer position, so the cast holds.
        int position = (int) v.getTag();
        switch (v.getId()) {
            case R.id.btnLeft:
                onButtonClickListener.OnLeftClick(position);
                break;
            case R.id.btnRight:
                onButtonClickListener.OnRightClick(position);
                break;

        }
    }
}
