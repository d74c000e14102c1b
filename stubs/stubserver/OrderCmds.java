package stubserver;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Res.str;
import static stubserver.Res.now;
import static stubserver.Res.urls;

/**
 * Cmds of the stand-in server (see StubServer) for the orders and payment area. Tables (seed.json):
 * "orders" {id, orderId (= id), orderNum, uid (buyer), categoryId, categoryName, matchingMethod
 * "0" open / "1" for one provider, masterId (the provider's uid, "" until one is chosen), title,
 * content, address, lngAndLat, price, descImages[], status, adtime, and as the order moves on
 * jiedanTime, wanchengTime, querenTime, quxiaoTime, qxReason, refundDesc, refundImages[]}; status
 * "1" 待选择, "2" 待接单, "3" 待服务, "4" 待确认, "5" 待评价, "6" 已完成, "7" 已取消, "8" 退款中,
 * "9" 已退款, "10" 已拒绝; pingjiaTime, refundTime; and for its payment (below) money, payStatus,
 * couponId (the coupon used), sendCouponId (the couponTemplates row offered), couponReceived, payTime,
 * yhMoney (the coupon's amount), payMoney (what was paid; an order that has it is paid). "signUps"
 * {id, orderId, uid (a provider who offered to do an open order), price, adtime}. "coupons" {id, uid, title, money, sytjMoney (least order amount),
 * masterId ("" = any provider), endtime "yyyy-MM-dd", status "0" unused / "1" used}. "invoices"
 * {id, uid, type, orderId, orderNum, money, title, taxNum, email, adtime}. "cancelReasons" {id,
 * title}. "evaluations" {id, orderId, uid (buyer), masterId, content, score "1".."5", isAnonymity,
 * adtime}. "couponTemplates" {id, title, money, sytjMoney, days (valid for), minPay (least service
 * payment that earns it)}: the coupon offered after paying; receiveCoupon turns it into a "coupons" row.
 *
 * Payments, shared by every area: a row that costs money carries orderNum (the number the app pays:
 * balancePayOrder's orderNum, BeeCloud's billNum before its 4 random digits), uid (the payer), money
 * (the amount due) and payStatus "0" unpaid / "1" paid. Its table follows the pay screen's type
 * (AppConsts.PAYTYPE, sent as balancePayOrder's type): 0 "orders" (payService readies it), 1..5
 * CommunityCmds.PAY_TABLES (news, interactives, assets, newsOpenings, joins). balancePayOrder pays
 * it from the user's balance (AccountCmds.addMoney records it) and sets payStatus "1".
 */
class OrderCmds {

