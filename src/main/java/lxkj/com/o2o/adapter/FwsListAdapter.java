/*
 * Shows a list of DataListBean entries as rows inflated from item_fws, one row per element.
 * onCreateViewHolder inflates a row, and the holder's constructor binds its views.
 * onBindViewHolder then fills them from the entry at that position and attaches two click
 * handlers. Taps on the row body go to the listener given to setOnItemClickListener; taps on the
 * avatar open UserHomeFra for the entry's uid. The list is kept as passed in, so changes its owner
 * makes show up once the adapter is notified.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.PicassoUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FwsListAdapter extends RecyclerView.Adapter<FwsListAdapter.ViewHolder> {

    private Context context;
    /**
     * Optional. It is null until setOnItemClickListener is called, and row taps do nothing while
     * it stays null.
     */
    private OnItemClickListener onItemClickListener;
    private List<DataListBean> list;

    public FwsListAdapter(Context context, List<DataListBean> list){
        this.context = context;
        this.list = list;
    }

    public interface OnItemClickListener{
        void OnItemClick(int pos);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public FwsListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent still supplies
        // the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_fws, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final FwsListAdapter.ViewHolder holder, final int position) {

        PicassoUtil.setImag(context, list.get(position).userIcon,holder.ivUserIcon);
        // Fixed labels are prepended by string concatenation, so a null nickName or price shows as
        // the text "null" after the label.
        holder.tvNickName.setText("联系人："+list.get(position).nickName);
        holder.tvPrice.setText("单价：￥"+list.get(position).price);
        holder.tvAddress.setText(list.get(position).address);

        // Only the grade strings "1" to "10" pick an xy drawable. Any other value, or null, leaves
        // ivXy empty.
        holder.ivXy.setImageDrawable(null);
        // Clearing first matters because holders are recycled. Without it, a row whose grade
        // matches no case would keep the badge of the row this holder showed before.
        if (list.get(position).grade!=null){
            switch (list.get(position).grade){
                case "1":
                    // Matching is by exact string: grade "3" maps to R.mipmap.xy3, while "03" or "
                    // 3" match no case.
                    PicassoUtil.setImag(context,R.mipmap.xy1,holder.ivXy);
                    break;
                case "2":
                    PicassoUtil.setImag(context,R.mipmap.xy2,holder.ivXy);
                    break;
                case "3":
                    PicassoUtil.setImag(context,R.mipmap.xy3,holder.ivXy);
                    break;
                case "4":
                    PicassoUtil.setImag(context,R.mipmap.xy4,holder.ivXy);
                    break;
                case "5":
                    PicassoUtil.setImag(context,R.mipmap.xy5,holder.ivXy);
                    break;
                case "6":
                    PicassoUtil.setImag(context,R.mipmap.xy6,holder.ivXy);
                    break;
                case "7":
                    PicassoUtil.setImag(context,R.mipmap.xy7,holder.ivXy);
                    break;
                case "8":
                    PicassoUtil.setImag(context,R.mipmap.xy8,holder.ivXy);
                    break;
                case "9":
                    PicassoUtil.setImag(context,R.mipmap.xy9,holder.ivXy);
                    break;
                case "10":
                    PicassoUtil.setImag(context,R.mipmap.xy10,holder.ivXy);
                    break;
            }
        }

        // score arrives as a string, so "4.5" parses to 4.5f, and a non-numeric string throws
        // NumberFormatException during the bind. Null sets the bar to 0 so a recycled holder does
        // not keep the previous rating.
        if (list.get(position).score != null) {
            holder.score.setRating(Float.parseFloat(list.get(position).score));
        } else {
            holder.score.setRating(0f);
        }

        // Each bind replaces the row's listener with one that reports the position this row was
        // bound at. The null check runs at tap time, so a listener set after binding still
        // receives taps.
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.ivUserIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry with no uid makes the avatar tap do nothing. Otherwise the uid is
                // passed under the key "uid" in the Bundle that ActivitySwitcher hands to
                // UserHomeFra.
                if (list.get(position).uid == null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("uid",list.get(position).uid);
                ActivitySwitcher.startFragment(context, UserHomeFra.class,bundle);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per entry, so an empty list shows no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        RoundedImageView ivUserIcon;
        @BindView(R.id.tvNickName)
        TextView tvNickName;
        @BindView(R.id.ivXy)
        ImageView ivXy;
        @BindView(R.id.tvXzt)
        TextView tvXzt;
        @BindView(R.id.score)
        MaterialRatingBar score;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            // Fills every @BindView field from the inflated row; an id missing from item_fws makes
            // this constructor throw.
            ButterKnife.bind(this, view);
        }
    }
}
