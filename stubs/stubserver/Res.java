package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers of the stand-in server (see StubServer), in the shape of the app's ResultBean:
 * "result" "0" = success, "1" = failure with "resultNote". All numbers are strings.
 */
public final class Res {
    private Res() {
    }

    public static Map<String, Object> ok() {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("result", "0");
        res.put("resultNote", "操作成功");
        return res;
    }

    public static Map<String, Object> fail(String note) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("result", "1");
        res.put("resultNote", note);
        return res;
    }

    /** One page of rows by the request's "nowPage" (1-based) and "pageCount" (10 unless sent). */
    public static Map<String, Object> page(List<Map<String, Object>> rows, Map<String, Object> req) {
        int nowPage = Math.max(1, num(arg(req, "nowPage"), 1));
        int pageCount = Math.max(1, num(arg(req, "pageCount"), 10));
        int from = Math.min(rows.size(), (nowPage - 1) * pageCount);
        int to = Math.min(rows.size(), from + pageCount);
        Map<String, Object> res = ok();
        res.put("dataList", rows.subList(from, to));
        res.put("totalPage", String.valueOf((rows.size() + pageCount - 1) / pageCount));
        return res;
    }

    /** A request value as a trimmed string, "" when absent. */
    public static String arg(Map<String, Object> req, String key) {
        Object v = req.get(key);
        return v == null ? "" : v.toString().trim();
    }

    /** Puts the ad stored in table "ads" for a place (its image and link) under the given keys; nothing if none. */
    public static void ad(Map<String, Object> res, Store db, String place, String imageKey, String linkKey) {
        for (Map<String, Object> ad : db.table("ads")) {
            if (place.equals(ad.get("place"))) {
                res.put(imageKey, db.url((String) ad.get("image")));
                res.put(linkKey, db.url((String) ad.get("link")));
                return;
            }
        }
    }

    private static int num(String s, int dflt) {
        try {
            return s.isEmpty() ? dflt : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /** A row's value as text; "" if none. */
    public static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : v.toString();
    }

    /** Now, as the stored times are written. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Stored image paths (a list) as full URLs on the running server. */
    public static List<String> urls(Store db, Object paths) {
        List<String> out = new ArrayList<>();
        if (paths instanceof List) {
            for (Object path : (List<?>) paths) {
                out.add(db.url(String.valueOf(path)));
            }
        }
        return out;
    }
}
