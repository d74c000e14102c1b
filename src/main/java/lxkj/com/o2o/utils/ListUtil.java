package lxkj.com.o2o.utils;

import java.util.List;

public class ListUtil {

    /**
     * True for null and for a list without items.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
