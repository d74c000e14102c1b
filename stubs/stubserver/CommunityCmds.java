package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Res.str;
import static stubserver.Res.now;
import static stubserver.Res.urls;

/**
 * Cmds of the stand-in server (see StubServer) for the news, interactive items and assets area.
 * Tables (seed.json): "news" {id, uid, categoryId, title, introduction, content, descImages[], video,
 * videoImage, isHorizontal, isTop, adtime, status}; "interactives" and "assets" {id, uid, categoryId,
 * title, image, price, count (places), beginTime, endTime, cutoffTime, address, telephone, likeCount,
 * forumList [{content, images "url|url"}], adtime, status} (their ids are unique over both tables, as
 * likeOrCancel sends no type); "communityCategories" {id, type "0" news / "1" interactive / "2"
 * asset, name, isFee, money (the fee to publish in it; for a paid news category also the price of
 * one day of reading)}; "newsOpenings" {id, uid, categoryId, days, adtime}: paid news categories
 * opened to a user for days from the payment (payTime, see OrderCmds); "joins" {id, uid, type "0"
 * interactive / "1" asset (HDTYPE), itemId, name, telephone, address, joinNum, isApply, adtime};
 * "likes" {itemId, uid}; "comments" {id, type, itemId, uid, content, time}; "commentZans" {firstid,
 * uid}; "replies" {id, firstid, did, uid, auid, content, time}; "photos" {id, uid, image}; "banners"
 * {id, place, image, contentUrl}; ads (see Res.ad) at places "news", "news1" and "interactive".
 * An item whose status is "0" is taken down. Item types: "0" news, "1" interactive, "2" asset (as
 * the app's homepageList and evaluateList send them).
 * Payment: a row made by publishNews, publishInteractiveOrAssets, openEncryption (newsOpenings) or
 * joinInteractiveOrAssets that costs money gets orderNum, money (the amount due) and payStatus "0",
 * and counts (is listed, opens the category, takes its places) only once paying sets payStatus
 * "1"; rows without payStatus count. The PayOrderFra type of each: 1 news, 2 interactives,
 * 3 assets, 4 newsOpenings, 5 joins (see PAY_TABLES).
 */
class CommunityCmds {

