package lxkj.com.o2o.utils;

public class StringUtil {

    /**
     * True for null and for "". A string of spaces is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
