/*
 * Hashes a string to its MD5 digest, written out as hex text.
 */
package lxkj.com.o2o.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex digits, e.g. "123456" gives
     * "e10adc3949ba59abbe56e057f20f883e".
     */
    public static String encode(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // The mask turns a negative byte such as -1 into 255, so it prints as ff. %02x
                // pads small values, so 10 prints as 0a and every byte takes exactly two digits.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must support both MD5 and UTF-8, so the checked exceptions are
            // wrapped unchecked instead of every caller having to catch them.
            throw new IllegalStateException(e);
        }
    }
}
