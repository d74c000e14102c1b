/*
 * Exercises the buttons on order list rows for buyers (yjType "0") and providers ("1") by status.
 * The tests switch logins between user 1 and user 2 to watch both sides of one order. After each
 * action the row either leaves its status page or changes its status label, and the other side's
 * list or the buyer's wallet is checked to follow. tap() picks the row's left button when it shows
 * the given text and otherwise taps the right one.
 */
package lxkj.com.o2o.orders;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.UserWalletAct;
import lxkj.com.o2o.ui.fragment.map.LocationMapFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: the row buttons by status and role; each action moves the stored order and the lists follow. */
public class RowActionsTest extends OrdersTestBase {

    /**
     * The left button is chosen only when it is shown and its text matches; otherwise btnRight is
     * tapped without checking its text.
     */
    private static void tap(View root, String title, String button) throws Exception {
        View row = row(root, title);
        TextView left = row.findViewById(R.id.btnLeft);
        (left.isShown() && button.equals(left.getText().toString()) ? left : row.findViewById(R.id.btnRight)).performClick();
    }

    @Test
    public void providerTakesAndFinishesAnOrderAndTheBuyerConfirmsIt() throws Exception {
        loginAs("2", "13800000002");
        View toTake = orderList("1", "1").findViewById(R.id.recyclerView);
        // On the provider's status 1 page, 同意 takes the order, so it leaves that page.
        tap(toTake, "空调清洗加氟", "同意");
        shows(toTake, "空调清洗加氟", false);

        View toServe = orderList("1", "2").findViewById(R.id.recyclerView);
        assertTrue(texts(row(toServe, "空调清洗加氟")).contains("待服务"));
        // 申请验收 moves the order on from the 待服务 page.
        tap(toServe, "空调清洗加氟", "申请验收");
        shows(toServe, "空调清洗加氟", false);

        loginAs("1", "13800000001");
        View toConfirm = orderList("0", "3").findViewById(R.id.recyclerView);
        // The buyer's 确认完成 on the status 3 page moves it to status 4, where it shows 待评价 with both
        // follow-up buttons.
        tap(toConfirm, "空调清洗加氟", "确认完成");
        shows(toConfirm, "空调清洗加氟", false);
        View done = orderList("0", "4").findViewById(R.id.recyclerView);
        assertTrue(texts(row(done, "空调清洗加氟")).containsAll(Arrays.asList("待评价", "申请开票", "去评价")));
    }

    @Test
    public void providerRefusesAnOrderAndARefund() throws Exception {
        loginAs("2", "13800000002");
        // The provider's 全部 page keeps rows after an action, so the test waits for the label to
        // change instead of the row to go.
        View all = orderList("1", "0").findViewById(R.id.recyclerView);
        // Refusing an order not yet taken cancels it, while refusing a refund marks it 已拒绝.
        tap(all, "空调清洗加氟", "拒绝");
        waitUntil("已取消", () -> texts(row(all, "空调清洗加氟")).contains("已取消"));
        tap(all, "深度保洁", "拒绝");
        waitUntil("已拒绝", () -> texts(row(all, "深度保洁")).contains("已拒绝"));

        loginAs("1", "13800000001");
        View mine = orderList("0", "0").findViewById(R.id.recyclerView);
        // The buyer sees the cancellation with its 取消原因： label.
        assertTrue(texts(row(mine, "空调清洗加氟")).containsAll(Arrays.asList("已取消", "取消原因：")));
        assertTrue(texts(row(mine, "深度保洁")).contains("已拒绝"));
    }

    @Test
    public void providerAgreesToARefundAndTheBuyerGetsTheMoneyBack() throws Exception {
        loginAs("2", "13800000002");
        // The provider's status 4 page holds the order whose refund is pending.
        View refunds = orderList("1", "4").findViewById(R.id.recyclerView);
        tap(refunds, "深度保洁", "同意");
        waitUntil("已退款", () -> texts(row(refunds, "深度保洁")).contains("已退款"));

        loginAs("1", "13800000001");
        UserWalletAct wallet = Robolectric.buildActivity(UserWalletAct.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tvBalance);
        // Agreeing to the refund must bring the buyer's wallet balance to 350.00.
        waitUntil("the balance", () -> "350.00".equals(balance.getText().toString()));
    }

    @Test
    public void buyerViewsTheProvidersPlaceWhileWaitingForService() throws Exception {
        loginAs("2", "13800000002");
        // User 2 as buyer, on the status 2 page where the order waits for service.
        NaviActivity list = orderList("0", "2");
        tap(list.findViewById(R.id.recyclerView), "擦玻璃", "查看位置");
        // 查看位置 starts a NaviActivity that hosts LocationMapFra.
        Intent map = nextStarted(list);
        assertEquals(LocationMapFra.class.getName(), map.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        DataListBean bean = (DataListBean) map.getSerializableExtra("bean");
        assertEquals("张三", bean.spName);
        // The map gets the order bean with the provider's name and the position as one
        // "longitude,latitude" string.
        assertEquals("113.66,34.78", bean.spLngAndLat);
    }
}
