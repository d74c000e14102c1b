/*
 * Drives an image-picker grid in which each cell shows either a chosen image or, for an empty
 * path, an add-image placeholder. getView loads the picture with Glide through GlideUtils and
 * shows the delete badge only for real images. It hooks both views to the Callback, so the host
 * decides what selecting, previewing and deleting do. The host owns imageArrayList, and changes to
 * it appear after the adapter is notified.
 */
package lxkj.com.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.GlideUtils;

public class SelectImageGridViewAdapter extends ArrayAdapter<String> {
    private Context context;
    private int layout_item;
    private ArrayList<String> imageArrayList;
    private Callback callback;

    /**
     * The same list goes to super and is kept here, so getCount and getItem both see exactly the
     * caller's entries.
     */
    public SelectImageGridViewAdapter(@NonNull Context context, int layout_item, @NonNull ArrayList<String> imageArrayList, Callback callback) {
        super(context, layout_item, imageArrayList);
        this.context = context;
        this.layout_item = layout_item;
        this.imageArrayList = imageArrayList;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return imageArrayList.size();
    }

    @Override
    public String getItem(int position) {
        return imageArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        String imagePath = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout_item, parent, false);
            holder = new ViewHolder();
            holder.iv_icon = convertView.findViewById(R.id.iv_icon);
            holder.iv_delete = convertView.findViewById(R.id.iv_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (TextUtils.isEmpty(imagePath)) {
            // context is cast to Activity for the Glide call, so the adapter must be built with an
            // Activity. Any other Context type throws ClassCastException here.
            GlideUtils.getInstance().glideLoad((Activity) context, R.drawable.sel_add_image_pressed, holder.iv_icon, new RequestOptions());
            holder.iv_delete.setVisibility(View.GONE);
        } else {
            // Relative paths are resolved against the image server
            if (!imagePath.startsWith("http")) {
                imagePath = Url.BASE_URL_IMAGE + imagePath;
            }
            GlideUtils.getInstance().glideLoad((Activity) context, imagePath, holder.iv_icon, new RequestOptions());
            holder.iv_delete.setVisibility(View.VISIBLE);
        }
        // The listeners are reset on every bind, so the captured final position is the current one
        // and not that of the row this view showed before.
        holder.iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The list is read again at click time, and an empty entry marks the add slot.
                    // For example, with ["a.jpg", ""] a tap on cell 1 calls onSelect and a tap on
                    // cell 0 calls onShow.
                    if (TextUtils.isEmpty(getItem(position))) {
                        callback.onSelect();
                    } else {
                        callback.onShow((ImageView) v, position);
                    }
                }
            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDelete(position);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView iv_icon;
        ImageView iv_delete;
    }

    public interface Callback {
        void onDelete(int position);

        void onShow(ImageView imageview, int position);

        void onSelect();
    }

}
