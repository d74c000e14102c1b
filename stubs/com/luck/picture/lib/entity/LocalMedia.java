// Replaces PictureSelector 2.x's LocalMedia (com.luck.picture.lib): one picked file, as real file paths.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String compressPath;
    private final String cutPath;

    public LocalMedia(String path, String compressPath, String cutPath) {
        this.path = path;
        this.compressPath = compressPath;
        this.cutPath = cutPath;
    }

    public String getPath() {
        return path;
    }

    /** The same file as getPath() when compress(true) was set (Luban compresses it later), else null. */
    public String getCompressPath() {
        return compressPath;
    }

    /** The same file as getPath() when enableCrop(true) was set (the system picker does not crop), else null. */
    public String getCutPath() {
        return cutPath;
    }
}
