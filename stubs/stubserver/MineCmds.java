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

/**
 * Cmds of the stand-in server (see StubServer) for the user centre area (wallet, income, follows,
 * messages, settings). Tables (seed.json): "credits" {id, uid, kind, title, score (signed, "+10",
 * "-100"), adtime}, the changes of a user's credit score, which is their sum; kind "register",
 * "other", "investment", "system", "third" (the parts the credit centre shows) or "exchange";
 * "creditRules" {id "1", wcScore, sdScore, hdScore, xdScore, yqScore, zxScore}: the points each
 * kind of activity earns. Credit is exchanged into balance at 100 points per yuan, while the
 * exchange is open (settings isOpen, see CoreCmds).
 */
class MineCmds {

    /** Fields of the user's row that updateMemberInfo may change. */
    private static final List<String> MEMBER_FIELDS = Arrays.asList("nickName", "userIcon", "sex", "address", "age",
            "signature", "profession", "education", "height", "monthlyIncome", "school", "maritalStatus",
            "carPurchase", "nationality", "birthplace", "constellation", "zodiac");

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
            credit.put("adtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            db.table("credits").add(credit);
            BigDecimal balance = new BigDecimal(str(user, "balance").isEmpty() ? "0" : str(user, "balance"))
                    .add(score.divide(new BigDecimal(100), 2, RoundingMode.DOWN));
            user.put("balance", balance.setScale(2, RoundingMode.DOWN).toPlainString());
            Map<String, Object> res = Res.ok();
            res.put("balance", user.get("balance"));
            res.put("totalScore", total(db, uid).toPlainString());
            return res;
        });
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

    private static String str(Map<String, Object> row, String key) {
        Object v = row.get(key);
        return v == null ? "" : v.toString();
    }
}
