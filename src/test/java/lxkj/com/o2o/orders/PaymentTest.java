/*
 * Drives PayOrderFra and the screens around it: choosing a coupon, paying from the balance, the
 * messages left when payment cannot go through, the success screen with its return coupon and way
 * home, and the user's coupon list. AppConsts.PAYTYPE is static state read by the pay and success
 * screens, so each test sets it before opening them. Orders other than the service order are
 * placed with cmd(), and the answer's orderNum, totalMoney and balance are passed to the pay
 * screen as its caller would pass them. Balances are traced across payments: each balance payment
 * lowers the next shown balance by the amount paid.
 */
package lxkj.com.o2o.orders;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.UserWalletAct;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.ui.fragment.order.PaySuccessFra;
import lxkj.com.o2o.ui.fragment.order.SelectCouponFra;
import lxkj.com.o2o.ui.fragment.user.CouponListFra;
import lxkj.com.o2o.ui.fragment.user.UserZcFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 5 to 7: paying (balance, BeeCloud, coupons), the success screen and its way back, my coupons. */
public class PaymentTest extends OrdersTestBase {

    /**
     * Channel 0 taps pay with no box checked; any other value is the id of the CheckBox to check
     * first.
     */
    private static void payWith(NaviActivity pay, int channel) {
        if (channel != 0) {
            ((CheckBox) pay.findViewById(channel)).setChecked(true);
        }
        pay.findViewById(R.id.tvPay).performClick();
    }

    private static String text(NaviActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * The label is written as "(￥" + balance + ")", so "200.00" must show as (￥200.00); it is
     * polled because the balance may be filled in after the screen opens.
     */
    private static void balanceShows(NaviActivity pay, String balance) throws Exception {
        waitUntil("the balance", () -> text(pay, R.id.tv_balance).equals("(￥" + balance + ")"));
    }

    @Test
    public void serviceOrderIsPaidFromTheBalanceWithACouponAndOffersOneBack() throws Exception {
        loginAs("1", "13800000001");
        // MainActivity is kept as a controller so the test can later pause and resume it and read
        // which tab it switched to.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // As PushXuQiuFra opens it for the open order it just published.
        AppConsts.PAYTYPE = 0;
        // A 120 order with a 200.00 balance and one usable coupon.
        NaviActivity pay = openFra(PayOrderFra.class, "orderNum", "1", "money", "120", "balance", "200.00", "availableCount", "1");
        balanceShows(pay, "200.00");
        assertEquals("1张可用", text(pay, R.id.tvAvailableCount));
        pay.findViewById(R.id.llYhq).performClick();
        // The coupon chooser's intent is kept so its result can be delivered back to the pay
        // screen.
        Intent pick = nextStarted(pay);
        NaviActivity coupons = open(pick);
        View coupon = row(coupons.findViewById(R.id.recyclerView), "满100元可用");
        // A pull past the end of the one-page list ends at once.
        TwinklingRefreshLayout list = coupons.findViewById(R.id.refreshLayout);
        // A press at y=500, a move to 460 and then to 100, and a release: an upward pull of 400 px
        // at x=100.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 460}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 100, e[1], 0));
        }
        // The layout's third child must be GONE right after the release, with no wait.
        assertEquals(View.GONE, list.getChildAt(2).getVisibility());
        // Tapping a coupon finishes the chooser with a result.
        coupon.performClick();
        assertTrue(coupons.isFinishing());
        // That result, with the chooser's result code and intent, is delivered to the pay screen
        // by hand.
        shadowOf(pay).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 120 less the chosen coupon gives 110 to pay.
        assertEquals("110", text(pay, R.id.tvMoney));

        payWith(pay, 0);
        // With no channel checked, paying only shows a toast.
        waitUntil("no channel caught", () -> "请选择支付方式！".equals(lastToast()));
        payWith(pay, R.id.cb_Balance);
        waitUntil("paid", pay::isFinishing);
        assertEquals("支付成功！", lastToast());

        // After payment the pay screen starts the success screen.
        NaviActivity success = open(nextStarted(pay));
        assertTrue(hosted(success) instanceof PaySuccessFra);
        // It offers a 下单返券 coupon (5 off, 满50元可用) and a link to the order.
        assertTrue(texts(success.findViewById(R.id.fragContainer)).containsAll(java.util.Arrays.asList(
                "感谢！您下单成功", "下单返券", "满50元可用", "5", "查看订单详情")));
        success.findViewById(R.id.tvUse).performClick();
        waitUntil("the coupon claimed", () -> "领取成功！".equals(lastToast()));
        // Once claimed, the coupon block is no longer shown.
        assertFalse(success.findViewById(R.id.llCoupon).isShown());
        success.findViewById(R.id.tvToHome).performClick();
        assertTrue(success.isFinishing());
        // Resuming MainActivity lets it act on the way home; with PAYTYPE 0 it lands on tab 3.
        main.pause().resume();
        assertEquals(3, main.get().mTabHost.getCurrentTab());

        View mine = openFra(CouponListFra.class).findViewById(R.id.recyclerView);
        row(mine, "下单返券");
        // The used 满100元可用 coupon is gone from the list and the claimed one is there.
        assertFalse(texts(mine).contains("满100元可用"));
        TextView wallet = Robolectric.buildActivity(UserWalletAct.class).setup().get().findViewById(R.id.tvBalance);
        // 200.00 less the 110 paid leaves 90.00.
        waitUntil("the balance", () -> "90.00".equals(wallet.getText().toString()));
    }

