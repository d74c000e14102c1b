package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Res.str;
import static stubserver.Res.now;

/**
 * Cmds of the stand-in server (see StubServer) for the user centre area (profile, home page,
 * follows, messages, certification, ad requests, credit, invites, ranking, prizes, reviews). Tables (seed.json): "credits" {id, uid, kind, title, score (signed, "+10",
 * "-100"), adtime}, the changes of a user's credit score, which is their sum; kind "register",
 * "other", "investment", "system", "third" (the parts the credit centre shows) or "exchange";
 * "creditRules" {id "1", wcScore, sdScore, hdScore, xdScore, yqScore, zxScore}: the points each
 * kind of activity earns. Credit is exchanged into balance at 100 points per yuan, while the
 * exchange is open (settings isOpen, see CoreCmds). "follows" {id, uid (the follower), friendId
 * (the one followed), adtime}; "messages" {id, uid, type, title, contentUrl, commonId, status "0"
 * unread / "1" read, adtime}; "certifications" {id, uid, categoryId (a serviceCategories id), type
 * "0" personal / "1" service point, status "0" waiting / "1" verified / "2" refused, the fields sent
 * by addCertification, adtime}; "adCooperations" {id, uid, the fields sent, status, adtime};
 * "invites" {id, uid (who invited), friendId (who joined), adtime}; "prizes" {id, uid, image,
 * adtime}. Users' rows also hold isOnline, isPublic ("0" hides the details from others) and the
 * detailed profile fields.
 */
class MineCmds {

    /** Fields of the user's row that updateMemberInfo may change. */
    private static final List<String> MEMBER_FIELDS = Arrays.asList("nickName", "userIcon", "sex", "address", "age",
            "signature", "profession", "education", "height", "monthlyIncome", "school", "maritalStatus",
            "carPurchase", "nationality", "birthplace", "constellation", "zodiac");

    /** Fields of the detailed profile (personalDetailsInfo, and homepage when public). */
    private static final List<String> DETAIL_FIELDS = Arrays.asList("profession", "education", "height",
            "monthlyIncome", "school", "maritalStatus", "carPurchase", "nationality", "birthplace", "constellation", "zodiac");

    /** Fields of a certification that findRzInfo gives back. */
    private static final List<String> CERT_FIELDS = Arrays.asList("name", "telephone", "cardNum", "price", "lngAndLat",
            "address", "zmImage", "bmImage", "zzImage", "servicePointName", "wx", "headImage", "logoImage");

    static void register(StubServer s) {
        // {uid, any of MEMBER_FIELDS}: stores the fields sent.
        s.register("updateMemberInfo", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            for (String key : MEMBER_FIELDS) {
                if (req.containsKey(key)) {
                    user.put(key, Res.arg(req, key));
                }
            }
            return Res.ok();
        });

        // {uid?} -> the user's credit score, what was earned today, its parts, the earning rules,
        // grade and this screen's ad; without a uid only the rules and the ad.
        s.register("creditCenter", (req, db) -> {
            Map<String, Object> res = Res.ok();
            Map<String, Object> rules = db.byId("creditRules", "1");
            for (String key : new String[]{"wcScore", "sdScore", "hdScore", "xdScore", "yqScore", "zxScore"}) {
                res.put(key, rules == null ? "0" : str(rules, key));
            }
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            BigDecimal todayScore = BigDecimal.ZERO;
            Map<String, BigDecimal> parts = new LinkedHashMap<>();
            for (String kind : new String[]{"register", "other", "investment", "system", "third"}) {
                parts.put(kind, BigDecimal.ZERO);
            }
            for (Map<String, Object> credit : credits(db, user == null ? "" : str(user, "uid"))) {
                if (str(credit, "adtime").startsWith(today) && score(credit).signum() > 0) {
                    todayScore = todayScore.add(score(credit));
                }
                if (parts.containsKey(str(credit, "kind"))) {
                    parts.put(str(credit, "kind"), parts.get(str(credit, "kind")).add(score(credit)));
                }
            }
            res.put("totalScore", total(db, user == null ? "" : str(user, "uid")).toPlainString());
            res.put("todayScore", todayScore.toPlainString());
            res.put("registeredInitialValue", parts.get("register").toPlainString());
            res.put("otherCreditReference", parts.get("other").toPlainString());
            res.put("investmentCreditReference", parts.get("investment").toPlainString());
            res.put("systemManagementValue", parts.get("system").toPlainString());
            res.put("thirdCreditReference", parts.get("third").toPlainString());
            res.put("grade", user == null ? "1" : str(user, "grade"));
            Res.ad(res, db, "xyzx", "bottomAdImage", "thirdLink");
            return res;
        });

