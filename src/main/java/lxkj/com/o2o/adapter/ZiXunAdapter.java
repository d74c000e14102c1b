/*
 * Shows a list of DataListBean records as article rows with a title, an introduction, a nine-image
 * grid, an author, a comment count, a time and an optional video thumbnail. onCreateViewHolder
 * inflates item_zx_home, and ButterKnife fills the ViewHolder's fields. onBindViewHolder tags both
 * llItem and flVideo with the row index and gives them one shared mOnClickListener. That listener
 * reads the tag and branches on the tapped view's id: a tap on the video area opens a player
 * activity, and a tap on the row goes to the registered OnItemClickListener.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.content.Intent;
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
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

public class ZiXunAdapter extends RecyclerView.Adapter<ZiXunAdapter.ViewHolder> {
    private List<DataListBean> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * The index of the last tapped row, written from the view's tag by mOnClickListener. It stays
     * -1 until the first tap.
     */
    int position = -1;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ZiXunAdapter(Context context, List<DataListBean> list) {
        this.context = context;
        this.list = list;

    }

    /**
     * One listener serves both tappable views in every row. The view id chooses the action and the
     * Integer tag chooses the record.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            position = (Integer) v.getTag();

            switch (v.getId()) {
                case R.id.flVideo:
                    // Only isHorizontal equal to "1" opens VideoPlayPortraitActivity, while null
                    // or any other value opens VideoPlayLandscapeActivity. Both intents carry the
                    // thumbnail as "imageUrl" and the video as "videoUrl", and both are started
                    // through ActivitySwitcher.start.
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
                case R.id.llItem:
                    // A row tap is passed on only when a listener has been registered.
                    if (onItemClickListener != null) {
                        onItemClickListener.OnItemClick(position);
                    }
                    break;

            }

        }
    };

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_zx_home, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The tag is rewritten on every bind so that a recycled holder reports its current index
        // rather than an old one.
        holder.llItem.setTag(position);
        holder.llItem.setOnClickListener(mOnClickListener);

        holder.tvTitle.setText(list.get(position).title);
        holder.tvContent.setText(list.get(position).introduction);

        // Each descImages URL becomes one ImageInfo, with the same URL used for both the thumbnail
        // and the large image. A null descImages yields an empty list.
        ArrayList<ImageInfo> images = new ArrayList<>();
        if (list.get(position).descImages != null) {
            for (int i = 0; i < list.get(position).descImages.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(list.get(position).descImages.get(i));
                imageInfo.setBigImageUrl(list.get(position).descImages.get(i));
                images.add(imageInfo);
            }
        }
        // A new grid adapter is set on each bind, so a recycled row shows only the current
        // record's images.
        holder.gvImage.setAdapter(new NineGridViewClickAdapter(context, images));


        holder.tvUserName.setText(list.get(position).nickName);
        holder.tvCommentCount.setText(list.get(position).commentCount);
        holder.tvTime.setText(list.get(position).adtime);

        // The video area is shown only when StringUtil.isEmpty reports videoImage as non-empty.
        // Otherwise it is set to GONE, which collapses its space and keeps it from receiving taps.
        if (!StringUtil.isEmpty(list.get(position).videoImage)) {
            holder.flVideo.setVisibility(View.VISIBLE);
            PicassoUtil.setImag(context, list.get(position).videoImage, holder.ivVideo);
        } else {
            holder.flVideo.setVisibility(View.GONE);
        }
        // The tag and listener are set whether or not the area is visible, so the area works as
        // soon as a later bind makes it visible.
        holder.flVideo.setTag(position);
        holder.flVideo.setOnClickListener(mOnClickListener);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.ivVideo)
        ImageView ivVideo;
        @BindView(R.id.flVideo)
        FrameLayout flVideo;
        @BindView(R.id.gvImage)
        NineGridView gvImage;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvCommentCount)
        TextView tvCommentCount;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the index in list of the tapped row. Taps on the video area do not reach this
     * callback.
     */
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }
}