    @Test
    public void leavingBeforeTheAnswerArrivesDoesNotCrash() throws Exception {
        loginAs("1", "13800000001");
        // Each screen is opened with the arguments its caller puts and closed before its request
        // is answered.
        closeBeforeAnswer(SelectCouponFra.class, "totalMoney", "120");
        closeBeforeAnswer(PayOrderFra.class, "money", "1");
    }

    @Test
    public void aJoinIsPaidFromTheBalanceOnlyOnce() throws Exception {
        loginAs("1", "13800000001");
        // A join paid with 30.00 from user 1's 200.00.
        ResultBean join = cmd("cmd", "joinInteractiveOrAssets", "uid", "1", "id", "3", "type", "0", "name", "张三",
                "telephone", "13800000001", "address", "郑州市金水区", "joinNum", "1", "payMoney", "30.00");
        AppConsts.PAYTYPE = 5;
        for (int i = 0; i < 2; i++) {
            // Both passes get the same join answer, balance included, yet the second shows 170.00,
            // so the shown balance follows the account after the first payment.
            NaviActivity pay = openFra(PayOrderFra.class, "orderNum", join.orderNum, "money", join.totalMoney, "balance", join.balance);
            // The coupon row is hidden for this pay type.
            assertFalse(pay.findViewById(R.id.llYhq).isShown());
            balanceShows(pay, i == 0 ? "200.00" : "170.00");
            payWith(pay, R.id.cb_Balance);
            answered();
            if (i == 0) {
                assertTrue(pay.isFinishing());
                NaviActivity success = open(nextStarted(pay));
                assertEquals("恭喜您购买付款成功！", text(success, R.id.tvHint));
            } else {
                // Paying again is refused with 订单已支付 and the screen stays open.
                assertEquals("订单已支付", lastToast());
                assertFalse(pay.isFinishing());
            }
        }
    }

    @Test
    public void publishingAndUnlockingArePaidFromTheBalanceToo() throws Exception {
        loginAs("1", "13800000001");
        // Fields are joined with commas and split again in cmd below, so no value here may contain
        // a comma.
        String item = "title,亲子烘焙,beginTime,2030-06-01 09:00:00,endTime,2030-06-01 12:00:00,cutoffTime,2030-05-30 12:00:00,"
                + "address,郑州市金水区,telephone,13800000001,count,10,price,20";
        String[] orders = {
                "cmd,publishNews,uid,1,categoryId,2,title,内参一则,content,内容,isTop,0,payMoney,1.00",
                "cmd,publishInteractiveOrAssets,uid,1,type,0,categoryId,4,payMoney,2.00," + item,
                "cmd,publishInteractiveOrAssets,uid,1,type,1,categoryId,5,payMoney,5.00," + item,
                "cmd,openEncryption,uid,1,categoryId,2,days,3,payMoney,3.00"};
        // balances[k] is the balance before order k+1 is paid: 200.00 − 1.00 = 199.00, − 2.00 =
        // 197.00, − 5.00 = 192.00, − 3.00 = 189.00.
        String[] balances = {"200.00", "199.00", "197.00", "192.00", "189.00"};
        for (int type = 1; type <= 4; type++) {
            ResultBean order = cmd(orders[type - 1].split(","));
            // Order k is paid with PAYTYPE k, so types 1 to 4 follow the order list above.
            AppConsts.PAYTYPE = type;
            NaviActivity pay = openFra(PayOrderFra.class, "orderNum", order.orderNum, "money", order.totalMoney, "balance", order.balance);
            balanceShows(pay, balances[type - 1]);
            payWith(pay, R.id.cb_Balance);
            waitUntil("paid", pay::isFinishing);
        }
        // A fresh pay screen opened with only a money argument still shows the final 189.00.
        balanceShows(openFra(PayOrderFra.class, "money", "1"), balances[4]);
    }