    static void register(StubServer s) {
        // {uid, yjType "0" buyer / "1" provider, ejType (the list's tab), nowPage, keyword?} -> one
        // page of the user's orders in that tab, newest first, those whose number, title, content or
        // category hold the keyword when one is sent; number1..3 = the user's orders in this role
        // waiting to be taken, to be served, to be confirmed.
        s.register("orderList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            boolean provider = "1".equals(Res.arg(req, "yjType"));
            List<String> statuses = tab(provider, Res.arg(req, "ejType"));
            String keyword = Res.arg(req, "keyword");
            int[] counts = new int[3];
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> order : db.table("orders")) {
                if (!isMine(db, order, uid, provider)) {
                    continue;
                }
                String status = str(order, "status");
                int at = Arrays.asList("2", "3", "4").indexOf(status);
                if (at >= 0) {
                    counts[at]++;
                }
                if (statuses != null && !statuses.contains(status)) {
                    continue;
                }
                if (!keyword.isEmpty() && !(str(order, "orderNum") + "\n" + str(order, "title") + "\n"
                        + str(order, "content") + "\n" + str(order, "categoryName")).contains(keyword)) {
                    continue;
                }
                rows.add(0, orderRow(db, order));
            }
            Map<String, Object> res = Res.page(rows, req);
            res.put("number1", String.valueOf(counts[0]));
            res.put("number2", String.valueOf(counts[1]));
            res.put("number3", String.valueOf(counts[2]));
            return res;
        });

        // {orderId}: the provider takes the order (待接单 -> 待服务).
        s.register("agreeToOrder", (req, db) -> move(db, req, "2", "3", "jiedanTime"));
        // {orderId}: the provider has done the work (待服务 -> 待确认).
        s.register("applyAcceptance", (req, db) -> move(db, req, "3", "4", "wanchengTime"));
        // {orderId}: the buyer confirms it (待确认 -> 待评价).
        s.register("confirmOrder", (req, db) -> move(db, req, "4", "5", "querenTime"));

        // {orderId, reason}: the buyer cancels, or the provider refuses, an order not yet taken.
        s.register("cancelOrder", (req, db) -> {
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null) {
                return Res.fail("订单不存在");
            }
            if (!"1".equals(order.get("status")) && !"2".equals(order.get("status"))) {
                return Res.fail("订单状态已变化，请刷新");
            }
            order.put("status", "7");
            order.put("qxReason", Res.arg(req, "reason"));
            order.put("quxiaoTime", now());
            return Res.ok();
        });

        // {orderId, type "0" agree / "1" refuse}: the provider answers a refund request; agreed, what
        // the buyer paid goes back to their balance.
        s.register("agreeOrRefuseRefund", (req, db) -> {
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null) {
                return Res.fail("订单不存在");
            }
            if (!"8".equals(order.get("status"))) {
                return Res.fail("订单状态已变化，请刷新");
            }
            order.put("status", "0".equals(Res.arg(req, "type")) ? "9" : "10");
            Map<String, Object> buyer = db.user(str(order, "uid"));
            if ("9".equals(order.get("status")) && buyer != null && money(str(order, "payMoney")).signum() > 0) {
                AccountCmds.addMoney(db, buyer, "订单退款", money(str(order, "payMoney")));
            }
            return Res.ok();
        });

        // {uid, orderId, nowPage} -> one page of the providers who signed up for the order, shown
        // as the provider lists show them.
        s.register("signUpList", (req, db) -> {
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null) {
                return Res.fail("订单不存在");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> signUp : signUps(db, str(order, "id"))) {
                Map<String, Object> user = db.user(str(signUp, "uid"));
                if (user == null) {
                    continue;
                }
                Map<String, Object> point = servicePoint(db, str(user, "uid"));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", str(signUp, "id"));
                row.put("uid", str(user, "uid"));
                row.put("userIcon", db.url(str(user, "userIcon")));
                row.put("nickName", str(user, "nickName"));
                row.put("grade", str(user, "grade"));
                String price = str(signUp, "price");
                row.put("price", price.isEmpty() ? str(order, "price") : price);
                row.put("address", point == null ? str(user, "address") : str(point, "address"));
                row.put("adtime", str(signUp, "adtime"));
                rows.add(row);
            }
            return Res.page(rows, req);
        });

        // {uid (the buyer), orderId, masterId (a provider who signed up)}: hands the open order to
        // that provider (待选择 -> 待接单).
        s.register("selectMaster", (req, db) -> {
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null) {
                return Res.fail("订单不存在");
            }
            if (!Res.arg(req, "uid").equals(order.get("uid"))) {
                return Res.fail("只有下单用户可以选择服务商");
            }
            if (!"1".equals(order.get("status"))) {
                return Res.fail("订单状态已变化，请刷新");
            }
            String masterId = Res.arg(req, "masterId");
            boolean signedUp = false;
            for (Map<String, Object> signUp : signUps(db, str(order, "id"))) {
                signedUp |= masterId.equals(signUp.get("uid"));
            }
            if (!signedUp) {
                return Res.fail("该服务商未报名此订单");
            }
            order.put("masterId", masterId);
            order.put("status", "2");
            return Res.ok();
        });

        // {uid, masterId?, totalMoney?, nowPage?} -> one page of the user's unused, unexpired
        // coupons that fit the provider and the amount when those are sent, with this screen's ad.
        s.register("findAvailableCouponList", (req, db) -> {
            String uid = Res.arg(req, "uid");
            String masterId = Res.arg(req, "masterId");
            String totalMoney = Res.arg(req, "totalMoney");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : db.table("coupons")) {
                String couponMaster = str(coupon, "masterId");
                if (!uid.equals(coupon.get("uid")) || !"0".equals(coupon.get("status"))
                        || str(coupon, "endtime").compareTo(today) < 0
                        || (!masterId.isEmpty() && !couponMaster.isEmpty() && !couponMaster.equals(masterId))
                        || (!totalMoney.isEmpty() && num(totalMoney) < num(str(coupon, "sytjMoney")))) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                for (String key : new String[]{"id", "title", "money", "sytjMoney", "masterId", "endtime"}) {
                    row.put(key, str(coupon, key));
                }
                rows.add(row);
            }
            Map<String, Object> res = Res.page(rows, req);
            Res.ad(res, db, "coupon", "bottomAdImage", "thirdLink");
            return res;
        });

        // {uid, type "0" service order / "1" interactive / "2" asset, orderId, orderNum, money, title,
        // taxNum, email}: records an invoice request, once per order; a service order must be done
        // (待评价 or 已完成), a join ("joins", see CommunityCmds) is marked isApply "1".
        s.register("applyInvoice", (req, db) -> {
            String uid = Res.arg(req, "uid");
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (Res.arg(req, "title").isEmpty() || Res.arg(req, "taxNum").isEmpty() || Res.arg(req, "email").isEmpty()) {
                return Res.fail("请填写完整的开票信息");
            }
            String type = Res.arg(req, "type");
            String orderId = Res.arg(req, "orderId");
            String orderNum = Res.arg(req, "orderNum");
            Map<String, Object> join = null;
            if ("0".equals(type)) {
                Map<String, Object> order = db.byId("orders", orderId);
                if (order == null || !uid.equals(order.get("uid"))) {
                    return Res.fail("订单不存在");
                }
                if (!"5".equals(order.get("status")) && !"6".equals(order.get("status"))) {
                    return Res.fail("订单完成后才能申请开票");
                }
            } else {
                for (Map<String, Object> row : db.table("joins")) {
                    if (uid.equals(row.get("uid")) && (orderId.equals(row.get("orderId")) || orderId.equals(row.get("id"))
                            || (!orderNum.isEmpty() && orderNum.equals(row.get("orderNum"))))) {
                        join = row;
                    }
                }
                if (join == null) {
                    return Res.fail("订单不存在");
                }
            }
            for (Map<String, Object> invoice : db.table("invoices")) {
                if (type.equals(invoice.get("type")) && orderId.equals(invoice.get("orderId"))) {
                    return Res.fail("该订单已申请过开票");
                }
            }
            if (join != null) {
                join.put("isApply", "1");
            }
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("id", db.nextId("invoices"));
            for (String key : new String[]{"uid", "type", "orderId", "orderNum", "money", "title", "taxNum", "email"}) {
                invoice.put(key, Res.arg(req, key));
            }
            invoice.put("adtime", now());
            db.table("invoices").add(invoice);
            return Res.ok();
        });

        // {orderId} -> the order as the lists show it, with its payment and times.
        s.register("orderDetail", (req, db) -> {
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null) {
                return Res.fail("订单不存在");
            }
            Map<String, Object> res = Res.ok();
            res.putAll(orderRow(db, order));
            res.put("payMoney", str(order, "payMoney").isEmpty() ? str(order, "price") : str(order, "payMoney"));
            for (String key : new String[]{"beginTime", "endTime", "yhMoney", "video", "videoImage", "isHorizontal"}) {
                res.put(key, key.startsWith("video") ? db.url(str(order, key)) : str(order, key));
            }
            return res;
        });

        // {} -> the reasons a buyer may give for cancelling.
        s.register("reasonList", (req, db) -> {
            Map<String, Object> res = Res.ok();
            res.put("dataList", db.table("cancelReasons"));
            return res;
        });

        // {orderId, refundDesc, images[]}: the buyer asks for a refund of an order being served or
        // done (待服务..已完成 -> 退款中).
        s.register("refundOrder", (req, db) -> {
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null) {
                return Res.fail("订单不存在");
            }
            if (Res.arg(req, "refundDesc").isEmpty()) {
                return Res.fail("请输入退款原因");
            }
            if (!Arrays.asList("3", "4", "5", "6").contains(str(order, "status"))) {
                return Res.fail("订单状态已变化，请刷新");
            }
            order.put("status", "8");
            order.put("refundDesc", Res.arg(req, "refundDesc"));
            order.put("refundImages", req.get("images") instanceof List ? req.get("images") : new ArrayList<>());
            order.put("refundTime", now());
            return Res.ok();
        });

        // {uid, orderId, isAnonymity, content, score "1".."5"}: the buyer reviews the provider (待评价 -> 已完成).
        s.register("evaluateOrder", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (order == null || !uid.equals(order.get("uid"))) {
                return Res.fail("订单不存在");
            }
            String score = Res.arg(req, "score");
            if (Res.arg(req, "content").isEmpty() || !score.matches("[1-5]")) {
                return Res.fail("请填写评价内容并评分");
            }
            if (!"5".equals(order.get("status"))) {
                return Res.fail("订单状态已变化，请刷新");
            }
            Map<String, Object> evaluation = new LinkedHashMap<>();
            evaluation.put("id", db.nextId("evaluations"));
            evaluation.put("orderId", str(order, "id"));
            evaluation.put("uid", uid);
            evaluation.put("masterId", str(order, "masterId"));
            evaluation.put("content", Res.arg(req, "content"));
            evaluation.put("score", score);
            evaluation.put("isAnonymity", "1".equals(Res.arg(req, "isAnonymity")) ? "1" : "0");
            evaluation.put("adtime", now());
            db.table("evaluations").add(evaluation);
            order.put("status", "6");
            order.put("pingjiaTime", now());
            return Res.ok();
        });

        // {uid, orderId (the order's id), payMoney, couponId?}: readies a service order not yet paid
        // for payment at its price less the coupon -> its orderNum, and the coupon offered once paid
        // (couponId, money, title, sytjMoney).
        s.register("payService", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (order == null || !uid.equals(order.get("uid"))) {
                return Res.fail("订单不存在");
            }
            if (!str(order, "payMoney").isEmpty()) {
                return Res.fail("订单已支付");
            }
            if (!"1".equals(order.get("status")) && !"2".equals(order.get("status"))) {
                return Res.fail("订单状态已变化，请刷新");
            }
            BigDecimal price = money(str(order, "price"));
            BigDecimal off = BigDecimal.ZERO;
            String couponId = Res.arg(req, "couponId");
            if (!couponId.isEmpty()) {
                Map<String, Object> coupon = usableCoupon(db, couponId, uid, str(order, "masterId"), price);
                if (coupon == null) {
                    return Res.fail("优惠券不可用");
                }
                off = money(str(coupon, "money")).min(price);
            }
            BigDecimal pay = price.subtract(off);
            if (!Res.arg(req, "payMoney").isEmpty() && money(Res.arg(req, "payMoney")).compareTo(pay) != 0) {
                return Res.fail("支付金额有误");
            }
            order.put("money", pay.toPlainString());
            order.put("payStatus", "0");
            order.put("couponId", couponId);
            Map<String, Object> offer = null;
            for (Map<String, Object> t : db.table("couponTemplates")) {
                if (price.compareTo(money(str(t, "minPay"))) >= 0
                        && (offer == null || money(str(t, "minPay")).compareTo(money(str(offer, "minPay"))) > 0)) {
                    offer = t;
                }
            }
            order.put("sendCouponId", offer == null ? "" : str(offer, "id"));
            Map<String, Object> res = Res.ok();
            res.put("orderNum", str(order, "orderNum"));
            if (offer != null) {
                res.put("couponId", str(offer, "id"));
                res.put("money", str(offer, "money"));
                res.put("title", str(offer, "title"));
                res.put("sytjMoney", str(offer, "sytjMoney"));
            }
            return res;
        });

        // {uid, orderNum, payMoney, type (the pay screen's type)}: pays an unpaid row (see the
        // header) from the user's balance; a service order's coupon is used.
        s.register("balancePayOrder", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> user = db.user(uid);
            if (user == null) {
                return Res.fail("请先登录");
            }
            int type = (int) num(Res.arg(req, "type"));
            String table = type == 0 ? "orders" : type < CommunityCmds.PAY_TABLES.length ? CommunityCmds.PAY_TABLES[type] : null;
            Map<String, Object> row = null;
            for (Map<String, Object> r : table == null ? new ArrayList<Map<String, Object>>() : db.table(table)) {
                if (r.containsKey("payStatus") && Res.arg(req, "orderNum").equals(r.get("orderNum"))) {
                    row = r;
                }
            }
            if (row == null || !uid.equals(row.get("uid"))) {
                return Res.fail("订单不存在");
            }
            if ("1".equals(row.get("payStatus"))) {
                return Res.fail("订单已支付");
            }
            BigDecimal pay = money(str(row, "money"));
            if (!Res.arg(req, "payMoney").isEmpty() && money(Res.arg(req, "payMoney")).compareTo(pay) != 0) {
                return Res.fail("支付金额有误");
            }
            if (money(str(user, "balance")).compareTo(pay) < 0) {
                return Res.fail("余额不足");
            }
            if (!str(row, "couponId").isEmpty()) {
                Map<String, Object> coupon = usableCoupon(db, str(row, "couponId"), uid, str(row, "masterId"), BigDecimal.ZERO);
                if (coupon == null) {
                    return Res.fail("优惠券不可用");
                }
                coupon.put("status", "1");
                row.put("yhMoney", money(str(row, "price")).subtract(pay).toPlainString());
            }
            AccountCmds.addMoney(db, user, "订单支付", pay.negate());
            row.put("payStatus", "1");
            row.put("payTime", now());
            if (type == 0) {
                row.put("payMoney", pay.toPlainString());
            }
            Map<String, Object> res = Res.ok();
            res.put("balance", user.get("balance"));
            return res;
        });

        // {couponId (a couponTemplates id), uid}: claims the coupon offered for one of the user's paid
        // service orders, once; it is valid for the template's days.
        s.register("receiveCoupon", (req, db) -> {
            String uid = Res.arg(req, "uid");
            Map<String, Object> template = db.byId("couponTemplates", Res.arg(req, "couponId"));
            if (db.user(uid) == null) {
                return Res.fail("请先登录");
            }
            if (template == null) {
                return Res.fail("优惠券不存在");
            }
            Map<String, Object> paid = null;
            for (Map<String, Object> order : db.table("orders")) {
                if (uid.equals(order.get("uid")) && "1".equals(order.get("payStatus")) && !"1".equals(order.get("couponReceived"))
                        && str(template, "id").equals(order.get("sendCouponId"))) {
                    paid = order;
                }
            }
            if (paid == null) {
                return Res.fail("没有可领取的优惠券");
            }
            paid.put("couponReceived", "1");
            Calendar end = Calendar.getInstance();
            end.add(Calendar.DAY_OF_MONTH, (int) num(str(template, "days")));
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("id", db.nextId("coupons"));
            coupon.put("uid", uid);
            for (String key : new String[]{"title", "money", "sytjMoney"}) {
                coupon.put(key, str(template, key));
            }
            coupon.put("masterId", "");
            coupon.put("endtime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            coupon.put("status", "0");
            db.table("coupons").add(coupon);
            return Res.ok();
        });
    }

    /** The user's unused, unexpired coupon that fits the provider and an amount of price, or null. */
    private static Map<String, Object> usableCoupon(Store db, String couponId, String uid, String masterId, BigDecimal price) {
        Map<String, Object> coupon = db.byId("coupons", couponId);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        if (coupon == null || !uid.equals(coupon.get("uid")) || !"0".equals(coupon.get("status"))
                || str(coupon, "endtime").compareTo(today) < 0
                || (!str(coupon, "masterId").isEmpty() && !str(coupon, "masterId").equals(masterId))
                || (price.signum() > 0 && price.compareTo(money(str(coupon, "sytjMoney"))) < 0)) {
            return null;
        }
        return coupon;
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** Status codes of a list tab (ejType) for the role; null = every status (全部). */
    private static List<String> tab(boolean provider, String ejType) {
        String[] statuses;
        switch (ejType) {
            case "1":
                statuses = provider ? new String[]{"2"} : new String[]{"1", "2"};
                break;
            case "2":
                statuses = new String[]{"3"};
                break;
            case "3":
                statuses = new String[]{"4"};
                break;
            case "4":
                statuses = provider ? new String[]{"8", "9", "10"} : new String[]{"5", "6"};
                break;
            case "5":
                statuses = provider ? new String[]{"1"} : null;
                break;
            default:
                statuses = null;
        }
        return statuses == null ? null : Arrays.asList(statuses);
    }

    /** The buyer's own orders; for a provider the orders handed to them and the open ones they signed up for. */
    private static boolean isMine(Store db, Map<String, Object> order, String uid, boolean provider) {
        if (!provider) {
            return uid.equals(order.get("uid"));
        }
        if (uid.equals(order.get("masterId"))) {
            return true;
        }
        if ("1".equals(order.get("status"))) {
            for (Map<String, Object> signUp : signUps(db, str(order, "id"))) {
                if (uid.equals(signUp.get("uid"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** An order as the lists show it: full image URLs, the buyer's name, the provider's (sp*) details. */
    private static Map<String, Object> orderRow(Store db, Map<String, Object> order) {
        Map<String, Object> row = new LinkedHashMap<>(order);
        row.put("descImages", urls(db, order.get("descImages")));
        row.put("refundImages", urls(db, order.get("refundImages")));
        Map<String, Object> buyer = db.user(str(order, "uid"));
        row.put("nickName", buyer == null ? "" : str(buyer, "nickName"));
        Map<String, Object> master = db.user(str(order, "masterId"));
        for (String key : new String[]{"spId", "spName", "spUserIcon", "spTelephone", "spCatetoryName", "spLngAndLat"}) {
            row.put(key, "");
        }
        if (master != null) {
            Map<String, Object> point = servicePoint(db, str(master, "uid"));
            row.put("spId", str(master, "uid"));
            row.put("spName", str(master, "nickName"));
            row.put("spUserIcon", db.url(str(master, "userIcon")));
            row.put("spTelephone", str(master, "phone"));
            row.put("spCatetoryName", str(order, "categoryName"));
            row.put("spLngAndLat", point == null ? "" : str(point, "lngAndLat"));
        }
        row.put("signUpNum", String.valueOf(signUps(db, str(order, "id")).size()));
        return row;
    }

    /** Moves the order "orderId" from one status to the next and stamps the time under timeKey. */
    private static Map<String, Object> move(Store db, Map<String, Object> req, String from, String to, String timeKey) {
        Map<String, Object> order = db.byId("orders", Res.arg(req, "orderId"));
        if (order == null) {
            return Res.fail("订单不存在");
        }
        if (!from.equals(order.get("status"))) {
            return Res.fail("订单状态已变化，请刷新");
        }
        order.put("status", to);
        order.put(timeKey, now());
        return Res.ok();
    }

    private static List<Map<String, Object>> signUps(Store db, String orderId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> signUp : db.table("signUps")) {
            if (orderId.equals(signUp.get("orderId"))) {
                rows.add(signUp);
            }
        }
        return rows;
    }

    /** The provider's service point ("servicePoints", see ServiceCmds), or null. */
    private static Map<String, Object> servicePoint(Store db, String uid) {
        for (Map<String, Object> point : db.table("servicePoints")) {
            if (uid.equals(point.get("uid"))) {
                return point;
            }
        }
        return null;
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
