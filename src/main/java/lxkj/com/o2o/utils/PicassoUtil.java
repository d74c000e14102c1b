package lxkj.com.o2o.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading for the screens, done with Glide. An empty url leaves the view as it is.
 */
public class PicassoUtil {

    public static void setImag(Context context, String url, ImageView imageView) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void setImag(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Loads the image resized to width x height pixels.
     */
    public static void setImag(Context context, String url, ImageView imageView, int width, int height) {
        if (StringUtil.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().override(width, height)).into(imageView);
    }
}
