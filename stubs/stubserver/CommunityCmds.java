package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Cmds of the stand-in server (see StubServer) for the news, interactive items and assets area.
 * Tables (seed.json): "news" {id, uid, categoryId, title, introduction, content, descImages[], video,
 * videoImage, isHorizontal, adtime, status}; "assets" {id, uid, categoryId, title, image, price,
 * count, joinCount, likeCount, cutoffTime, address, adtime, status}; "interactives" (same shape as
 * assets); "communityCategories" {id, type "0" news / "1" interactive / "2" asset, name, isFee,
 * money}; "comments" {id, type, itemId, uid, content, time}; "commentZans" {firstid, uid};
 * "replies" {firstid, ...}; "photos" {id, uid, image}; "joins" {id, uid, type "0"/"1" (HDTYPE),
 * itemId, orderNum, money, joinNum, status "1" = paid, isApply}. An item whose status is "0" is
 * taken down. Item types: "0" news, "1" interactive, "2" asset (as the app's homepageList and
 * evaluateList send them).
 */
class CommunityCmds {

    static void register(StubServer s) {
        // {id, uid?} -> one news item with its author and comment count.
        s.register("newsDetail", (req, db) -> {
            Map<String, Object> news = db.byId("news", Res.arg(req, "id"));
            if (news == null) {
                return Res.fail("资讯不存在");
            }
            if ("0".equals(news.get("status")) && !Res.arg(req, "uid").equals(news.get("uid"))) {
                return Res.fail("该资讯已下架");
            }
            Map<String, Object> res = Res.ok();
            for (String key : new String[]{"id", "uid", "categoryId", "title", "introduction", "content", "adtime", "isHorizontal"}) {
                res.put(key, str(news, key));
            }
            res.put("descImages", urls(db, news.get("descImages")));
            res.put("video", db.url(str(news, "video")));
            res.put("videoImage", db.url(str(news, "videoImage")));
            putAuthor(res, db, str(news, "uid"));
            res.put("commentCount", String.valueOf(comments(db, "0", str(news, "id")).size()));
            return res;
        });

        // {id, type "0"/"1"/"2", nowPage, uid?} -> one page of the item's comments, newest first.
        s.register("evaluateList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> list = comments(db, Res.arg(req, "type"), Res.arg(req, "id"));
            for (int i = list.size() - 1; i >= 0; i--) {
                Map<String, Object> c = list.get(i);
                String id = str(c, "id");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", id);
                row.put("firstid", id);
                row.put("commonId", str(c, "itemId"));
                row.put("userid", str(c, "uid"));
                Map<String, Object> user = db.user(str(c, "uid"));
                row.put("username", user == null ? "" : str(user, "nickName"));
                row.put("usericon", user == null ? "" : db.url(str(user, "userIcon")));
                row.put("content", str(c, "content"));
                row.put("time", str(c, "time"));
                int zans = 0;
                boolean mine = false;
                for (Map<String, Object> z : db.table("commentZans")) {
                    if (id.equals(z.get("firstid"))) {
                        zans++;
                        mine |= !uid.isEmpty() && uid.equals(z.get("uid"));
                    }
                }
                row.put("zancount", String.valueOf(zans));
                row.put("iszan", mine ? "1" : "0");
                row.put("secondcount", String.valueOf(count(db, "replies", "firstid", id)));
                rows.add(row);
            }
            return Res.page(rows, req);
        });

        // {uid, id, type, content} -> a new comment on the item.
        s.register("comment", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String type = Res.arg(req, "type");
            String content = Res.arg(req, "content");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (content.isEmpty()) {
                return Res.fail("请输入评论内容");
            }
            String table = itemTable(type);
            if (table == null) {
                return Res.fail("类型错误");
            }
            // Checked against the items only once their table holds data (byId would make it).
            Map<String, Object> item = db.has(table) ? db.byId(table, Res.arg(req, "id")) : null;
            if (db.has(table) && (item == null || "0".equals(item.get("status")))) {
                return Res.fail("内容不存在或已下架");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", db.nextId("comments"));
            c.put("type", type);
            c.put("itemId", Res.arg(req, "id"));
            c.put("uid", uid);
            c.put("content", content);
            c.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            db.table("comments").add(c);
            return Res.ok();
        });