    static void register(StubServer s) {
        // {id, uid?} -> one news item with its author and comment count; one of a paid category only
        // for its author and those who opened the category.
        s.register("newsDetail", (req, db) -> {
            Map<String, Object> news = db.byId("news", Res.arg(req, "id"));
            if (news == null) {
                return Res.fail("资讯不存在");
            }
            String uid = Res.arg(req, "uid");
            if (!shown(news) && !uid.equals(news.get("uid"))) {
                return Res.fail("该资讯已下架");
            }
            Map<String, Object> category = db.byId("communityCategories", str(news, "categoryId"));
            if (category != null && !isOpen(db, uid, category) && !uid.equals(news.get("uid"))) {
                return Res.fail("请先开通该分类");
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
            Map<String, Object> item = db.byId(table, Res.arg(req, "id"));
            if (item == null || !shown(item)) {
                return Res.fail("内容不存在或已下架");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", db.nextId("comments"));
            c.put("type", type);
            c.put("itemId", Res.arg(req, "id"));
            c.put("uid", uid);
            c.put("content", content);
            c.put("time", now());
            db.table("comments").add(c);
            return Res.ok();
        });

        // {uid?} -> the news banners and the news categories with isOpen (whether uid may read a paid
        // one); {uid?, categoryId, nowPage} -> one page of the category's news, pinned first, then
        // newest first, with the ads under the list.
        s.register("newsList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String categoryId = Res.arg(req, "categoryId");
            if (categoryId.isEmpty()) {
                Map<String, Object> res = Res.ok();
                List<Map<String, Object>> banners = new ArrayList<>();
                for (Map<String, Object> b : db.table("banners")) {
                    if ("news".equals(b.get("place"))) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("image", db.url(str(b, "image")));
                        row.put("contentUrl", db.url(str(b, "contentUrl")));
                        banners.add(row);
                    }
                }
                res.put("bannerList", banners);
                List<Map<String, Object>> categories = categories(db, "0");
                for (Map<String, Object> c : categories) {
                    c.put("isOpen", isOpen(db, uid, c) ? "1" : "0");
                }
                res.put("zxCategoryList", categories);
                return res;
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> news = db.table("news");
            for (int i = news.size() - 1; i >= 0; i--) {
                Map<String, Object> n = news.get(i);
                if (shown(n) && categoryId.equals(n.get("categoryId"))) {
                    rows.add(newsRow(db, n));
                }
            }
            rows.sort((a, b) -> str(b, "isTop").compareTo(str(a, "isTop")));
            Map<String, Object> res = Res.page(rows, req);
            Res.ad(res, db, "news", "bottomAdImage", "thirdLink");
            Res.ad(res, db, "news1", "bottomAdImage1", "thirdLink1");
            return res;
        });

        // {type "0" news / "1" interactive / "2" asset} -> the categories of that kind.
        s.register("categoryList", (req, db) -> {
            Map<String, Object> res = Res.ok();
            res.put("dataList", categories(db, Res.arg(req, "type")));
            res.put("totalPage", "1");
            return res;
        });

        // {uid, categoryId, days, payMoney} -> an order to open a paid news category for days days:
        // orderNum, totalMoney (the category's money a day times days), balance.
        s.register("openEncryption", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> category = category(db, Res.arg(req, "categoryId"), "0");
            if (category == null || !"1".equals(category.get("isFee"))) {
                return Res.fail("该分类无需开通");
            }
            int days = num(Res.arg(req, "days"));
            if (days < 1) {
                return Res.fail("请选择开通天数");
            }
            Map<String, Object> opening = new LinkedHashMap<>();
            opening.put("id", db.nextId("newsOpenings"));
            opening.put("uid", str(user, "uid"));
            opening.put("categoryId", str(category, "id"));
            opening.put("days", String.valueOf(days));
            opening.put("adtime", now());
            db.table("newsOpenings").add(opening);
            return payAnswer(db, user, opening, 4, money(str(category, "money")).multiply(BigDecimal.valueOf(days)));
        });

        // {uid, categoryId, title, content, descImages[], isTop, payMoney?, video?, videoImage?,
        // isHorizontal?} -> a new news item; the fee is the category's money (when isFee) plus 1 to
        // pin it: orderNum (when there is a fee), totalMoney, balance.
        s.register("publishNews", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> category = category(db, Res.arg(req, "categoryId"), "0");
            if (category == null) {
                return Res.fail("请选择资讯分类");
            }
            String content = Res.arg(req, "content");
            if (Res.arg(req, "title").isEmpty() || content.isEmpty()) {
                return Res.fail("请输入标题和内容");
            }
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("id", db.nextId("news"));
            news.put("uid", str(user, "uid"));
            news.put("categoryId", str(category, "id"));
            news.put("title", Res.arg(req, "title"));
            news.put("introduction", content.length() > 40 ? content.substring(0, 40) + "…" : content);
            news.put("content", content);
            news.put("descImages", req.get("descImages") instanceof List ? req.get("descImages") : new ArrayList<>());
            news.put("video", Res.arg(req, "video"));
            news.put("videoImage", Res.arg(req, "videoImage"));
            news.put("isHorizontal", Res.arg(req, "video").isEmpty() ? "1" : Res.arg(req, "isHorizontal"));
            String isTop = "1".equals(Res.arg(req, "isTop")) ? "1" : "0";
            news.put("isTop", isTop);
            news.put("adtime", now());
            news.put("status", "1");
            db.table("news").add(news);
            BigDecimal fee = fee(category).add(new BigDecimal(isTop));
            return payAnswer(db, user, news, 1, fee);
        });

