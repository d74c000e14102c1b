package lxkj.com.o2o.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.o2o.utils.PicassoUtil;

/**
 * The nine-grid view's image loader: images go through PicassoUtil (Glide); no cache lookup.
 */
public class PicassoImageLoader implements NineGridView.ImageLoader {

    @Override
    public void onDisplayImage(Context context, ImageView imageView, String url) {
        PicassoUtil.setImag(context, url, imageView);
    }

    @Override
    public Bitmap getCacheImage(String url) {
        return null;
    }
}