    @Test
    public void tooLittleBalanceNoChannelAndBeeCloudLeaveItUnpaid() throws Exception {
        // User 2 starts with 50.00, less than the 100.00 this join costs.
        loginAs("2", "13800000002");
        ResultBean join = cmd("cmd", "joinInteractiveOrAssets", "uid", "2", "id", "4", "type", "0", "name", "李四",
                "telephone", "13800000002", "address", "郑州市二七区", "joinNum", "2", "payMoney", "100.00");
        AppConsts.PAYTYPE = 5;
        NaviActivity pay = openFra(PayOrderFra.class, "orderNum", join.orderNum, "money", join.totalMoney, "balance", join.balance);
        balanceShows(pay, "50.00");
        payWith(pay, 0);
        // The checks come in this order: no channel, then a balance too small for the amount.
        assertEquals("请选择支付方式！", lastToast());
        payWith(pay, R.id.cb_Balance);
        assertEquals("余额不足，请选择其他方式！", lastToast());
        payWith(pay, R.id.cb_Alipay);
        // Alipay goes out to BeeCloud, so its failure toast arrives later and is polled.
        waitUntil("BeeCloud's answer", () -> lastToast().startsWith("支付失败") && lastToast().contains("订单未支付"));
        payWith(pay, R.id.cb_WeChat);
        // WeChat stops before any request with the not-installed toast.
        assertEquals("您尚未安装微信或者安装的微信版本不支持", lastToast());
        // None of the attempts started another screen, and the pay screen stays open.
        assertNull(nextStarted(pay));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void leavingTheSuccessScreenClosesTheScreensAboveTheTabsAndOpensThePaidKindsTab() throws Exception {
        loginAs("1", "13800000001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Both arrays are indexed by PAYTYPE; index 0 is unused, and -1 marks no tab.
        String[] hints = {null, "发布成功！", "发布成功！", "发布成功！", "恭喜您购买付款成功！", "恭喜您购买付款成功！"};
        int[] tabs = {-1, 1, 2, 0, 1, 0};
        for (int type = 1; type <= 5; type++) {
            AppConsts.PAYTYPE = type;
            // An order list is opened below the success screen to show that screens above the tabs
            // are closed too.
            NaviActivity below = orderList("0", "0");
            NaviActivity success = openFra(PaySuccessFra.class);
            assertEquals(hints[type], text(success, R.id.tvHint));
            success.findViewById(R.id.tvToHome).performClick();
            // tvToHome finishes the success screen and the list below it.
            assertTrue(success.isFinishing() && below.isFinishing());
            // The tab switch is read after MainActivity resumes: types 1 to 5 land on tabs 1, 2,
            // 0, 1 and 0.
            main.pause().resume();
            assertEquals(tabs[type], main.get().mTabHost.getCurrentTab());
            if (type == 3) {
                // Type 3 also starts a UserZcFra screen.
                assertEquals(UserZcFra.class.getName(), nextStarted(success).getStringExtra(NaviActivity.EXTRA_FRAGMENT));
            }
        }
    }

    @Test
    public void myCouponsListTheUsableOnesFromTheMineTab() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is the tab that holds tvYhq, as the wait below checks.
        main.mTabHost.setCurrentTab(4);
        waitUntil("the Mine tab", () -> main.findViewById(R.id.tvYhq) != null);
        main.findViewById(R.id.tvYhq).performClick();
        NaviActivity coupons = open(nextStarted(main));
        assertTrue(hosted(coupons) instanceof CouponListFra);
        View list = coupons.findViewById(R.id.recyclerView);
        // Usable coupons show their expiry date.
        assertTrue(texts(row(list, "满100元可用")).contains("有效期至：2030-12-31"));
        row(list, "李四服务专用券");
        // Coupons not usable by this user are left out of the list.
        assertFalse(texts(list).contains("新人券"));
        assertFalse(texts(list).contains("满50元可用"));
    }
}
