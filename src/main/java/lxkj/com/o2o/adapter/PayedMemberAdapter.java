/*
 * Shows members in a RecyclerView, one item_payed row per DataListBean, with an avatar, a sex
 * icon, an age and several prefixed text fields. A single shared click listener reads the row
 * position from a view tag and hands it to the OnItemClickListener. Each bind rewrites every text
 * and resets the sex icon's visibility, so recycled rows do not keep another member's data.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

public class PayedMemberAdapter extends RecyclerView.Adapter<PayedMemberAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;

    public PayedMemberAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        // The list is stored by reference; getItemCount and every bind read it directly.
        this.list = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Updated by each row tap to that row's position and -1 until the first tap. The position
     * parameter of onBindViewHolder hides this field inside that method.
     */
    int position = -1;

    @Override
    public PayedMemberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payed, parent, false);
        return new ViewHolder(view);
    }

    /**
     * One listener object serves all rows; it reads the position from the tag set at bind time
     * instead of capturing it. The switch is needed because it acts only on llItem.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.llItem:
                    if (onItemClickListener != null)
                        onItemClickListener.OnItemClick(position);
                    break;
            }
        }


    };

    @Override
    public void onBindViewHolder(PayedMemberAdapter.ViewHolder holder, final int position) {
        // The tag must be set here because the shared listener has no other way to learn which row
        // was tapped.
        holder.llItem.setTag(position);
        holder.llItem.setOnClickListener(mOnClickListener);
        PicassoUtil.setImag(context, list.get(position).userIcon, holder.ivUserIcon);
        holder.tvName.setText(list.get(position).nickName);
        holder.tvAge.setText(list.get(position).age);
        // Made visible again on each bind because sex "2" hides the icon. A null or unmatched sex
        // leaves it visible with the image the recycled view last had.
        holder.ivSex.setVisibility(View.VISIBLE);
        if (list.get(position).sex != null) {
            switch (list.get(position).sex) {
                case "0":
                    PicassoUtil.setImag(context, R.mipmap.ic_nan, holder.ivSex);
                    break;
                case "1":
                    PicassoUtil.setImag(context, R.mipmap.ic_nv, holder.ivSex);
                    break;
                case "2":
                    holder.ivSex.setVisibility(View.INVISIBLE);
                    break;

            }
        }

        // Each field either gets its label prefix or is cleared, so no stale text survives
        // recycling. Example: a joinNum of "3" shows as "数量：3", and an empty one as "".
        if (!StringUtil.isEmpty(list.get(position).joinNum)) {
            holder.tvJoinNum.setText("数量：" + list.get(position).joinNum);
        }else{
            holder.tvJoinNum.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).telephone)) {
            holder.tvPhone.setText("联系电话：" + list.get(position).telephone);
        }else{
            holder.tvPhone.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).name)) {
            holder.tvLxr.setText("联系人：" + list.get(position).name);
        }else{
            holder.tvLxr.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).address)) {
            holder.tvAddress.setText("地址：" + list.get(position).address);
        }else{
            holder.tvAddress.setText("");
        }
        if (!StringUtil.isEmpty(list.get(position).adtime)) {
            holder.tvAdTime.setText("下单时间：" + list.get(position).adtime);
        }else{
            holder.tvAdTime.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * An inner, non-static class whose fields are filled by
     * PayedMemberAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivUserIcon)
        RoundedImageView ivUserIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivSex)
        ImageView ivSex;
        @BindView(R.id.tvAge)
        TextView tvAge;
        @BindView(R.id.tvJoinNum)
        TextView tvJoinNum;
        @BindView(R.id.tvPhone)
        TextView tvPhone;
        @BindView(R.id.tvLxr)
        TextView tvLxr;
        @BindView(R.id.tvAddress)
        TextView tvAddress;
        @BindView(R.id.tvAdTime)
        TextView tvAdTime;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View view) {
            super(view);
            // Throws at holder creation if item_payed lacks any of the ten ids.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the position of the tapped row as it was at its last bind.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