        // {uid?, type "0" = by category (categoryId, "" = all; beginTime? = items on that day, city?
        // = items whose address names it) / "1" = the items uid joined, nowPage}.
        s.register("interactiveList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if ("1".equals(Res.arg(req, "type"))) {
                if (db.user(uid) == null) {
                    return Res.fail("请先登录");
                }
                return Res.page(joined(db, uid, "0"), req);
            }
            String categoryId = Res.arg(req, "categoryId");
            String day = Res.arg(req, "beginTime");
            day = day.length() > 10 ? day.substring(0, 10) : day;
            String city = Res.arg(req, "city");
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> items = db.table("interactives");
            for (int i = items.size() - 1; i >= 0; i--) {
                Map<String, Object> it = items.get(i);
                if (shown(it) && (categoryId.isEmpty() || categoryId.equals(it.get("categoryId")))
                        && (day.isEmpty() || (day.compareTo(dayOf(it, "beginTime")) >= 0 && day.compareTo(dayOf(it, "endTime")) <= 0))
                        && str(it, "address").contains(city)) {
                    rows.add(itemRow(db, "1", it, uid));
                }
            }
            return Res.page(rows, req);
        });

        // {uid?, type "0" = by category (categoryId, "" = all) / "1" = the assets uid joined, nowPage}.
        s.register("assetsList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("1".equals(Res.arg(req, "type"))) {
                if (db.user(uid) == null) {
                    return Res.fail("请先登录");
                }
                rows = joined(db, uid, "1");
            } else {
                String categoryId = Res.arg(req, "categoryId");
                List<Map<String, Object>> assets = db.table("assets");
                for (int i = assets.size() - 1; i >= 0; i--) {
                    Map<String, Object> a = assets.get(i);
                    if (shown(a) && (categoryId.isEmpty() || categoryId.equals(a.get("categoryId")))) {
                        rows.add(itemRow(db, "2", a, uid));
                    }
                }
            }
            return Res.page(rows, req);
        });

        // {id, uid, type 0 interactive / 1 asset} -> the item: its blocks (dataList {content,
        // imageList}), the buyers' icons, places taken, likes, whether uid liked it and may see the
        // buyers (isSee: the publisher and those who paid).
        s.register("interactiveOrAssetsDetail", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String hdType = Res.arg(req, "type");
            Map<String, Object> item = hdItem(db, hdType, Res.arg(req, "id"));
            if (item == null || (!shown(item) && !uid.equals(item.get("uid")))) {
                return Res.fail("内容不存在或已下架");
            }
            String id = str(item, "id");
            Map<String, Object> res = Res.ok();
            for (String key : new String[]{"id", "title", "beginTime", "endTime", "cutoffTime", "address", "telephone",
                    "count", "price", "adtime"}) {
                res.put(key, str(item, key));
            }
            List<Map<String, Object>> blocks = new ArrayList<>();
            if (item.get("forumList") instanceof List) {
                for (Object o : (List<?>) item.get("forumList")) {
                    Map<?, ?> block = (Map<?, ?>) o;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("content", block.get("content") == null ? "" : block.get("content").toString());
                    String images = block.get("images") == null ? "" : block.get("images").toString();
                    row.put("imageList", urls(db, images.isEmpty() ? new ArrayList<>() : Arrays.asList(images.split("\\|"))));
                    blocks.add(row);
                }
            }
            res.put("dataList", blocks);
            List<String> icons = new ArrayList<>();
            boolean joinedIt = false;
            for (Map<String, Object> j : joins(db, hdType, id)) {
                Map<String, Object> user = db.user(str(j, "uid"));
                String icon = user == null ? "" : db.url(str(user, "userIcon"));
                if (!icons.contains(icon)) {
                    icons.add(icon);
                }
                joinedIt |= uid.equals(j.get("uid"));
            }
            res.put("userIconList", icons);
            res.put("categoryName", categoryName(db, str(item, "categoryId")));
            Map<String, Object> sponsor = db.user(str(item, "uid"));
            res.put("sponsorName", sponsor == null ? "" : str(sponsor, "nickName"));
            res.put("sponsorGrade", sponsor == null ? "1" : str(sponsor, "grade"));
            res.put("joinCount", String.valueOf(joinCount(db, hdType, id)));
            res.put("likeCount", item.containsKey("likeCount") ? str(item, "likeCount") : "0");
            res.put("isLike", liked(db, id, uid) != null ? "1" : "0");
            res.put("commentCount", String.valueOf(commentCount(db, "0".equals(hdType) ? "1" : "2", id)));
            res.put("isSee", uid.equals(item.get("uid")) || joinedIt ? "1" : "0");
            Res.ad(res, db, "interactive", "bottomAdImage", "thirdLink");
            return res;
        });

        // {id, uid} -> likes the interactive item or asset, or takes the like back.
        s.register("likeOrCancel", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            String id = Res.arg(req, "id");
            Map<String, Object> item = db.byId("interactives", id);
            if (item == null) {
                item = db.byId("assets", id);
            }
            if (item == null || !shown(item)) {
                return Res.fail("内容不存在或已下架");
            }
            Map<String, Object> like = liked(db, id, uid);
            int count = num(str(item, "likeCount"));
            if (like != null) {
                db.table("likes").remove(like);
                count = Math.max(0, count - 1);
            } else {
                like = new LinkedHashMap<>();
                like.put("itemId", id);
                like.put("uid", uid);
                db.table("likes").add(like);
                count++;
            }
            item.put("likeCount", String.valueOf(count));
            return Res.ok();
        });

        // {uid, id, type 0/1, name, telephone, address, joinNum, payMoney} -> an order for joinNum
        // places of the item: orderNum, totalMoney (price times joinNum), balance.
        s.register("joinInteractiveOrAssets", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            String hdType = Res.arg(req, "type");
            Map<String, Object> item = hdItem(db, hdType, Res.arg(req, "id"));
            if (item == null || !shown(item)) {
                return Res.fail("内容不存在或已下架");
            }
            if (now().compareTo(str(item, "cutoffTime")) > 0) {
                return Res.fail("报名已截止");
            }
            int joinNum = num(Res.arg(req, "joinNum"));
            if (joinNum < 1) {
                return Res.fail("请输入参与人数");
            }
            if (joinCount(db, hdType, str(item, "id")) + joinNum > num(str(item, "count"))) {
                return Res.fail("剩余数量不足");
            }
            Map<String, Object> join = new LinkedHashMap<>();
            join.put("id", db.nextId("joins"));
            join.put("uid", str(user, "uid"));
            join.put("type", hdType);
            join.put("itemId", str(item, "id"));
            for (String key : new String[]{"name", "telephone", "address"}) {
                join.put(key, Res.arg(req, key));
            }
            join.put("joinNum", String.valueOf(joinNum));
            join.put("isApply", "0");
            join.put("adtime", now());
            db.table("joins").add(join);
            return payAnswer(db, user, join, 5, money(str(item, "price")).multiply(BigDecimal.valueOf(joinNum)));
        });

        // {id, uid, type 0/1, nowPage} -> the item's paid joins, newest first; only the publisher
        // and those who paid may see them.
        s.register("joinInteractiveOrAssetsList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String hdType = Res.arg(req, "type");
            Map<String, Object> item = hdItem(db, hdType, Res.arg(req, "id"));
            if (item == null) {
                return Res.fail("内容不存在");
            }
            List<Map<String, Object>> joins = joins(db, hdType, str(item, "id"));
            boolean maySee = uid.equals(item.get("uid"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = joins.size() - 1; i >= 0; i--) {
                Map<String, Object> j = joins.get(i);
                maySee |= uid.equals(j.get("uid"));
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"uid", "joinNum", "telephone", "name", "address", "adtime"}) {
                    row.put(key, str(j, key));
                }
                Map<String, Object> user = db.user(str(j, "uid"));
                for (String key : new String[]{"nickName", "age", "sex"}) {
                    row.put(key, user == null ? "" : str(user, key));
                }
                row.put("userIcon", user == null ? "" : db.url(str(user, "userIcon")));
                rows.add(row);
            }
            if (!maySee) {
                return Res.fail("只有发布人和已报名的才可查看！");
            }
            Map<String, Object> res = Res.page(rows, req);
            Res.ad(res, db, "interactive", "bottomAdImage", "thirdLink");
            return res;
        });

        // {uid, type "0" interactive / "1" asset, title, categoryId, beginTime, endTime, cutoffTime,
        // address, telephone, count, price, payMoney?, forumList [{content, images}]} -> a new item;
        // the fee is the category's money when isFee: orderNum (when there is a fee), totalMoney,
        // balance.
        s.register("publishInteractiveOrAssets", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            String hdType = Res.arg(req, "type");
            if (!"0".equals(hdType) && !"1".equals(hdType)) {
                return Res.fail("类型错误");
            }
            Map<String, Object> category = category(db, Res.arg(req, "categoryId"), "0".equals(hdType) ? "1" : "2");
            if (category == null) {
                return Res.fail("请选择分类");
            }
            if (num(Res.arg(req, "count")) < 1 || money(Res.arg(req, "price")) == null) {
                return Res.fail("请输入正确的数量和价格");
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", String.valueOf(Math.max(num(db.nextId("interactives")), num(db.nextId("assets")))));
            item.put("uid", str(user, "uid"));
            for (String key : new String[]{"categoryId", "title", "price", "count", "beginTime", "endTime", "cutoffTime",
                    "address", "telephone"}) {
                item.put(key, Res.arg(req, key));
            }
            List<Object> blocks = req.get("forumList") instanceof List ? (List<Object>) req.get("forumList") : new ArrayList<>();
            String image = "";
            for (Object o : blocks) {
                Object images = ((Map<?, ?>) o).get("images");
                if (image.isEmpty() && images != null && !images.toString().isEmpty()) {
                    image = images.toString().split("\\|")[0];
                }
            }
            item.put("image", image);
            item.put("forumList", blocks);
            item.put("likeCount", "0");
            item.put("adtime", now());
            item.put("status", "1");
            db.table("0".equals(hdType) ? "interactives" : "assets").add(item);
            return payAnswer(db, user, item, "0".equals(hdType) ? 2 : 3, fee(category));
        });

        // {uid, type "0" news / "1" interactive / "2" asset, nowPage} -> the items uid published,
        // newest first, for their home page.
        s.register("homepageList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String type = Res.arg(req, "type");
            String table = itemTable(type);
            if (table == null) {
                return Res.fail("类型错误");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Map<String, Object>> items = db.table(table);
            for (int i = items.size() - 1; i >= 0; i--) {
                Map<String, Object> it = items.get(i);
                if (uid.equals(it.get("uid")) && shown(it)) {
                    rows.add("0".equals(type) ? newsRow(db, it) : itemRow(db, type, it, ""));
                }
            }
            return Res.page(rows, req);
        });

        // {did, firstid, page} -> one page of the replies to a comment, oldest first.
        s.register("dynamicsecondcommentlist", (req, db) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : db.table("replies")) {
                if (Res.arg(req, "firstid").equals(r.get("firstid"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", str(r, "id"));
                    row.put("userid", str(r, "uid"));
                    Map<String, Object> user = db.user(str(r, "uid"));
                    row.put("username", user == null ? "" : str(user, "nickName"));
                    row.put("usericon", user == null ? "" : db.url(str(user, "userIcon")));
                    Map<String, Object> to = db.user(str(r, "auid"));
                    row.put("content", (to == null ? "" : "回复" + str(to, "nickName") + "：") + str(r, "content"));
                    row.put("time", str(r, "time"));
                    rows.add(row);
                }
            }
            req.put("nowPage", Res.arg(req, "page"));
            return Res.page(rows, req);
        });

        // {uid, did, firstid} -> likes the comment, or takes the like back.
        s.register("adddynamicscommzan", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String firstid = Res.arg(req, "firstid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (db.byId("comments", firstid) == null) {
                return Res.fail("评论不存在");
            }
            for (Map<String, Object> z : db.table("commentZans")) {
                if (firstid.equals(z.get("firstid")) && uid.equals(z.get("uid"))) {
                    db.table("commentZans").remove(z);
                    return Res.ok();
                }
            }
            Map<String, Object> zan = new LinkedHashMap<>();
            zan.put("firstid", firstid);
            zan.put("uid", uid);
            db.table("commentZans").add(zan);
            return Res.ok();
        });

        // {uid, did, firstid, auid? (the user replied to), content} -> a new reply to the comment.
        s.register("adddynamicsecondmessage", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (db.byId("comments", Res.arg(req, "firstid")) == null) {
                return Res.fail("评论不存在");
            }
            if (Res.arg(req, "content").isEmpty()) {
                return Res.fail("请输入回复内容");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", db.nextId("replies"));
            for (String key : new String[]{"firstid", "did", "uid", "auid", "content"}) {
                reply.put(key, Res.arg(req, key));
            }
            reply.put("time", now());
            db.table("replies").add(reply);
            return Res.ok();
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
            Map<String, Object> item = table == null ? null : db.byId(table, Res.arg(req, "id"));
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

    /** The table of each PayOrderFra type (AppConsts.PAYTYPE 1 to 5) whose rows this class makes to be paid. */
    static final String[] PAY_TABLES = {null, "news", "interactives", "assets", "newsOpenings", "joins"};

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

    /** An interactive item (HDTYPE "0") or asset ("1") by id; null if none. */
    private static Map<String, Object> hdItem(Store db, String hdType, String id) {
        return "0".equals(hdType) ? db.byId("interactives", id) : "1".equals(hdType) ? db.byId("assets", id) : null;
    }

    /** Whether a row is paid for (or cost nothing). */
    private static boolean paid(Map<String, Object> row) {
        return !"0".equals(row.get("payStatus"));
    }

    /** Whether an item is listed: not taken down, and paid for. */
    static boolean shown(Map<String, Object> item) {
        return !"0".equals(item.get("status")) && paid(item);
    }

    /**
     * The answer of a cmd that makes a row to be paid: with a fee the row gets orderNum, money and
     * payStatus "0" (payType is PayOrderFra's type), and the answer orderNum, totalMoney, balance.
     */
    private static Map<String, Object> payAnswer(Store db, Map<String, Object> user, Map<String, Object> row, int payType,
                                                 BigDecimal fee) {
        Map<String, Object> res = Res.ok();
        String total = fee.setScale(2, RoundingMode.HALF_UP).toPlainString();
        if (fee.signum() > 0) {
            row.put("orderNum", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + payType + str(row, "id"));
            row.put("money", total);
            row.put("payStatus", "0");
            res.put("orderNum", row.get("orderNum"));
        }
        res.put("totalMoney", total);
        res.put("balance", str(user, "balance"));
        return res;
    }

    private static List<Map<String, Object>> categories(Store db, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : db.table("communityCategories")) {
            if (type.equals(c.get("type"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "name", "isFee", "money"}) {
                    row.put(key, str(c, key));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** A category of the given kind by id; null if none. */
    private static Map<String, Object> category(Store db, String id, String type) {
        Map<String, Object> c = db.byId("communityCategories", id);
        return c != null && type.equals(c.get("type")) ? c : null;
    }

    private static String categoryName(Store db, String id) {
        Map<String, Object> c = db.byId("communityCategories", id);
        return c == null ? "" : str(c, "name");
    }

    /** The fee to publish in a category. */
    private static BigDecimal fee(Map<String, Object> category) {
        return "1".equals(category.get("isFee")) ? money(str(category, "money")) : BigDecimal.ZERO;
    }

    /** Whether uid may read the news category: it is free, or uid paid to open it and the days have not run out. */
    private static boolean isOpen(Store db, String uid, Map<String, Object> category) {
        if (!"1".equals(category.get("isFee"))) {
            return true;
        }
        for (Map<String, Object> o : db.table("newsOpenings")) {
            if (uid.equals(o.get("uid")) && str(category, "id").equals(o.get("categoryId")) && paid(o)) {
                try {
                    String paidAt = str(o, "payTime").isEmpty() ? str(o, "adtime") : str(o, "payTime");
                    Date from = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(paidAt);
                    if (System.currentTimeMillis() < from.getTime() + num(str(o, "days")) * 86400000L) {
                        return true;
                    }
                } catch (ParseException ignored) {
                }
            }
        }
        return false;
    }

    /** A news item as a list row (the fields ZiXunAdapter and UserZiXunAdapter show). */
    static Map<String, Object> newsRow(Store db, Map<String, Object> news) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (String key : new String[]{"id", "uid", "categoryId", "title", "introduction", "isHorizontal", "isTop", "adtime"}) {
            row.put(key, str(news, key));
        }
        row.put("descImages", urls(db, news.get("descImages")));
        row.put("video", db.url(str(news, "video")));
        row.put("videoImage", db.url(str(news, "videoImage")));
        row.put("commentCount", String.valueOf(comments(db, "0", str(news, "id")).size()));
        putAuthor(row, db, str(news, "uid"));
        return row;
    }

    /** An interactive item or asset as a list row (the fields HuDongAdapter shows). */
    static Map<String, Object> itemRow(Store db, String type, Map<String, Object> item, String uid) {
        Map<String, Object> row = new LinkedHashMap<>();
        String id = str(item, "id");
        for (String key : new String[]{"id", "uid", "title", "categoryId", "price", "cutoffTime", "address", "adtime"}) {
            row.put(key, str(item, key));
        }
        row.put("image", db.url(str(item, "image")));
        row.put("categoryName", categoryName(db, str(item, "categoryId")));
        String hdType = "2".equals(type) ? "1" : "0";
        row.put("joinCount", String.valueOf(joinCount(db, hdType, id)));
        row.put("totalCount", str(item, "count"));
        row.put("likeCount", item.containsKey("likeCount") ? str(item, "likeCount") : "0");
        row.put("commentCount", String.valueOf(commentCount(db, type, id)));
        putAuthor(row, db, str(item, "uid"));
        boolean joined = false;
        for (Map<String, Object> j : joins(db, hdType, id)) {
            joined |= uid.equals(j.get("uid"));
        }
        row.put("isJoin", joined ? "1" : "0");
        return row;
    }

    /** The items of a kind (HDTYPE "0" interactive / "1" asset) uid paid to join, newest first, with the join's order. */
    private static List<Map<String, Object>> joined(Store db, String uid, String hdType) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> joins = db.table("joins");
        for (int i = joins.size() - 1; i >= 0; i--) {
            Map<String, Object> j = joins.get(i);
            Map<String, Object> item = hdItem(db, hdType, str(j, "itemId"));
            if (item != null && uid.equals(j.get("uid")) && hdType.equals(j.get("type")) && paid(j)) {
                Map<String, Object> row = itemRow(db, "0".equals(hdType) ? "1" : "2", item, uid);
                row.put("orderId", str(j, "id"));
                row.put("orderNum", str(j, "orderNum"));
                row.put("money", str(j, "money"));
                row.put("isApply", j.containsKey("isApply") ? str(j, "isApply") : "0");
                rows.add(row);
            }
        }
        return rows;
    }

    /** The paid joins of an item, oldest first. */
    private static List<Map<String, Object>> joins(Store db, String hdType, String itemId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> j : db.table("joins")) {
            if (hdType.equals(j.get("type")) && itemId.equals(j.get("itemId")) && paid(j)) {
                list.add(j);
            }
        }
        return list;
    }

    /** The places taken in an item: the joinNum of its paid joins. */
    private static int joinCount(Store db, String hdType, String itemId) {
        int n = 0;
        for (Map<String, Object> j : joins(db, hdType, itemId)) {
            n += num(str(j, "joinNum"));
        }
        return n;
    }

    /** uid's like of an item; null if none. */
    private static Map<String, Object> liked(Store db, String itemId, String uid) {
        for (Map<String, Object> like : db.table("likes")) {
            if (itemId.equals(like.get("itemId")) && uid.equals(like.get("uid"))) {
                return like;
            }
        }
        return null;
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

    /** An interactive item's or asset's comments with their replies, as its detail's header counts them. */
    private static int commentCount(Store db, String type, String itemId) {
        List<Map<String, Object>> list = comments(db, type, itemId);
        int n = list.size();
        for (Map<String, Object> c : list) {
            n += count(db, "replies", "firstid", str(c, "id"));
        }
        return n;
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

    /** The "yyyy-MM-dd" day of a stored time; "" if none. */
    private static String dayOf(Map<String, Object> row, String key) {
        String t = str(row, key);
        return t.length() > 10 ? t.substring(0, 10) : t;
    }

    /** An amount of money; null if the text is none. */
    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A whole number (as "2" or "2.0"); 0 if the text is none. */
    private static int num(String s) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
