/*
 * Lists service posts in a RecyclerView, one item_fw_home row each, filled from the DataListBean
 * at the row's position. A row shows the avatar, title, category, price, text, a nine-image grid,
 * address, time and an optional video cover. All taps go through one shared listener, which reads
 * the row position from the tapped view's tag and picks the action by view id. The whole item
 * reports to OnItemClickListener, the video cover opens a player activity, and the avatar opens
 * the poster's user page.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.activity.VideoPlayLandscapeActivity;
import lxkj.com.o2o.ui.activity.VideoPlayPortraitActivity;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ViewHolder> {
    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public ServiceAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    @Override
    public ServiceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_fw_home, parent, false);
        return new ServiceAdapter.ViewHolder(v);
    }

    /**
     * Holds the position of the last tapped view and is written on every click before use. The
     * onBindViewHolder parameter shadows it, so binding never touches this field.
     */
    int position = -1;

    @Override
    public void onBindViewHolder(ServiceAdapter.ViewHolder holder, final int position) {
        // The position is stored as a view tag because one listener instance serves every row and
        // otherwise could not tell which row was tapped. Each bind overwrites the tag on the
        // recycled view.
        holder.llItem.setTag(position);
        holder.llItem.setOnClickListener(mOnClickListener);
        PicassoUtil.setImag(context, list.get(position).userIcon, holder.ivHead);
        holder.tvTitle.setText(list.get(position).title);
        holder.tvClassify.setText(list.get(position).categoryName);
        // price is wrapped in currency marks, so "25" shows as "¥25元".
        holder.tvMoney.setText("¥" + list.get(position).price + "元");
        holder.tvContent.setText(list.get(position).content);
        // Each description image URL becomes one ImageInfo, used for both the thumbnail and the
        // full view. Three URLs give a three-image grid. A null descImages gives an empty grid,
        // which still replaces whatever adapter a recycled row had.
        ArrayList<ImageInfo> imageInfos = new ArrayList<>();
        if (list.get(position).descImages != null) {
            for (int i = 0; i < list.get(position).descImages.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(list.get(position).descImages.get(i));
                imageInfo.setBigImageUrl(list.get(position).descImages.get(i));
                imageInfos.add(imageInfo);
            }
        }

        holder.gvImage.setAdapter(new NineGridViewClickAdapter(context, imageInfos));
        holder.tvAddress.setText(list.get(position).address);
        holder.tvTime.setText(list.get(position).adtime);
        // The video frame appears only when videoImage is non-empty and is hidden otherwise, so a
        // recycled row never shows an earlier post's cover.
        if (!StringUtil.isEmpty(list.get(position).videoImage)) {
            holder.flVideo.setVisibility(View.VISIBLE);
            PicassoUtil.setImag(context, list.get(position).videoImage, holder.ivVideo);

        } else {
            holder.flVideo.setVisibility(View.GONE);
        }
        holder.flVideo.setTag(position);
        holder.flVideo.setOnClickListener(mOnClickListener);
        holder.ivHead.setTag(position);
        holder.ivHead.setOnClickListener(mOnClickListener);


    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set as an Integer in onBindViewHolder and unboxes here to the row index.
            position = (int) v.getTag();
            switch (v.getId()) {
                case R.id.llItem:
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;
                case R.id.flVideo:
                    // isHorizontal equal to "1" opens VideoPlayPortraitActivity, and null or any
                    // other value opens VideoPlayLandscapeActivity. Both activities get the cover
                    // URL and the video URL as extras.
                    if (list.get(position).isHorizontal != null && list.get(position).isHorizontal.equals("1")) {
                        Intent intent = new Intent(context, VideoPlayPortraitActivity.class);
                        intent.putExtra("imageUrl", list.get(position).videoImage);
                        intent.putExtra("videoUrl", list.get(position).video);
                        ActivitySwitcher.start(context, intent);
                    } else {
                        Intent intent = new Intent(context, VideoPlayLandscapeActivity.class);
                        intent.putExtra("imageUrl", list.get(position).videoImage);
                        intent.putExtra("videoUrl", list.get(position).video);
                        ActivitySwitcher.start(context, intent);
                    }
                    break;
                case R.id.ivHead:
                    Bundle bundle = new Bundle();
                    // The poster's uid goes into the bundle that UserHomeFra receives.
                    bundle.putString("uid", list.get(position).uid);
                    ActivitySwitcher.startFragment(context, UserHomeFra.class, bundle);
                    break;

            }
        }
    };

class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.gvImage)
    NineGridView gvImage;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.llItem)
    LinearLayout llItem;

    public ViewHolder(View itemView) {
        super(itemView);
        // Binds the annotated fields once per holder, so each onBindViewHolder only sets data.
        ButterKnife.bind(this, itemView);

    }

}


@Override
public int getItemCount() {
    return list.size();
}
}
