package lxkj.com.o2o.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

public class VideoUtil {

    /**
     * A frame near the start of the local video file, or null when none can be read.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
