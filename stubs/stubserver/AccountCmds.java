package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.Res.str;
import static stubserver.Res.now;

/**
 * Cmds of the stand-in server (see StubServer) for the user's account: wallet, recharge, income,
 * withdraw, transfer, settings (version, can-order switch, logout, account cancellation), password
 * change, feedback and help. The wallet balance and the income live on the user's row ("balance",
 * "income", yuan with two decimals); addMoney / addIncome change them and record the change.
 * Tables (seed.json): "rechargePackages" {id, money (price), arrivalMoney (credited)};
 * "recharges" {id, uid, packageId, orderNum, money, arrivalMoney, status "0" unpaid / "1" paid,
 * adtime} (paid only through the billing service, which the stand-in doesn't have);
 * "moneyRecords" / "incomeRecords" {id, uid, title, money (signed, "+50.00" / "-20.00"), adtime},
 * the changes of balance / income; "withdrawals" {id, uid, aliAccount, aliName, money, status "0"
 * waiting for review, adtime}; "versions" {id, versionNumber, versionName, updataAddress};
 * "smsCodes" {id, phone, code, adtime}; "feedbackCategories" {id, name}; "feedbacks" {id, uid,
 * categoryId, content, adtime}; "helpQuestions" {id, title, content}; "serviceHelps" {id, title,
 * content, contentUrl}.
 */
