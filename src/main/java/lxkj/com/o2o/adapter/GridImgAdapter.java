/*
 * Cells past the end of the list stand for the add button. getCount, getItem and getView agree on
 * that single extra trailing position while the list is shorter than maxSize. Clicks are forwarded
 * together with the adapter itself, so one listener can serve several grids and tell them apart
 * through getNumber. The adapter never edits the list.
 */
package lxkj.com.o2o.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.utils.PicassoUtil;

/**
 * Grid of picked images (item_grid_img): one cell per ImageItem, showing its thumbnail path with a
 * delete mark, then an add cell while there are fewer images than maxSize. The add cell and the
 * delete marks are handed to the listeners; the caller changes the list and notifies.
 */
public class GridImgAdapter extends BaseAdapter {
    private Context context;
    private List<ImageItem> list;
    /**
     * Handed back by getNumber(); the callers pass -1.
     */
    private int number;
    /**
     * Defaults to nine pictures. A change made through setMaxSize takes effect at the next count
     * query, for example after notifyDataSetChanged.
     */
    private int maxSize = 9;
    private AddImageListencer addImageListencer;
    private DelImageListencer delImageListencer;

    public GridImgAdapter(Context context, List<ImageItem> list, int number) {
        this.context = context;
        this.list = list;
        this.number = number;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public int getNumber() {
        return number;
    }

    public void setAddImageListencer(AddImageListencer addImageListencer) {
        this.addImageListencer = addImageListencer;
    }

    public void setDelImageListencer(DelImageListencer delImageListencer) {
        this.delImageListencer = delImageListencer;
    }

    /**
     * With maxSize 9, three images give four cells (the last is the add cell), and nine images
     * give nine cells with no add cell.
     */
    @Override
    public int getCount() {
        // One more cell (the add cell) until the grid is full.
        return list.size() < maxSize ? list.size() + 1 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no item behind it, so it yields null, and callers of getItem must allow
        // for that.
        return position < list.size() ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        }
        ImageView ivImage = convertView.findViewById(R.id.iv_image);
        TextView tvDelete = convertView.findViewById(R.id.tv_delete);
        // Because getCount adds at most one cell, this branch is reached only for the last
        // position, and only while the list is under maxSize.
        if (position >= list.size()) {
            ivImage.setImageResource(R.drawable.sel_add_image_pressed);
            // The delete mark is hidden here because the add cell has nothing to delete. The
            // picture branch makes it visible again when the view is reused.
            tvDelete.setVisibility(View.GONE);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addImageListencer != null) {
                        addImageListencer.addImageClicked(GridImgAdapter.this);
                    }
                }
            });
        } else {
            // Clearing before the load keeps a recycled cell from showing the add icon or another
            // picture.
            ivImage.setImageDrawable(null);
            PicassoUtil.setImag(context, list.get(position).getThumbnailPath(), ivImage);
            // This drops the add handler that a recycled add cell may still carry, so tapping a
            // picture does nothing.
            ivImage.setOnClickListener(null);
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delImageListencer != null) {
                        // Passes the position bound for this cell, along with the adapter, so the
                        // listener knows which list and which index to remove.
                        delImageListencer.delImageAtPostion(position, GridImgAdapter.this);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Called from the add cell, with the grid whose list should grow.
     */
    public interface AddImageListencer {
        void addImageClicked(GridImgAdapter adapter);
    }

    /**
     * Called from a picture's delete mark, with that picture's index and its grid.
     */
    public interface DelImageListencer {
        void delImageAtPostion(int position, GridImgAdapter adapter);
    }
}
