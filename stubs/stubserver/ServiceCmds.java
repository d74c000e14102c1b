package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Res.str;
import static stubserver.Res.urls;

/**
 * Cmds of the stand-in server (see StubServer) for the service area (categories, services, providers,
 * service points, the home page, search, merchant statistics). Tables (seed.json): "serviceCategories"
 * {id, name, image}; "services" {id, uid, categoryId, title, content, price, address, lngAndLat
 * "lng,lat", descImages[], video, videoImage, isHorizontal, matchingMethod, adtime, orderId (set on a
 * published demand: the row shows while that order is 待选择 or 待接单)}; "servicePoints" {id, uid
 * (owner), categoryId, servicePointName, name (contact), telephone, wx, address, lngAndLat, logoImage};
 * "announcements" {id, title, contentUrl}; "indexImages" {id "1", grImage, fwsImage, horizontalImage}.
 * It reads "banners" (place "index"), "ads" (place "index" = the home ad space, "search" = the search
 * ad), "communityCategories", "news", "interactives", "joins", "comments" (see CommunityCmds),
 * "certifications" (a verified personal one makes its user a provider in its category) and "credits"
 * (see MineCmds), "orders" and "evaluations" (see OrderCmds). publishDemand adds a row to "orders" and
 * to "services".
 */
class ServiceCmds {

    static void register(StubServer s) {
        // {uid?, categoryId?, type "0" newest / "1" nearest to lngAndLat / "2" cheapest, nowPage,
        // lngAndLat?} -> fwCategoryList, and with a categoryId one page of its services.
        s.register("findServiceList", (req, db) -> {
            String categoryId = Res.arg(req, "categoryId");
            Map<String, Object> res;
            if (categoryId.isEmpty()) {
                res = Res.ok();
            } else {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> service : services(db)) {
                    if (categoryId.equals(service.get("categoryId"))) {
                        rows.add(serviceRow(db, service));
                    }
                }
                String type = Res.arg(req, "type");
                if ("1".equals(type)) {
                    byDistance(rows, Res.arg(req, "lngAndLat"));
                } else if ("2".equals(type)) {
                    Collections.sort(rows, Comparator.comparingDouble(r -> num(str(r, "price"))));
                } else {
                    Collections.sort(rows, Comparator.comparing((Map<String, Object> r) -> str(r, "adtime")).reversed());
                }
                res = Res.page(rows, req);
            }
            res.put("fwCategoryList", categories(db, "serviceCategories", null));
            return res;
        });

        // {id, uid?} -> one service with its publisher.
        s.register("serviceDetail", (req, db) -> {
            Map<String, Object> service = db.byId("services", Res.arg(req, "id"));
            if (service == null) {
                return Res.fail("服务不存在");
            }
            Map<String, Object> res = Res.ok();
            res.putAll(serviceRow(db, service));
            return res;
        });

        // {uid?, categoryId?, lngAndLat?, nowPage?} -> the service points, nearest first; one page
        // when nowPage is sent, else all of them (the map shows every point).
        s.register("servicePointList", (req, db) -> {
            String categoryId = Res.arg(req, "categoryId");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> point : db.table("servicePoints")) {
                if (!categoryId.isEmpty() && !categoryId.equals(point.get("categoryId"))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>(point);
                String uid = str(point, "uid");
                Map<String, Object> user = db.user(uid);
                row.put("userId", uid);
                row.put("nickName", user == null ? str(point, "name") : str(user, "nickName"));
                row.put("categoryName", categoryName(db, str(point, "categoryId")));
                row.put("logoImage", db.url(str(point, "logoImage")));
                rows.add(row);
            }
            byDistance(rows, Res.arg(req, "lngAndLat"));
            if (!Res.arg(req, "nowPage").isEmpty()) {
                return Res.page(rows, req);
            }
            Map<String, Object> res = Res.ok();
            res.put("dataList", rows);
            res.put("totalPage", "1");
            return res;
        });

