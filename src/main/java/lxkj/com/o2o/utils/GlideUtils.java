/*
 * Loads images into ImageViews with Glide through one lazily created instance that holds no
 * fields. Each overload first checks that its host (Context, Activity or Fragment) can still take
 * a load, and only logs when it cannot. It then chooses the source. On Android 7.0 and later, a
 * string not starting with "http" is taken as a local file path and shared as a content Uri
 * through FileProvider. Other strings go to Glide unchanged, and resource ids are loaded directly.
 * The caller's RequestOptions are applied to every request.
 */
package lxkj.com.o2o.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/*
 * describe: Glide加载图片封装
 */
public class GlideUtils {

    private static final String TAG = "GlideUtils";

    /**
     * The holder class is loaded only when getInstance first reads INSTANCE, so the instance is
     * created lazily, and JVM class initialization makes that happen once even under concurrent
     * calls.
     */
    private static class GlideLoadUtilsHolder {
        private static final GlideUtils INSTANCE = new GlideUtils();
    }

    public static GlideUtils getInstance() {
        return GlideLoadUtilsHolder.INSTANCE;
    }

    /**
     * 加载图片，Context类型为：Context
     * 注意：7.0及以上本地文件通过FileProvider共享
     */
    public void glideLoad(Context context, String url, ImageView imageView, RequestOptions options) {
        // A null context only logs at info level; no request starts, so the ImageView keeps
        // whatever it already showed.
        if (context != null) {
            // Any string starting with "http" (so "https" too) goes to Glide as is; on API 24+
            // anything else, e.g. "/sdcard/a.jpg", becomes a content Uri, while below API 24 the
            // same path is passed as a plain string. A null url throws NullPointerException here.
            if (!url.startsWith("http") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority must match a provider declared as package name plus
                // ".FileProvider"; FileProvider throws IllegalArgumentException if the file lies
                // outside its configured paths.
                Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", new File(url));
                Glide.with(context).load(imageUri).apply(options).into(imageView);
            } else {
                Glide.with(context).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,context is null");
        }
    }

    /**
     * 加载图片，Context类型为：Activity
     * 注意：7.0及以上本地文件通过FileProvider共享
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(Activity activity, String url, ImageView imageView, RequestOptions options) {
        // isDestroyed needs API 17, hence the annotation; Glide refuses to start a load for a
        // destroyed Activity, so this check logs instead of letting that throw.
        if (activity != null && !activity.isDestroyed()) {
            if (!url.startsWith("http") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", new File(url));
                Glide.with(activity).load(imageUri).apply(options).into(imageView);
            } else {
                Glide.with(activity).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * drawable方式
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(Activity activity, int resourceId, ImageView imageView, RequestOptions options) {
        if (activity != null && !activity.isDestroyed()) {
            // The resource id names a packaged drawable, so it skips the http/file branching and
            // goes straight to Glide.
            Glide.with(activity).load(resourceId).apply(options).into(imageView);
        } else {
            Log.i(TAG, "Picture loading failed,activity is Destroyed");
        }
    }

    /**
     * 加载图片，Context类型为：Fragment
     * 注意：7.0及以上本地文件通过FileProvider共享
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        // getActivity is null while the fragment is detached, so it is checked before isDestroyed;
        // the same activity then serves as the Context for FileProvider.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            if (!url.startsWith("http") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(fragment.getActivity(), fragment.getActivity().getPackageName() + ".FileProvider", new File(url));
                // Passing the fragment itself ties the request to the fragment's lifecycle rather
                // than the activity's.
                Glide.with(fragment).load(imageUri).apply(options).into(imageView);
            } else {
                Glide.with(fragment).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,fragment is null");
        }
    }

    /**
     * 加载图片，Context类型为：Fragment（android.app.Fragment）
     * 注意：7.0及以上本地文件通过FileProvider共享
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void glideLoad(android.app.Fragment fragment, String url, ImageView imageView, RequestOptions options) {
        // Same checks and source choice as the support Fragment overload, for the platform
        // android.app.Fragment type.
        if (fragment != null && fragment.getActivity() != null && !fragment.getActivity().isDestroyed()) {
            if (!url.startsWith("http") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri imageUri = FileProvider.getUriForFile(fragment.getActivity(), fragment.getActivity().getPackageName() + ".FileProvider", new File(url));
                Glide.with(fragment).load(imageUri).apply(options).into(imageView);
            } else {
                Glide.with(fragment).load(url).apply(options).into(imageView);
            }
        } else {
            Log.i(TAG, "Picture loading failed,android.app.Fragment is null");
        }
    }
}