        // {uid, nowPage} -> one page of the user's credit changes, newest first, with this screen's ad.
        s.register("creditMingxiList", (req, db) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> credit : credits(db, Res.arg(req, "uid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "title", "score", "adtime"}) {
                    row.put(key, str(credit, key));
                }
                rows.add(0, row);
            }
            Map<String, Object> res = Res.page(rows, req);
            Res.ad(res, db, "xymx", "bottomAdImage", "thirdLink");
            return res;
        });

        // {uid, score (whole points)}: turns that much credit into balance, 100 points per yuan ->
        // the new balance and credit score.
        s.register("exchangeCredit", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> settings = db.byId("settings", "1");
            if (settings == null || !"1".equals(settings.get("isOpen"))) {
                return Res.fail("兑换系统暂未开放");
            }
            String uid = str(user, "uid");
            BigDecimal score;
            try {
                score = new BigDecimal(Res.arg(req, "score"));
            } catch (NumberFormatException e) {
                return Res.fail("请输入兑换的信用分");
            }
            if (score.signum() <= 0 || score.scale() > 0) {
                return Res.fail("请输入兑换的信用分");
            }
            if (score.compareTo(total(db, uid)) > 0) {
                return Res.fail("信用分不足");
            }
            Map<String, Object> credit = new LinkedHashMap<>();
            credit.put("id", db.nextId("credits"));
            credit.put("uid", uid);
            credit.put("kind", "exchange");
            credit.put("title", "兑换余额");
            credit.put("score", "-" + score.toPlainString());
            credit.put("adtime", now());
            db.table("credits").add(credit);
            BigDecimal balance = new BigDecimal(str(user, "balance").isEmpty() ? "0" : str(user, "balance"))
                    .add(score.divide(new BigDecimal(100), 2, RoundingMode.DOWN));
            user.put("balance", balance.setScale(2, RoundingMode.DOWN).toPlainString());
            Map<String, Object> res = Res.ok();
            res.put("balance", user.get("balance"));
            res.put("totalScore", total(db, uid).toPlainString());
            return res;
        });

        // {uid}: switches the user between online and offline.
        s.register("setOnlineStatus", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            boolean online = !"1".equals(user.get("isOnline"));
            user.put("isOnline", online ? "1" : "0");
            Map<String, Object> res = Res.ok();
            res.put("resultNote", online ? "已上线" : "已下线");
            return res;
        });

        // {uid} -> the detail fields the user has filled in.
        s.register("personalDetailsInfo", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> res = Res.ok();
            putFilled(res, user, DETAIL_FIELDS);
            return res;
        });

        // {uid (viewer, may be ""), friendId (the page's owner)} -> the owner's header, whether the
        // viewer follows them, their photos, and their details unless they keep them private.
        s.register("homepage", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String friendId = Res.arg(req, "friendId");
            Map<String, Object> user = db.user(friendId);
            if (user == null) {
                return Res.fail("用户不存在");
            }
            Map<String, Object> res = Res.ok();
            res.put("userIcon", db.url(str(user, "userIcon")));
            for (String key : new String[]{"nickName", "sex", "age", "grade"}) {
                res.put(key, str(user, key));
            }
            res.put("attenNum", String.valueOf(rows(db, "follows", "uid", friendId).size()));
            res.put("fansNum", String.valueOf(rows(db, "follows", "friendId", friendId).size()));
            res.put("prizeNum", String.valueOf(rows(db, "prizes", "uid", friendId).size()));
            res.put("assetsNum", String.valueOf(rows(db, "assets", "uid", friendId).size()));
            res.put("isAttention", follow(db, uid, friendId) == null ? "0" : "1");
            List<Map<String, Object>> photos = new ArrayList<>();
            for (Map<String, Object> photo : rows(db, "photos", "uid", friendId)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("image", db.url(str(photo, "image")));
                photos.add(row);
            }
            res.put("dataList", photos);
            String isPublic = "0".equals(user.get("isPublic")) ? "0" : "1";
            res.put("isPublic", isPublic);
            if ("1".equals(isPublic) || uid.equals(friendId)) {
                putFilled(res, user, DETAIL_FIELDS);
                putFilled(res, user, Arrays.asList("signature"));
            }
            return res;
        });

        // {uid}: shows or hides the user's details to others (public unless switched off).
        s.register("updatePublicStatus", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            user.put("isPublic", "0".equals(user.get("isPublic")) ? "1" : "0");
            return Res.ok();
        });

        // {uid, friendId}: follows the other user, or stops following them.
        s.register("guanZhuOrCancel", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String friendId = Res.arg(req, "friendId");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (db.user(friendId) == null) {
                return Res.fail("用户不存在");
            }
            if (uid.equals(friendId)) {
                return Res.fail("不能关注自己");
            }
            Map<String, Object> follow = follow(db, uid, friendId);
            Map<String, Object> res = Res.ok();
            if (follow != null) {
                db.table("follows").remove(follow);
                res.put("resultNote", "已取消关注");
            } else {
                follow = new LinkedHashMap<>();
                follow.put("id", db.nextId("follows"));
                follow.put("uid", uid);
                follow.put("friendId", friendId);
                follow.put("adtime", now());
                db.table("follows").add(follow);
                res.put("resultNote", "关注成功");
            }
            return res;
        });

        // {uid, type "0" whom the user follows / "1" who follows the user, keyword, nowPage} -> one
        // page of those users, latest first, whose nickname holds the keyword; isAttention: whether
        // the user follows each of them.
        s.register("guanzhuList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            boolean fans = "1".equals(Res.arg(req, "type"));
            String keyword = Res.arg(req, "keyword");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> follow : rows(db, "follows", fans ? "friendId" : "uid", uid)) {
                Map<String, Object> user = db.user(str(follow, fans ? "uid" : "friendId"));
                if (user == null || !str(user, "nickName").contains(keyword)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(user, "uid"));
                row.put("userIcon", db.url(str(user, "userIcon")));
                for (String key : new String[]{"nickName", "signature", "age", "sex"}) {
                    row.put(key, str(user, key));
                }
                row.put("isAttention", follow(db, uid, str(user, "uid")) == null ? "0" : "1");
                rows.add(0, row);
            }
            return Res.page(rows, req);
        });

        // {uid, type "" all / "1" system / "2" service / "3" interactive, nowPage} -> one page of
        // the user's messages, newest first. A message's own type is one less: "0" system (opens
        // contentUrl), "1" service (commonId = service id), "2" interactive (commonId = item id).
        s.register("messageaList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            String type = Res.arg(req, "type");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> msg : rows(db, "messages", "uid", uid)) {
                if (!type.isEmpty() && !String.valueOf(Integer.parseInt(type) - 1).equals(msg.get("type"))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "type", "title", "commonId", "status", "adtime"}) {
                    row.put(key, str(msg, key));
                }
                row.put("contentUrl", db.url(str(msg, "contentUrl")));
                rows.add(0, row);
            }
            return Res.page(rows, req);
        });

        // {id}: marks the message read.
        s.register("updateMsgStatus", (req, db) -> {
            Map<String, Object> msg = db.byId("messages", Res.arg(req, "id"));
            if (msg == null) {
                return Res.fail("消息不存在");
            }
            msg.put("status", "1");
            return Res.ok();
        });

        // {uid}: deletes all the user's messages.
        s.register("clearMessageList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            db.table("messages").removeAll(rows(db, "messages", "uid", uid));
            return Res.ok();
        });

        // {uid} -> the service categories split by the user's certification in each: verified
        // (status "1"), waiting for review (status "0"), not certified (none, or refused: "2").
        s.register("authenticateList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            List<Map<String, Object>> verified = new ArrayList<>();
            List<Map<String, Object>> waiting = new ArrayList<>();
            List<Map<String, Object>> not = new ArrayList<>();
            for (Map<String, Object> category : db.table("serviceCategories")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(category, "id"));
                row.put("name", str(category, "name"));
                row.put("image", db.url(str(category, "image")));
                String status = certStatus(db, uid, str(category, "id"));
                ("1".equals(status) ? verified : "0".equals(status) ? waiting : not).add(row);
            }
            Map<String, Object> res = Res.ok();
            res.put("verifiedList", verified);
            res.put("waitCertifiedList", waiting);
            res.put("notCertifiedList", not);
            return res;
        });

        // {uid, type "0" personal / "1" service point} -> the user's latest certification of that
        // type, to fill in the next one; nothing when there is none.
        s.register("findRzInfo", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> res = Res.ok();
            Map<String, Object> last = null;
            for (Map<String, Object> cert : rows(db, "certifications", "uid", uid)) {
                if (Res.arg(req, "type").equals(cert.get("type"))) {
                    last = cert;
                }
            }
            if (last != null) {
                for (String key : CERT_FIELDS) {
                    String value = str(last, key);
                    res.put(key, key.endsWith("Image") ? db.url(value) : value);
                }
            }
            return res;
        });

        // {uid, categoryId, type "0" personal / "1" service point, name, telephone, price,
        // address, lngAndLat, zmImage, bmImage, zzImage?; personal: cardNum; service point:
        // servicePointName, wx, businessLicense, logoImage, headImage} -> stored as waiting
        // for review (status "0").
        s.register("addCertification", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            String categoryId = Res.arg(req, "categoryId");
            if (db.byId("serviceCategories", categoryId) == null) {
                return Res.fail("请选择认证分类");
            }
            String type = Res.arg(req, "type");
            List<String> needed = new ArrayList<>(Arrays.asList("name", "telephone", "price", "address", "zmImage", "bmImage"));
            if ("0".equals(type)) {
                needed.add("cardNum");
            } else if ("1".equals(type)) {
                needed.addAll(Arrays.asList("servicePointName", "wx", "businessLicense", "logoImage", "headImage"));
            } else {
                return Res.fail("请选择认证类型");
            }
            for (String key : needed) {
                if (Res.arg(req, key).isEmpty()) {
                    return Res.fail("请填写完整的认证信息");
                }
            }
            String status = certStatus(db, uid, categoryId);
            if ("1".equals(status)) {
                return Res.fail("该分类已认证");
            }
            if ("0".equals(status)) {
                return Res.fail("该分类正在审核中");
            }
            Map<String, Object> cert = new LinkedHashMap<>();
            cert.put("id", db.nextId("certifications"));
            cert.put("uid", uid);
            cert.put("categoryId", categoryId);
            cert.put("type", type);
            cert.put("status", "0");
            for (String key : CERT_FIELDS) {
                cert.put(key, Res.arg(req, key));
            }
            cert.put("businessLicense", Res.arg(req, "businessLicense"));
            cert.put("adtime", now());
            db.table("certifications").add(cert);
            return Res.ok();
        });

        // {uid, companyName, companyAddr, principalName, principalTele, principalWx, columnType
        // (index of the ad place, 0..10), thirdLink, content, image}: stores the request for the
        // staff (status "0" new).
        s.register("addAdCooperation", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", db.nextId("adCooperations"));
            row.put("uid", uid);
            for (String key : new String[]{"companyName", "companyAddr", "principalName", "principalTele", "principalWx",
                    "columnType", "thirdLink", "content", "image"}) {
                if (Res.arg(req, key).isEmpty()) {
                    return Res.fail("请填写完整的申请信息");
                }
                row.put(key, Res.arg(req, key));
            }
            if (!Res.arg(req, "columnType").matches("[0-9]|10")) {
                return Res.fail("请选择广告栏目");
            }
            row.put("status", "0");
            row.put("adtime", now());
            db.table("adCooperations").add(row);
            return Res.ok();
        });

        // {uid, nowPage} -> the user's invite code and rules page, how many they invited (first:
        // directly, second: invited by those), the credit that earned (creditRules yqScore each)
        // and one page of the people they invited, latest first, with the categories each is
        // certified in.
        s.register("inviteList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> user = db.user(uid);
            if (user == null) {
                return Res.fail("请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            int second = 0;
            for (Map<String, Object> invite : rows(db, "invites", "uid", uid)) {
                Map<String, Object> friend = db.user(str(invite, "friendId"));
                if (friend == null) {
                    continue;
                }
                second += rows(db, "invites", "uid", str(friend, "uid")).size();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(friend, "uid"));
                row.put("userIcon", db.url(str(friend, "userIcon")));
                row.put("nickName", str(friend, "nickName"));
                row.put("grade", str(friend, "grade").isEmpty() ? "1" : str(friend, "grade"));
                row.put("adtime", str(invite, "adtime"));
                List<String> names = new ArrayList<>();
                for (Map<String, Object> cert : rows(db, "certifications", "uid", str(friend, "uid"))) {
                    Map<String, Object> category = db.byId("serviceCategories", str(cert, "categoryId"));
                    if ("1".equals(cert.get("status")) && category != null && !names.contains(str(category, "name"))) {
                        names.add(str(category, "name"));
                    }
                }
                if (!names.isEmpty()) {
                    row.put("authService", String.join("、", names));
                }
                rows.add(0, row);
            }
            Map<String, Object> res = Res.page(rows, req);
            Map<String, Object> rules = db.byId("creditRules", "1");
            res.put("inviteCode", str(user, "inviteCode"));
            res.put("contentUrl", db.url("www/yqgz.html"));
            res.put("first", String.valueOf(rows.size()));
            res.put("second", String.valueOf(second));
            res.put("count", String.valueOf(rows.size()));
            res.put("creditScore", new BigDecimal(rules == null ? "0" : str(rules, "yqScore"))
                    .multiply(new BigDecimal(rows.size())).toPlainString());
            return res;
        });

        // {} -> the ten news items (shown, status "1") with the most comments, then the most fans
        // of their author, then the newest (the stand-in ranks all news, not one week's), with
        // this screen's ad.
        s.register("weekRanking", (req, db) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> news : db.table("news")) {
                if ("0".equals(news.get("status"))) {
                    continue;
                }
                Map<String, Object> author = db.user(str(news, "uid"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("newsId", str(news, "id"));
                row.put("title", str(news, "title"));
                row.put("nickName", author == null ? "" : str(author, "nickName"));
                row.put("userIcon", author == null ? "" : db.url(str(author, "userIcon")));
                int comments = 0;
                for (Map<String, Object> comment : rows(db, "comments", "itemId", str(news, "id"))) {
                    if ("0".equals(comment.get("type"))) {
                        comments++;
                    }
                }
                row.put("commentNum", String.valueOf(comments));
                row.put("fanNum", String.valueOf(rows(db, "follows", "friendId", str(news, "uid")).size()));
                row.put("adtime", str(news, "adtime"));
                rows.add(row);
            }
            rows.sort((a, b) -> {
                int c = Integer.compare(num(b, "commentNum"), num(a, "commentNum"));
                if (c == 0) {
                    c = Integer.compare(num(b, "fanNum"), num(a, "fanNum"));
                }
                return c != 0 ? c : str(b, "adtime").compareTo(str(a, "adtime"));
            });
            Map<String, Object> res = Res.ok();
            res.put("dataList", rows.subList(0, Math.min(10, rows.size())));
            res.put("totalPage", "1");
            Res.ad(res, db, "zgph", "bottomAdImage", "thirdLink");
            return res;
        });

        // {uid, nowPage} -> one page of the user's prizes and certificates, newest first.
        s.register("prizeIssueList", (req, db) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> prize : rows(db, "prizes", "uid", Res.arg(req, "uid"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(prize, "id"));
                row.put("image", db.url(str(prize, "image")));
                rows.add(0, row);
            }
            return Res.page(rows, req);
        });

        // {uid, type 0 written by the user / 1 about the user's work, nowPage} -> one page of the
        // order reviews ("evaluations", see OrderCmds: uid the buyer who wrote it, masterId the
        // provider reviewed), newest first, each with its writer ("匿名用户" when anonymous and
        // shown to the provider).
        s.register("myCommentList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            boolean received = "1".equals(Res.arg(req, "type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> review : db.table("evaluations")) {
                if (!uid.equals(str(review, received ? "masterId" : "uid"))) {
                    continue;
                }
                Map<String, Object> writer = db.user(str(review, "uid"));
                boolean hidden = received && "1".equals(review.get("isAnonymity"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(review, "id"));
                row.put("userIcon", hidden || writer == null ? "" : db.url(str(writer, "userIcon")));
                row.put("nickName", hidden || writer == null ? "匿名用户" : str(writer, "nickName"));
                for (String key : new String[]{"content", "score", "adtime"}) {
                    row.put(key, str(review, key));
                }
                rows.add(0, row);
            }
            return Res.page(rows, req);
        });
    }

    /** The rows of a table whose field key is value, in stored order. */
    private static List<Map<String, Object>> rows(Store db, String table, String key, String value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : db.table(table)) {
            if (value.equals(row.get(key))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The row of "follows" by which uid follows friendId, or null. */
    private static Map<String, Object> follow(Store db, String uid, String friendId) {
        for (Map<String, Object> row : rows(db, "follows", "uid", uid)) {
            if (friendId.equals(row.get("friendId"))) {
                return row;
            }
        }
        return null;
    }

    /** The status of the user's latest certification in a category, "" when there is none. */
    private static String certStatus(Store db, String uid, String categoryId) {
        String status = "";
        for (Map<String, Object> cert : rows(db, "certifications", "uid", uid)) {
            if (categoryId.equals(cert.get("categoryId"))) {
                status = str(cert, "status");
            }
        }
        return status;
    }

    /** Copies the row's non-empty fields of the list into the answer. */
    private static void putFilled(Map<String, Object> res, Map<String, Object> row, List<String> keys) {
        for (String key : keys) {
            if (!str(row, key).isEmpty()) {
                res.put(key, str(row, key));
            }
        }
    }

    private static int num(Map<String, Object> row, String key) {
        return Integer.parseInt(str(row, key));
    }

    /** The user's rows of "credits", oldest first. */
    private static List<Map<String, Object>> credits(Store db, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> credit : db.table("credits")) {
            if (uid.equals(credit.get("uid"))) {
                rows.add(credit);
            }
        }
        return rows;
    }

    /** The user's credit score: the sum of their credit changes. */
    private static BigDecimal total(Store db, String uid) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> credit : credits(db, uid)) {
            sum = sum.add(score(credit));
        }
        return sum;
    }

    private static BigDecimal score(Map<String, Object> credit) {
        try {
            return new BigDecimal(str(credit, "score").replace("+", ""));
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

}