        // {uid?, type "0" = by category (categoryId, "" = all) / "1" = the assets uid joined, nowPage}.
        s.register("assetsList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("1".equals(Res.arg(req, "type"))) {
                if (db.user(uid) == null) {
                    return Res.fail("请先登录");
                }
                List<Map<String, Object>> joins = db.table("joins");
                for (int i = joins.size() - 1; i >= 0; i--) {
                    Map<String, Object> j = joins.get(i);
                    Map<String, Object> asset = db.byId("assets", str(j, "itemId"));
                    if (asset != null && uid.equals(j.get("uid")) && "1".equals(j.get("type")) && "1".equals(j.get("status"))) {
                        Map<String, Object> row = itemRow(db, "2", asset, uid);
                        row.put("orderId", str(j, "id"));
                        row.put("orderNum", str(j, "orderNum"));
                        row.put("money", str(j, "money"));
                        row.put("isApply", j.containsKey("isApply") ? str(j, "isApply") : "0");
                        rows.add(row);
                    }
                }
            } else {
                String categoryId = Res.arg(req, "categoryId");
                List<Map<String, Object>> assets = db.table("assets");
                for (int i = assets.size() - 1; i >= 0; i--) {
                    Map<String, Object> a = assets.get(i);
                    if (!"0".equals(a.get("status")) && (categoryId.isEmpty() || categoryId.equals(a.get("categoryId")))) {
                        rows.add(itemRow(db, "2", a, uid));
                    }
                }
            }
            return Res.page(rows, req);
        });

        // {uid} -> all photos of the user's album, newest first.
        s.register("photoList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("用户不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> photos = db.table("photos");
            for (int i = photos.size() - 1; i >= 0; i--) {
                Map<String, Object> p = photos.get(i);
                if (uid.equals(p.get("uid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", str(p, "id"));
                    row.put("image", db.url(str(p, "image")));
                    rows.add(row);
                }
            }
            Map<String, Object> res = Res.ok();
            res.put("dataList", rows);
            res.put("totalPage", "1");
            return res;
        });

        // {uid, id, type "0"/"1"/"2"} -> the publisher takes the item down (status "0").
        s.register("takeDown", (req, db) -> {
            String table = itemTable(Res.arg(req, "type"));
            Map<String, Object> item = table == null || !db.has(table) ? null : db.byId(table, Res.arg(req, "id"));
            if (item == null) {
                return Res.fail("内容不存在");
            }
            if (!Res.arg(req, "uid").equals(item.get("uid"))) {
                return Res.fail("只能下架自己发布的内容");
            }
            item.put("status", "0");
            return Res.ok();
        });
    }

    /** The table of an item type: "0" news, "1" interactives, "2" assets; null for others. */
    private static String itemTable(String type) {
        switch (type) {
            case "0":
                return "news";
            case "1":
                return "interactives";
            case "2":
                return "assets";
            default:
                return null;
        }
    }

    /** An interactive item or asset as a list row (the fields HuDongAdapter shows). */
    private static Map<String, Object> itemRow(Store db, String type, Map<String, Object> item, String uid) {
        Map<String, Object> row = new LinkedHashMap<>();
        String id = str(item, "id");
        for (String key : new String[]{"id", "uid", "title", "categoryId", "price", "cutoffTime", "address", "adtime"}) {
            row.put(key, str(item, key));
        }
        row.put("image", db.url(str(item, "image")));
        Map<String, Object> category = db.byId("communityCategories", str(item, "categoryId"));
        row.put("categoryName", category == null ? "" : str(category, "name"));
        row.put("joinCount", item.containsKey("joinCount") ? str(item, "joinCount") : "0");
        row.put("totalCount", str(item, "count"));
        row.put("likeCount", item.containsKey("likeCount") ? str(item, "likeCount") : "0");
        row.put("commentCount", String.valueOf(comments(db, type, id).size()));
        putAuthor(row, db, str(item, "uid"));
        String hdType = "2".equals(type) ? "1" : "0";
        boolean joined = false;
        for (Map<String, Object> j : db.table("joins")) {
            joined |= !uid.isEmpty() && uid.equals(j.get("uid")) && id.equals(j.get("itemId"))
                    && hdType.equals(j.get("type")) && "1".equals(j.get("status"));
        }
        row.put("isJoin", joined ? "1" : "0");
        return row;
    }

    private static void putAuthor(Map<String, Object> res, Store db, String uid) {
        Map<String, Object> user = db.user(uid);
        res.put("nickName", user == null ? "" : str(user, "nickName"));
        res.put("userIcon", user == null ? "" : db.url(str(user, "userIcon")));
        res.put("grade", user == null ? "1" : str(user, "grade"));
    }

    /** The comments of one item, oldest first. */
    private static List<Map<String, Object>> comments(Store db, String type, String itemId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> c : db.table("comments")) {
            if (type.equals(c.get("type")) && itemId.equals(c.get("itemId"))) {
                list.add(c);
            }
        }
        return list;
    }

    private static int count(Store db, String table, String key, String value) {
        int n = 0;
        for (Map<String, Object> row : db.table(table)) {
            if (value.equals(row.get(key))) {
                n++;
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static List<String> urls(Store db, Object list) {
        List<String> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<Object>) list) {
                out.add(db.url(String.valueOf(o)));
            }
        }
        return out;
    }

    private static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : v.toString();
    }
}
