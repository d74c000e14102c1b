package stubserver;

import java.util.Map;

/**
 * Cmds of the stand-in server (see StubServer) for signing in and the user's own summary:
 * login, myIndexInfo, findMemberStatus, findPersonalInfo. Counts come from the tables that hold
 * the rows (follows, messages, assets, prizes, photos, each row with the owner's "uid") once
 * there is such a table, else from the same-named field of the user's row.
 */
class CoreCmds {

    static void register(StubServer s) {
        // {phone, password (md5 hex)} -> uid, phone; passwords are stored as md5 hex.
        s.register("login", (req, db) -> {
            String phone = Res.arg(req, "phone");
            String password = Res.arg(req, "password");
            if (phone.isEmpty() || password.isEmpty()) {
                return Res.fail("请输入手机号和密码");
            }
            for (Map<String, Object> user : db.table("users")) {
                if (phone.equals(user.get("phone")) && password.equalsIgnoreCase(str(user, "password", ""))) {
                    Map<String, Object> res = Res.ok();
                    res.put("uid", user.get("uid"));
                    res.put("phone", phone);
                    return res;
                }
            }
            return Res.fail("手机号或密码错误");
        });

        s.register("myIndexInfo", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> user = db.user(uid);
            if (user == null) {
                return Res.fail("用户不存在");
            }
            Map<String, Object> res = Res.ok();
            res.put("inviteCode", str(user, "inviteCode", ""));
            res.put("userIcon", db.url(str(user, "userIcon", "")));
            res.put("nickName", str(user, "nickName", ""));
            res.put("grade", str(user, "grade", "1"));
            res.put("isMsg", isMsg(db, user, uid));
            res.put("attenNum", count(db, "follows", "uid", uid, user, "attenNum"));
            res.put("fansNum", count(db, "follows", "friendId", uid, user, "fansNum"));
            res.put("assetsNum", count(db, "assets", "uid", uid, user, "assetsNum"));
            res.put("prizeNum", count(db, "prizes", "uid", uid, user, "prizeNum"));
            res.put("isCan", str(user, "isCan", "0"));
            res.put("isOnline", str(user, "isOnline", "0"));
            // Whether the credit exchange is open: one setting for everybody.
            Map<String, Object> settings = db.byId("settings", "1");
            res.put("isOpen", settings == null ? "0" : str(settings, "isOpen", "0"));
            Res.ad(res, db, "mine", "bottomAdImage", "thirdLink");
            Res.ad(res, db, "feedback", "bottomAdImage1", "thirdLink1");
            return res;
        });

        // "1" normal, "0" frozen.
        s.register("findMemberStatus", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("用户不存在");
            }
            Map<String, Object> res = Res.ok();
            res.put("status", str(user, "status", "1"));
            return res;
        });

        s.register("findPersonalInfo", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> user = db.user(uid);
            if (user == null) {
                return Res.fail("用户不存在");
            }
            Map<String, Object> res = Res.ok();
            res.put("nickName", str(user, "nickName", ""));
            res.put("userIcon", db.url(str(user, "userIcon", "")));
            res.put("phoneNum", str(user, "phone", ""));
            res.put("age", str(user, "age", ""));
            res.put("sex", str(user, "sex", ""));
            res.put("address", str(user, "address", ""));
            res.put("photoCount", count(db, "photos", "uid", uid, user, "photoCount"));
            res.put("signature", str(user, "signature", ""));
            Res.ad(res, db, "signature", "signatureAdImage", "thirdLink");
            return res;
        });
    }

    /** Rows of the table whose field key is uid, or the user's own field when there is no such table. */
    private static String count(Store db, String table, String key, String uid, Map<String, Object> user, String field) {
        if (!db.has(table)) {
            return str(user, field, "0");
        }
        int n = 0;
        for (Map<String, Object> row : db.table(table)) {
            if (uid.equals(row.get(key))) {
                n++;
            }
        }
        return String.valueOf(n);
    }

    /** "1" when the user has an unread message (status "0"). */
    private static String isMsg(Store db, Map<String, Object> user, String uid) {
        if (!db.has("messages")) {
            return str(user, "isMsg", "0");
        }
        for (Map<String, Object> m : db.table("messages")) {
            if (uid.equals(m.get("uid")) && "0".equals(m.get("status"))) {
                return "1";
            }
        }
        return "0";
    }

    private static String str(Map<String, Object> row, String key, String dflt) {
        Object v = row.get(key);
        return v == null ? dflt : v.toString();
    }
}