class AccountCmds {

    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        // {uid} -> balance (also as dataobject.balance, where the payment screen reads it) and the
        // recharge packages (dataList {id, money}).
        s.register("myWallet", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            List<Map<String, Object>> packages = new ArrayList<>();
            for (Map<String, Object> p : db.table("rechargePackages")) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(p, "id"));
                row.put("money", str(p, "money"));
                packages.add(row);
            }
            Map<String, Object> res = Res.ok();
            res.put("balance", amount(user, "balance").toPlainString());
            Map<String, Object> dataobject = new LinkedHashMap<>();
            dataobject.put("balance", res.get("balance"));
            res.put("dataobject", dataobject);
            res.put("dataList", packages);
            return res;
        });

        // {id (package), uid} -> orderNum, arrivalMoney: an unpaid recharge order, to be paid
        // through the billing service; the balance grows only once it is paid.
        s.register("recharge", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> p = db.byId("rechargePackages", Res.arg(req, "id"));
            if (p == null) {
                return Res.fail("请选择充值套餐");
            }
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", db.nextId("recharges"));
            order.put("uid", str(user, "uid"));
            order.put("packageId", str(p, "id"));
            order.put("orderNum", "CZ" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + order.get("id"));
            order.put("money", str(p, "money"));
            order.put("arrivalMoney", str(p, "arrivalMoney"));
            order.put("status", "0");
            order.put("adtime", now());
            db.table("recharges").add(order);
            Map<String, Object> res = Res.ok();
            res.put("orderNum", order.get("orderNum"));
            res.put("arrivalMoney", order.get("arrivalMoney"));
            return res;
        });

        // {uid, nowPage} -> one page of the balance changes, newest first.
        s.register("moneyMingxiList", (req, db) -> Res.page(records(db, "moneyRecords", Res.arg(req, "uid")), req));

        // {uid} -> income, contentUrl (the withdrawal rules page).
        s.register("myIncome", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            Map<String, Object> res = Res.ok();
            res.put("income", amount(user, "income").toPlainString());
            res.put("contentUrl", db.url("www/income.html"));
            return res;
        });

        // {uid, aliAccount, aliName, money}: takes the amount off the income at once and records a
        // withdrawal for review; not more than the income.
        s.register("withDrawMoney", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            if (Res.arg(req, "aliAccount").isEmpty() || Res.arg(req, "aliName").isEmpty()) {
                return Res.fail("请填写提现账号和真实姓名");
            }
            BigDecimal money = money(Res.arg(req, "money"));
            if (money == null) {
                return Res.fail("请输入正确的提现金额");
            }
            if (money.compareTo(amount(user, "income")) > 0) {
                return Res.fail("提现金额不能大于可提现收入");
            }
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("id", db.nextId("withdrawals"));
            w.put("uid", str(user, "uid"));
            w.put("aliAccount", Res.arg(req, "aliAccount"));
            w.put("aliName", Res.arg(req, "aliName"));
            w.put("money", money.toPlainString());
            w.put("status", "0");
            w.put("adtime", now());
            db.table("withdrawals").add(w);
            addIncome(db, user, "提现申请", money.negate());
            return Res.ok();
        });

        // {uid, money}: moves that much of the income into the wallet balance.
        s.register("transfer", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            BigDecimal money = money(Res.arg(req, "money"));
            if (money == null) {
                return Res.fail("请输入正确的转出金额");
            }
            if (money.compareTo(amount(user, "income")) > 0) {
                return Res.fail("转出金额不得大于余额");
            }
            addIncome(db, user, "转入钱包", money.negate());
            addMoney(db, user, "收入转入", money);
            return Res.ok();
        });

        // {uid, nowPage} -> one page of the income changes, newest first.
        s.register("incomeMingxiList", (req, db) -> Res.page(records(db, "incomeRecords", Res.arg(req, "uid")), req));

        // {} -> the newest version: versionNumber (compared with the app's version code), updataAddress.
        s.register("getversion", (req, db) -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : db.table("versions")) {
                if (newest == null || num(str(v, "versionNumber")) > num(str(newest, "versionNumber"))) {
                    newest = v;
                }
            }
            if (newest == null) {
                return Res.fail("暂无版本信息");
            }
            Map<String, Object> res = Res.ok();
            res.put("versionNumber", str(newest, "versionNumber"));
            res.put("updataAddress", db.url(str(newest, "updataAddress")));
            return res;
        });

        // {uid}: switches "only the orders I can take" (the user's isCan) on or off.
        s.register("setCanOrderStatus", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            user.put("isCan", "1".equals(user.get("isCan")) ? "0" : "1");
            return Res.ok();
        });

        // {uid, type "0" log out (the user goes offline) / "1" cancel the account (the user is removed)}.
        s.register("logout", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("用户不存在");
            }
            if ("1".equals(Res.arg(req, "type"))) {
                db.table("users").remove(user);
            } else {
                user.put("isOnline", "0");
            }
            return Res.ok();
        });

        // {phone} -> code: a new 6-digit code for the phone, stored for findUserPassword (no SMS
        // is sent by the stand-in).
        s.register("sendSms", (req, db) -> {
            String phone = Res.arg(req, "phone");
            if (!phone.matches("1\\d{10}")) {
                return Res.fail("请输入正确的手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", db.nextId("smsCodes"));
            row.put("phone", phone);
            row.put("code", code);
            row.put("adtime", now());
            db.table("smsCodes").add(row);
            Map<String, Object> res = Res.ok();
            res.put("code", code);
            return res;
        });

        // {type "1", phone, uid, code, oldPassword (md5), password (md5)}: with the last code sent
        // to the user's phone and the old password, sets the new password; the code is used up.
        s.register("findUserPassword", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            String phone = Res.arg(req, "phone");
            if (user == null || !phone.equals(user.get("phone"))) {
                return Res.fail("用户不存在");
            }
            Map<String, Object> sms = null;
            for (Map<String, Object> row : db.table("smsCodes")) {
                if (phone.equals(row.get("phone"))) {
                    sms = row;
                }
            }
            if (sms == null || !Res.arg(req, "code").equals(sms.get("code"))) {
                return Res.fail("验证码错误");
            }
            if (!Res.arg(req, "oldPassword").equalsIgnoreCase(str(user, "password"))) {
                return Res.fail("原密码错误");
            }
            if (Res.arg(req, "password").isEmpty()) {
                return Res.fail("请输入新密码");
            }
            db.table("smsCodes").remove(sms);
            user.put("password", Res.arg(req, "password"));
            return Res.ok();
        });

        // {} -> dataList {id, name}.
        s.register("feedbackCategoryList", (req, db) -> {
            Map<String, Object> res = Res.ok();
            res.put("dataList", db.table("feedbackCategories"));
            return res;
        });

        // {uid, content, categoryId}: stores the feedback.
        s.register("saveFeedback", (req, db) -> {
            Map<String, Object> user = db.user(Res.arg(req, "uid"));
            if (user == null) {
                return Res.fail("请先登录");
            }
            if (Res.arg(req, "content").isEmpty()) {
                return Res.fail("请填写反馈内容");
            }
            if (db.byId("feedbackCategories", Res.arg(req, "categoryId")) == null) {
                return Res.fail("请选择反馈类型");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", db.nextId("feedbacks"));
            row.put("uid", str(user, "uid"));
            row.put("categoryId", Res.arg(req, "categoryId"));
            row.put("content", Res.arg(req, "content"));
            row.put("adtime", now());
            db.table("feedbacks").add(row);
            return Res.ok();
        });

        // {} -> dataList: the common questions {id, title, content}; serviceHelpList: the help
        // entries {id, title, content, contentUrl}.
        s.register("serviceHelpInfo", (req, db) -> {
            List<Map<String, Object>> helps = new ArrayList<>();
            for (Map<String, Object> h : db.table("serviceHelps")) {
                Map<String, Object> row = new LinkedHashMap<>(h);
                row.put("contentUrl", db.url(str(h, "contentUrl")));
                helps.add(row);
            }
            Map<String, Object> res = Res.ok();
            res.put("dataList", db.table("helpQuestions"));
            res.put("serviceHelpList", helps);
            return res;
        });
    }

    /** Changes the user's balance by a signed amount and records it in "moneyRecords". */
    static void addMoney(Store db, Map<String, Object> user, String title, BigDecimal change) {
        change(db, user, "balance", "moneyRecords", title, change);
    }

    /** Changes the user's income by a signed amount and records it in "incomeRecords". */
    static void addIncome(Store db, Map<String, Object> user, String title, BigDecimal change) {
        change(db, user, "income", "incomeRecords", title, change);
    }

    private static void change(Store db, Map<String, Object> user, String field, String table, String title,
                               BigDecimal change) {
        change = change.setScale(2, RoundingMode.HALF_UP);
        user.put(field, amount(user, field).add(change).toPlainString());
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", db.nextId(table));
        row.put("uid", str(user, "uid"));
        row.put("title", title);
        row.put("money", (change.signum() > 0 ? "+" : "") + change.toPlainString());
        row.put("adtime", now());
        db.table(table).add(row);
    }

    /** The user's rows of a records table, newest first. */
    private static List<Map<String, Object>> records(Store db, String table, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : db.table(table)) {
            if (uid.equals(row.get("uid"))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** A money field of the row in yuan with two decimals; 0 when absent. */
    private static BigDecimal amount(Map<String, Object> row, String key) {
        try {
            return new BigDecimal(str(row, key)).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    /** A positive amount of at most two decimals, or null. */
    private static BigDecimal money(String s) {
        try {
            BigDecimal m = new BigDecimal(s);
            return m.signum() > 0 && m.scale() <= 2 ? m.setScale(2) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
