/*
 * Shows a list of image paths or URLs in a grid through an item layout chosen by the caller,
 * loading each with Glide and reporting taps to an optional Callback. Rows are reused through a
 * ViewHolder stored as the view's tag, and a tap passes back the string as stored in the list,
 * before any base URL is added. The context is cast to Activity when loading, so the adapter must
 * be built with an Activity.
 */
package lxkj.com.o2o.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.GlideUtils;

public class ImageGridViewAdapter extends ArrayAdapter<String> {
    private int layout_item;
    private List<String> imageArrayList;
    private Context context;

    private Callback callback;

    /**
     * The list goes both to ArrayAdapter and to imageArrayList, so counts and items here come from
     * that one list.
     */
    public ImageGridViewAdapter(Context context, int layout_item, List<String> imageArrayList, Callback callback) {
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
        final String image = getItem(position);
        ViewHolder viewHolder;
        // Inflates only when no recycled view is offered; the item layout must contain
        // R.id.iv_image.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty path clears the reused row's previous image. A path
        // starting with "http" loads as is. Other paths get Url.BASE_URL_IMAGE prepended, e.g.
        // "a/b.jpg" becomes BASE_URL_IMAGE + "a/b.jpg".
        if (!TextUtils.isEmpty(image)) {
            GlideUtils.getInstance().glideLoad((Activity) context, image.startsWith("http") ? image : Url.BASE_URL_IMAGE + image,
                    viewHolder.iv_image, new RequestOptions());
        } else {
            viewHolder.iv_image.setImageDrawable(null);
        }
        // The listener is replaced on each bind so its position refers to the row now shown.
        viewHolder.iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.onShow((ImageView) view, getItem(position));
                }
            }
        });
        return convertView;
    }

    /**
     * onShow gets the tapped view and the unprefixed string from the list.
     */
    public interface Callback {
        void onShow(ImageView imageView, String imageUrl);
    }

    private class ViewHolder {
        ImageView iv_image;
    }
}
