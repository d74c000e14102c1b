// Replaces Luban (top.zibin.luban): compresses images before upload. Each image is decoded with an
// inSampleSize that brings its long side to at most 1280 px and written as a JPEG (quality 60) into the
// cache dir; files under 100 KB, and files that are no image, are returned as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;
    private static final long KEEP_BELOW = 100 * 1024;

    private final Context context;
    private final List<String> paths = new ArrayList<>();

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> list) {
        paths.addAll(list);
        return this;
    }

    /** Compresses on the calling thread, in the order loaded. */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (int i = 0; i < paths.size(); i++) {
            out.add(compress(paths.get(i), i));
        }
        return out;
    }

    private File compress(String path, int index) throws IOException {
        if (path == null) {
            throw new FileNotFoundException("null path");
        }
        File src = new File(path);
        if (!src.isFile()) {
            throw new FileNotFoundException(path);
        }
        if (src.length() < KEEP_BELOW) {
            return src;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return src;
        }
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return src;
        }
        File dst = new File(context.getCacheDir(), "luban_" + System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream os = new FileOutputStream(dst);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) {
                throw new IOException("JPEG encode failed: " + path);
            }
        } finally {
            os.close();
            bitmap.recycle();
        }
        return dst;
    }
}
