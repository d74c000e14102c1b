/*
 * Displays DataListBean entries as rows from item_gyqz, each with content text, a posting time and
 * a grid of pictures. onBindViewHolder fills the row and hands row taps with the bound position to
 * the optional OnItemClickListener. It also rebuilds the picture grid from the entry's image URLs.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class GyqzAdapter extends RecyclerView.Adapter<GyqzAdapter.ViewHolder> {

    private Context context;
    private List<DataListBean> list;
    private OnItemClickListener onItemClickListener;

    public GyqzAdapter(Context context, List<DataListBean> list){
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
    public GyqzAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_gyqz, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The check runs at tap time, so a listener set after binding still gets taps, and a null
        // listener makes taps do nothing.
        holder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener!=null){
                    onItemClickListener.OnItemClick(position);
                }
            }
        });

        holder.tvContent.setText(list.get(position).content);
        holder.tvTime.setText("发布时间："+list.get(position).time);

        // Each URL serves as both thumbnail and full image, so three URLs yield three ImageInfo
        // entries with matching pairs. images must be non-null, since size() is called on it.
        List<ImageInfo> imageInfo = new ArrayList<>();
        for (int i = 0; i < list.get(position).images.size(); i++) {
            ImageInfo image = new ImageInfo();
            image.setThumbnailUrl(list.get(position).getImages().get(i));
            image.setBigImageUrl(list.get(position).getImages().get(i));
            imageInfo.add(image);
        }
        // A new NineGridViewClickAdapter on each bind replaces the pictures of the row this holder
        // showed before. An entry with no URLs gives it an empty list.
        holder.gvPic.setAdapter(new NineGridViewClickAdapter(context,imageInfo));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.gvPic)
        NineGridView gvPic;
        @BindView(R.id.item)
        LinearLayout item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