        // {uid, categoryId, title, content, price, address, lngAndLat?, descImages[], masterId?,
        // matchingMethod "0" open / "1" for masterId} -> a new order, status "1" (待选择) when open,
        // "2" (待接单) when for one provider, to be paid next: orderId, orderNum, the user's balance
        // and how many of the user's coupons fit it (as findAvailableCouponList picks them).
        s.register("publishDemand", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> user = db.user(uid);
            if (user == null) {
                return Res.fail("请先登录");
            }
            String categoryId = Res.arg(req, "categoryId");
            if (db.byId("serviceCategories", categoryId) == null) {
                return Res.fail("请选择服务分类");
            }
            String price = Res.arg(req, "price");
            if (Res.arg(req, "title").isEmpty() || Res.arg(req, "content").isEmpty() || Res.arg(req, "address").isEmpty()) {
                return Res.fail("请填写完整的需求信息");
            }
            if (!price.matches("\\d+(\\.\\d{1,2})?")) {
                return Res.fail("价格格式不正确");
            }
            String masterId = Res.arg(req, "masterId");
            if (!masterId.isEmpty() && db.user(masterId) == null) {
                return Res.fail("服务商不存在");
            }
            Date now = new Date();
            Map<String, Object> order = new LinkedHashMap<>();
            String id = db.nextId("orders");
            order.put("id", id);
            order.put("orderId", id);
            order.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + id);
            order.put("uid", uid);
            order.put("categoryId", categoryId);
            order.put("categoryName", categoryName(db, categoryId));
            order.put("matchingMethod", masterId.isEmpty() ? "0" : "1");
            order.put("masterId", masterId);
            for (String key : new String[]{"title", "content", "address", "lngAndLat"}) {
                order.put(key, Res.arg(req, key));
            }
            order.put("price", price);
            order.put("descImages", req.get("descImages") instanceof List ? req.get("descImages") : new ArrayList<>());
            order.put("status", masterId.isEmpty() ? "1" : "2");
            order.put("adtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now));
            db.table("orders").add(order);
            Map<String, Object> service = new LinkedHashMap<>();
            service.put("id", db.nextId("services"));
            service.put("orderId", id);
            for (String key : new String[]{"uid", "categoryId", "title", "content", "price", "address", "lngAndLat",
                    "descImages", "matchingMethod", "adtime"}) {
                service.put(key, order.get(key));
            }
            db.table("services").add(service);
            Map<String, Object> res = Res.ok();
            res.put("orderId", id);
            res.put("orderNum", order.get("orderNum"));
            res.put("balance", str(user, "balance"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(now);
            int coupons = 0;
            for (Map<String, Object> coupon : db.table("coupons")) {
                String couponMaster = str(coupon, "masterId");
                if (uid.equals(coupon.get("uid")) && "0".equals(coupon.get("status"))
                        && str(coupon, "endtime").compareTo(today) >= 0
                        && (masterId.isEmpty() || couponMaster.isEmpty() || couponMaster.equals(masterId))
                        && num(price) >= num(str(coupon, "sytjMoney"))) {
                    coupons++;
                }
            }
            res.put("availableCount", String.valueOf(coupons));
            return res;
        });

        // {uid?} -> the home page: banners, announcements, the entry images, the service, news and
        // interactive categories and the ad space.
        s.register("indexInfo", (req, db) -> {
            Map<String, Object> res = Res.ok();
            List<Map<String, Object>> banners = new ArrayList<>();
            for (Map<String, Object> b : db.table("banners")) {
                if ("index".equals(b.get("place"))) {
                    banners.add(row(db, b, "image", "contentUrl"));
                }
            }
            res.put("bannerList", banners);
            List<Map<String, Object>> announcements = new ArrayList<>();
            for (Map<String, Object> a : db.table("announcements")) {
                Map<String, Object> row = row(db, a, "contentUrl");
                row.put("title", str(a, "title"));
                announcements.add(row);
            }
            res.put("announcementList", announcements);
            Map<String, Object> images = db.byId("indexImages", "1");
            for (String key : new String[]{"grImage", "fwsImage", "horizontalImage"}) {
                res.put(key, images == null ? "" : db.url(str(images, key)));
            }
            res.put("fwCategoryList", categories(db, "serviceCategories", null));
            res.put("zxCategoryList", categories(db, "communityCategories", "0"));
            res.put("hdCategoryList", categories(db, "communityCategories", "1"));
            List<Map<String, Object>> ads = new ArrayList<>();
            for (Map<String, Object> ad : db.table("ads")) {
                if ("index".equals(ad.get("place"))) {
                    Map<String, Object> row = row(db, ad, "image");
                    row.put("thirdLink", db.url(str(ad, "link")));
                    ads.add(row);
                }
            }
            res.put("adSpaceList", ads);
            return res;
        });

        // {uid?, type "0" services / "1" news / "2" interactive items, nowPage} -> one page, newest first.
        s.register("recommendList", (req, db) -> {
            List<Map<String, Object>> rows = items(db, Res.arg(req, "type"), "", Res.arg(req, "uid"));
            if (rows == null) {
                return Res.fail("类型错误");
            }
            return Res.page(rows, req);
        });

        // {uid?, keyword, searchType "0" services / "1" news / "2" interactive items, nowPage} -> one
        // page of the items whose title or text holds the keyword (all when it is empty), newest
        // first, and the search ad.
        s.register("searchList", (req, db) -> {
            List<Map<String, Object>> rows = items(db, Res.arg(req, "searchType"), Res.arg(req, "keyword"), Res.arg(req, "uid"));
            if (rows == null) {
                return Res.fail("类型错误");
            }
            Map<String, Object> res = Res.page(rows, req);
            Res.ad(res, db, "search", "bottomAdImage", "thirdLink");
            return res;
        });

        // {uid?, type, [categoryId, nowPage, lngAndLat]} -> fwCategoryList, and with a categoryId one
        // page of that category's providers, sorted by type: "0" newest, "1" nearest to lngAndLat,
        // "2" highest credit, "3" best rated.
        s.register("findMasterList", (req, db) -> {
            String categoryId = Res.arg(req, "categoryId");
            Map<String, Object> res;
            if (categoryId.isEmpty()) {
                res = Res.ok();
            } else {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> cert : db.table("certifications")) {
                    Map<String, Object> user = db.user(str(cert, "uid"));
                    if (user == null || !categoryId.equals(cert.get("categoryId")) || !"0".equals(cert.get("type"))
                            || !"1".equals(cert.get("status"))) {
                        continue;
                    }
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String key : new String[]{"id", "uid", "categoryId", "price", "address", "lngAndLat"}) {
                        row.put(key, str(cert, key));
                    }
                    row.put("nickName", str(user, "nickName"));
                    row.put("userIcon", db.url(str(user, "userIcon")));
                    row.put("grade", str(user, "grade"));
                    row.put("score", score(db, str(cert, "uid")));
                    row.put("credit", String.valueOf(credit(db, str(cert, "uid"))));
                    row.put("categoryName", categoryName(db, categoryId));
                    rows.add(0, row);
                }
                String type = Res.arg(req, "type");
                if ("1".equals(type)) {
                    byDistance(rows, Res.arg(req, "lngAndLat"));
                } else if ("2".equals(type) || "3".equals(type)) {
                    final String key = "2".equals(type) ? "credit" : "score";
                    Collections.sort(rows, Comparator.comparingDouble((Map<String, Object> r) -> num(str(r, key))).reversed());
                }
                res = Res.page(rows, req);
            }
            res.put("fwCategoryList", categories(db, "serviceCategories", null));
            return res;
        });

        // {uid, beginTime?, endtime? ("yyyy-MM-dd")} -> the provider's orders and income: today, this
        // month, in all and in the range. An order counts from when it was taken (待服务 on), its
        // price is income once the buyer has confirmed it (待评价 or 已完成).
        s.register("dataStatistics", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> user = db.user(uid);
            if (user == null) {
                return Res.fail("请先登录");
            }
            String begin = Res.arg(req, "beginTime");
            String end = Res.arg(req, "endtime");
            if (!begin.isEmpty() && !end.isEmpty() && begin.compareTo(end) > 0) {
                return Res.fail("开始时间不能晚于结束时间");
            }
            int[] orders = new int[4];
            BigDecimal[] income = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (Map<String, Object> order : db.table("orders")) {
                String status = str(order, "status");
                if (!uid.equals(order.get("masterId")) || !Arrays.asList("3", "4", "5", "6").contains(status)) {
                    continue;
                }
                boolean[] taken = slots(day(order, "jiedanTime"), begin, end);
                boolean[] paid = slots(day(order, "querenTime"), begin, end);
                boolean confirmed = "5".equals(status) || "6".equals(status);
                for (int i = 0; i < 4; i++) {
                    orders[i] += taken[i] ? 1 : 0;
                    if (confirmed && paid[i]) {
                        income[i] = income[i].add(BigDecimal.valueOf(num(str(order, "price"))));
                    }
                }
            }
            Map<String, Object> res = Res.ok();
            res.put("userIcon", db.url(str(user, "userIcon")));
            res.put("nickName", str(user, "nickName"));
            res.put("score", score(db, uid));
            String[] keys = {"todayOrder", "monthOrder", "totalOrder", "orderNum"};
            String[] incomeKeys = {"todayIncome", "monthIncome", "totalIncome", "income"};
            for (int i = 0; i < 4; i++) {
                res.put(keys[i], String.valueOf(orders[i]));
                res.put(incomeKeys[i], income[i].setScale(2, RoundingMode.HALF_UP).toPlainString());
            }
            return res;
        });
    }

    /** Whether a date ("yyyy-MM-dd") is today, in this month, at all (true), in the range [begin, end]. */
    private static boolean[] slots(String day, String begin, String end) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return new boolean[]{day.equals(today), day.startsWith(today.substring(0, 7)), true,
                (begin.isEmpty() || day.compareTo(begin) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)};
    }

    /** The date ("yyyy-MM-dd") of an order's time field, else of when it was placed. */
    private static String day(Map<String, Object> order, String key) {
        String time = str(order, key).isEmpty() ? str(order, "adtime") : str(order, key);
        return time.length() >= 10 ? time.substring(0, 10) : time;
    }

    /**
     * The items of a type ("0" services, "1" news, "2" interactive items) whose title or text
     * holds the keyword, as their lists show them, newest first; null for an unknown type.
     */
    private static List<Map<String, Object>> items(Store db, String type, String keyword, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("0".equals(type)) {
            for (Map<String, Object> service : services(db)) {
                if (holds(service, keyword, "title", "content", "address")) {
                    rows.add(serviceRow(db, service));
                }
            }
        } else if ("1".equals(type) || "2".equals(type)) {
            String table = "1".equals(type) ? "news" : "interactives";
            for (Map<String, Object> item : db.table(table)) {
                // Listed as CommunityCmds lists them.
                if (CommunityCmds.shown(item) && holds(item, keyword, "title", "introduction", "content")) {
                    rows.add("1".equals(type) ? CommunityCmds.newsRow(db, item) : CommunityCmds.itemRow(db, type, item, uid));
                }
            }
        } else {
            return null;
        }
        Collections.sort(rows, Comparator.comparing((Map<String, Object> r) -> str(r, "adtime")).reversed());
        return rows;
    }

    private static boolean holds(Map<String, Object> item, String keyword, String... keys) {
        for (String key : keys) {
            if (str(item, key).contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The services the lists show: all but published demands whose order has moved on. */
    private static List<Map<String, Object>> services(Store db) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> service : db.table("services")) {
            Map<String, Object> order = db.byId("orders", str(service, "orderId"));
            if (order == null || "1".equals(order.get("status")) || "2".equals(order.get("status"))) {
                rows.add(service);
            }
        }
        return rows;
    }

    /** The categories of a table as the grids show them (of one type when type is given). */
    private static List<Map<String, Object>> categories(Store db, String table, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : db.table(table)) {
            if (type == null || type.equals(c.get("type"))) {
                Map<String, Object> row = row(db, c, "image");
                row.put("name", str(c, "name"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A row with the item's id and the given fields as full URLs. */
    private static Map<String, Object> row(Store db, Map<String, Object> item, String... urlKeys) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", str(item, "id"));
        for (String key : urlKeys) {
            row.put(key, db.url(str(item, key)));
        }
        return row;
    }

    /** A provider's credit: the sum of their credit changes (see MineCmds). */
    private static double credit(Store db, String uid) {
        double sum = 0;
        for (Map<String, Object> c : db.table("credits")) {
            if (uid.equals(c.get("uid"))) {
                sum += num(str(c, "score").replace("+", ""));
            }
        }
        return sum;
    }

    /** A provider's rating: the mean score of their buyers' evaluations, one decimal; "0" before any. */
    private static String score(Store db, String uid) {
        double sum = 0;
        int n = 0;
        for (Map<String, Object> evaluation : db.table("evaluations")) {
            if (uid.equals(evaluation.get("masterId"))) {
                sum += num(str(evaluation, "score"));
                n++;
            }
        }
        return n == 0 ? "0" : BigDecimal.valueOf(sum / n).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /** A service as the lists and the detail show it: with its category and publisher, full URLs. */
    private static Map<String, Object> serviceRow(Store db, Map<String, Object> service) {
        Map<String, Object> row = new LinkedHashMap<>(service);
        Map<String, Object> user = db.user(str(service, "uid"));
        row.put("nickName", user == null ? "" : str(user, "nickName"));
        row.put("userIcon", user == null ? "" : db.url(str(user, "userIcon")));
        row.put("categoryName", categoryName(db, str(service, "categoryId")));
        row.put("descImages", urls(db, service.get("descImages")));
        row.put("video", db.url(str(service, "video")));
        row.put("videoImage", db.url(str(service, "videoImage")));
        return row;
    }

    private static String categoryName(Store db, String categoryId) {
        Map<String, Object> c = db.byId("serviceCategories", categoryId);
        return c == null ? "" : str(c, "name");
    }

    /** Sorts rows by their lngAndLat's distance to the given "lng,lat" (rows without one last). */
    private static void byDistance(List<Map<String, Object>> rows, String from) {
        final double[] p = lngLat(from);
        if (p == null) {
            return;
        }
        Collections.sort(rows, Comparator.comparingDouble(r -> {
            double[] q = lngLat(str(r, "lngAndLat"));
            if (q == null) {
                return Double.MAX_VALUE;
            }
            double dx = (q[0] - p[0]) * Math.cos(Math.toRadians(p[1]));
            double dy = q[1] - p[1];
            return dx * dx + dy * dy;
        }));
    }

    private static double[] lngLat(String s) {
        String[] parts = s.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return Double.MAX_VALUE;
        }
    }

}
