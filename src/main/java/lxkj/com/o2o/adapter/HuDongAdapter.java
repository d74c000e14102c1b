/*
 * Shows a list of DataListBean entries as RecyclerView rows built from item_hd_home, filling each
 * row's text, images, join state, credit-grade icon and apply button from one entry.
 * onBindViewHolder stores the row index as the tag of llItem, ivHead and btnKp and gives all three
 * one shared click listener, which reads the tag back and branches on the view id. A row click
 * goes to the optional OnItemClickListener, a head click opens UserHomeFra with the entry's uid,
 * and the apply button opens ApplyKpAct with order fields plus the adapter's type. The list is
 * held by reference, so changes to the caller's list show up once the adapter is notified.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import lxkj.com.o2o.ui.activity.ApplyKpAct;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.PicassoUtil;

public class HuDongAdapter extends RecyclerView.Adapter<HuDongAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    /**
     * Passed through unchanged as the "type" extra when the apply button opens ApplyKpAct.
     */
    private String type;

    /**
     * May stay null; row clicks are then ignored while head and apply clicks still work.
     */
    private OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public HuDongAdapter(Context context, List<DataListBean> list,String type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so the row gets its layout params from
        // parent while RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_hd_home, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Index of the last clicked row, written from the clicked view's tag by mOnClickListener and
     * then read by it to pick the entry; it starts at -1.
     */
    int position = -1;
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // Tags are reset on every bind because a recycled holder still carries the index of the
        // row it showed before.
        viewHolder.llItem.setTag(i);
        viewHolder.llItem.setOnClickListener(mOnClickListener);

        viewHolder.btnKp.setOnClickListener(mOnClickListener);
        viewHolder.btnKp.setTag(i);

        PicassoUtil.setImag(context,list.get(i).userIcon,viewHolder.ivHead);
        PicassoUtil.setImag(context,list.get(i).image,viewHolder.ivPic);

        viewHolder.tvTitle.setText(list.get(i).title);
        viewHolder.tvClassify.setText(list.get(i).categoryName);
        viewHolder.tvUserName.setText(list.get(i).nickName);
        viewHolder.tvIsFee.setText(list.get(i).price+"元/每人");
        // A null isJoin hides the label but keeps its space with INVISIBLE; "1" reads as joined
        // and any other non-null value as not joined.
        if(list.get(i).isJoin!=null){
            viewHolder.tvIsJoin.setVisibility(View.VISIBLE);
            if(list.get(i).isJoin.equals("1")){
                viewHolder.tvIsJoin.setText("已参与");
            }else{
                viewHolder.tvIsJoin.setText("未参与");
            }
        }else{
            viewHolder.tvIsJoin.setVisibility(View.INVISIBLE);
        }
        // the apply button is shown only when isApply is "0"
        if(list.get(i).isApply!=null&&list.get(i).isApply.equals("0")){
            viewHolder.btnKp.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden button takes no space in the row.
            viewHolder.btnKp.setVisibility(View.GONE);
        }
        viewHolder.tvTime.setText("时间："+list.get(i).cutoffTime);
        viewHolder.tvAddress.setText("地点："+list.get(i).address);
        // Shows joined over total, e.g. joinCount 3 and totalCount 10 give "数量：3/10".
        viewHolder.tvNum.setText("数量："+list.get(i).joinCount+"/"+list.get(i).totalCount);
        viewHolder.tvPushTime.setText(list.get(i).adtime);//发布时间
        viewHolder.tvZanNum.setText(list.get(i).likeCount);
        viewHolder.tvCommentCount.setText(list.get(i).commentCount);

        //信誉值
        viewHolder.ivXy.setImageDrawable(null);
        // ivXy was cleared just above so a recycled row does not keep the previous entry's grade
        // icon when this entry's grade is null.
        if(list.get(i).grade!=null){
            // Only the strings "1" to "10" map to the xy1..xy10 icons. Any other value matches no
            // case, and ivXy is left empty.
            switch (list.get(i).grade) {
                case "1":
                    PicassoUtil.setImag(context, R.mipmap.xy1, viewHolder.ivXy);
                    break;
                case "2":
                    PicassoUtil.setImag(context, R.mipmap.xy2, viewHolder.ivXy);
                    break;
                case "3":
                    PicassoUtil.setImag(context, R.mipmap.xy3, viewHolder.ivXy);
                    break;
                case "4":
                    PicassoUtil.setImag(context, R.mipmap.xy4, viewHolder.ivXy);
                    break;
                case "5":
                    PicassoUtil.setImag(context, R.mipmap.xy5, viewHolder.ivXy);
                    break;
                case "6":
                    PicassoUtil.setImag(context, R.mipmap.xy6, viewHolder.ivXy);
                    break;
                case "7":
                    PicassoUtil.setImag(context, R.mipmap.xy7, viewHolder.ivXy);
                    break;
                case "8":
                    PicassoUtil.setImag(context, R.mipmap.xy8, viewHolder.ivXy);
                    break;
                case "9":
                    PicassoUtil.setImag(context, R.mipmap.xy9, viewHolder.ivXy);
                    break;
                case "10":
                    PicassoUtil.setImag(context, R.mipmap.xy10, viewHolder.ivXy);
                    break;
            }
        }
        viewHolder.ivHead.setTag(i);
        viewHolder.ivHead.setOnClickListener(mOnClickListener);

    }



    /**
     * One listener shared by all rows; it relies on each clicked view's tag holding an Integer row
     * index, which onBindViewHolder sets before the view can be clicked.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            position = (int) v.getTag();
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.llItem:
                    if(onItemClickListener!=null)
                        onItemClickListener.OnItemClick(position);
                    break;
                case R.id.ivHead:
                    bundle.putString("uid",list.get(position).uid);
                    // Opens the user page as a fragment through ActivitySwitcher, keyed by the
                    // clicked entry's uid.
                    ActivitySwitcher.startFragment(context, UserHomeFra.class,bundle);
                    break;
                case R.id.btnKp://我要刊播
                    bundle.putString("orderId", list.get(position).orderId);
                    bundle.putString("type",type);
                    bundle.putString("orderNum", list.get(position).orderNum);
                    // The "price" extra comes from money, not from the price field shown in
                    // tvIsFee.
                    bundle.putString("price", list.get(position).money);
                    ActivitySwitcher.start(context, ApplyKpAct.class,bundle);
                    break;
            }
        }
    };

    @Override
    public int getItemCount() {
        // Reads the held list's size on each call, so it reflects changes made to that list.
        return list.size();
    }

    /**
     * Its views are looked up by ButterKnife.bind in the constructor, so every annotated field is
     * set once the holder exists.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
       @BindView(R.id.ivHead)
        RoundedImageView ivHead;
       @BindView(R.id.tvUserName)
        TextView tvUserName;
       @BindView(R.id.ivXy)
        ImageView ivXy;
       @BindView(R.id.tvClassify)
        TextView tvClassify;
       @BindView(R.id.ivPic)
        ImageView ivPic;
       @BindView(R.id.tvIsJoin)
        TextView tvIsJoin;
       @BindView(R.id.tvTitle)
        TextView tvTitle;
       @BindView(R.id.tvIsFee)
        TextView tvIsFee;
       @BindView(R.id.tvTime)
        TextView tvTime;
       @BindView(R.id.tvAddress)
        TextView tvAddress;
       @BindView(R.id.tvNum)
        TextView tvNum;
       @BindView(R.id.tvPushTime)
        TextView tvPushTime;
       @BindView(R.id.btnKp)
        Button btnKp;
       @BindView(R.id.tvZanNum)
        TextView tvZanNum;
       @BindView(R.id.tvCommentCount)
        TextView tvCommentCount;
       @BindView(R.id.llItem)
        LinearLayout llItem;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the index the tapped row had when it was last bound.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
