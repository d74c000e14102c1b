// Replaces SiliCompressor (com.iceteck.silicompressorr). There is no video codec here, so
// compressVideo does not re-encode: it copies the video into destinationDir under a new name and returns that
// path (or the source path when the copy cannot be written).
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;

public class SiliCompressor {

    private SiliCompressor() {
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir) throws URISyntaxException {
        if (videoFilePath == null) {
            throw new URISyntaxException("null", "no video path");
        }
        String name = new File(videoFilePath).getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot) : ".mp4";
        File dst = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ext);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(videoFilePath);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[64 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return dst.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return videoFilePath;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
