package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cmds of the stand-in server (see StubServer) for the service area (categories, services, providers,
 * service points). Tables (seed.json): "serviceCategories" {id, name, image}; "services" {id, uid,
 * categoryId, title, content, price, address, lngAndLat "lng,lat", descImages[], video, videoImage,
 * isHorizontal, matchingMethod, adtime}; "servicePoints" {id, uid (owner), categoryId,
 * servicePointName, name (contact), telephone, wx, address, lngAndLat, logoImage}. publishDemand
 * adds a row to "orders" (see OrderCmds).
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
                for (Map<String, Object> service : db.table("services")) {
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
            List<Map<String, Object>> categories = new ArrayList<>();
            for (Map<String, Object> c : db.table("serviceCategories")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(c, "id"));
                row.put("name", str(c, "name"));
                row.put("image", db.url(str(c, "image")));
                categories.add(row);
            }
            res.put("fwCategoryList", categories);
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
    }

    /** A service as the lists and the detail show it: with its category and publisher, full URLs. */
    private static Map<String, Object> serviceRow(Store db, Map<String, Object> service) {
        Map<String, Object> row = new LinkedHashMap<>(service);
        Map<String, Object> user = db.user(str(service, "uid"));
        row.put("nickName", user == null ? "" : str(user, "nickName"));
        row.put("userIcon", user == null ? "" : db.url(str(user, "userIcon")));
        row.put("categoryName", categoryName(db, str(service, "categoryId")));
        List<String> images = new ArrayList<>();
        if (service.get("descImages") instanceof List) {
            for (Object image : (List<?>) service.get("descImages")) {
                images.add(db.url(String.valueOf(image)));
            }
        }
        row.put("descImages", images);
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

    private static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : v.toString();
    }
}
