/*
 * getTotalCacheSize adds up the bytes in the internal and external cache folders and formats the
 * total with formatSize. clearAllCache empties both folders but keeps the folders themselves.
 */
package lxkj.com.o2o.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        // The external cache dir can be null, which folderSize counts as 0.
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        // Recurses through the tree adding file lengths; a folder whose listFiles returns null
        // adds 0.
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // A child folder is emptied first, so its delete runs when it is already empty;
                // dir itself is never deleted.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * e.g. 0 gives "0.0KB", 1536 gives "1.50KB", 3145728 gives "3.00MB".
     */
    static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes, e.g. 500, shows as "0.0KB" rather than as a fraction.
        if (kb < 1) {
            return "0.0KB";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int i = 0;
        // Stops at TB, so larger sizes stay in TB, e.g. 2048 TB gives "2048.00TB".
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        // The double is rounded half-up to two decimals, e.g. 1100 bytes is 1.07421875KB, giving
        // "1.07KB".
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
