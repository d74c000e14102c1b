/*
 * Tests of publishing a demand with PushXuQiuFra. The first test goes from the home "+" through
 * the category grid, the form, the address picker and the submit to the payment screen's
 * arguments. It then finds the new demand in the category's service list and in the order list.
 * The second test starts the form with a chosen provider and checks the refusals of a missing
 * title and a non-numeric price. It also checks that the provider's uid reaches payment as
 * masterId.
 */
package lxkj.com.o2o.service;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.map.SelectAddressFra;
import lxkj.com.o2o.ui.fragment.order.OrderListFra;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.ui.fragment.push.SelectClassifyFra;
import lxkj.com.o2o.ui.fragment.service.ServiceListFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: publishing a demand, from the "+" through the category, the form and the address to payment. */
public class PublishDemandTest extends ServiceTestBase {

    /**
     * Only sets the three fields; submitting is a separate click.
     */
    private static void fill(NaviActivity a, String title, String price, String content) {
        ((EditText) a.findViewById(R.id.etTitle)).setText(title);
        ((EditText) a.findViewById(R.id.etPrice)).setText(price);
        ((EditText) a.findViewById(R.id.etContent)).setText(content);
    }

    @Test
    public void demandIsPublishedGoesOnToPaymentAndShowsInTheListsAndOrders() throws Exception {
        loginAs("1", "13800000001");
        // setup runs the activity to resumed, so the home fragment's view exists in
        // realtabcontent.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
        home.findViewById(R.id.ivAdd).performClick();
        NaviActivity classify = open(nextStarted(main));
        assertTrue(hosted(classify) instanceof SelectClassifyFra);
        GridView grid = classify.findViewById(R.id.gvClassify);
        waitUntil("the categories", () -> grid.getAdapter().getCount() == 3);
        // Item 1 is the second category, which carries categoryId "2" (家电维修).
        grid.performItemClick(null, 1, 1);
        Bundle args = opened(classify, PushXuQiuFra.class);
        assertEquals("2", args.getString("categoryId"));
        // Picking a category closes the classify screen as it opens the form.
        assertTrue(classify.isFinishing());

        // The form is reopened with exactly the arguments the classify screen passed on.
        NaviActivity push = openFra(PushXuQiuFra.class, args);
        assertEquals("家电维修", ((TextView) push.findViewById(R.id.tvCategory)).getText().toString());
        fill(push, "洗衣机维修", "90", "滚筒洗衣机不排水");
        push.findViewById(R.id.btnSubmit).performClick();
        // With no address, the refusal is read right after the click, without waiting.
        assertEquals("请选择服务地址", lastToast());

        push.findViewById(R.id.tvAddress).performClick();
        // The address is picked through a started-for-result screen; its intent is kept so the
        // result can be handed back.
        ShadowActivity.IntentForResult forAddress = shadowOf(push).getNextStartedActivityForResult();
        NaviActivity address = open(forAddress.intent);
        assertTrue(hosted(address) instanceof SelectAddressFra);
        ((EditText) address.findViewById(R.id.etKeywords)).setText("花园路1号");
        address.findViewById(R.id.btnSearch).performClick();
        ListView found = address.findViewById(R.id.lv);
        found.performItemClick(null, 0, 0);
        assertTrue(address.isFinishing());
        // Robolectric does not route results between activities on its own, so the address
        // screen's result code and intent are delivered to the form here.
        shadowOf(push).receiveResult(forAddress.intent, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("花园路1号", ((TextView) push.findViewById(R.id.tvAddress)).getText().toString());

        push.findViewById(R.id.btnSubmit).performClick();
        // The address picker's intent stays among the started ones; the screen closes once payment opens.
        waitUntil("the payment screen", push::isFinishing);
        Bundle pay = opened(push, PayOrderFra.class);
        // The order number must be all digits; the exact value is not checked.
        assertTrue(pay.getString("orderNum").matches("\\d+"));
        assertEquals("90", pay.getString("money"));
        assertEquals("200.00", pay.getString("balance"));
        // Without a chosen provider no masterId is passed.
        assertNull(pay.getString("masterId"));

        NaviActivity list = openFra(ServiceListFra.class, "categoryId", "2", "categoryName", "家电维修");
        // The new demand must be the first of two rows in category 2.
        assertTrue(rows(list.findViewById(R.id.refreshLayout), 2).get(0).contains("洗衣机维修"));
        // The same demand must show among the orders with status "1" and yjType "0".
        NaviActivity orders = openFra(OrderListFra.class, "status", "1", "yjType", "0");
        row(orders.findViewById(R.id.refreshLayout), "洗衣机维修");
    }

    @Test
    public void demandForAProviderIsCheckedAndCarriesTheProviderOn() throws Exception {
        loginAs("1", "13800000001");
        // The provider bean is built by hand with only the fields the form reads.
        DataListBean provider = new DataListBean();
        provider.uid = "2";
        provider.nickName = "李四";
        provider.address = "郑州市二七区大学路8号";
        Bundle args = new Bundle();
        args.putString("categoryId", "1");
        args.putString("categoryName", "家政保洁");
        args.putSerializable("service", provider);
        NaviActivity push = openFra(PushXuQiuFra.class, args);
        // The chosen provider's nickname fills tvService.
        assertEquals("李四", ((TextView) push.findViewById(R.id.tvService)).getText().toString());
        fill(push, "", "80", "擦窗");
        push.findViewById(R.id.btnSubmit).performClick();
        // An empty title is refused right after the click.
        assertEquals("请输入标题", lastToast());
        fill(push, "擦玻璃", "八十", "擦窗");
        push.findViewById(R.id.btnSubmit).performClick();
        // The bad price's refusal is polled for rather than read at once, and no payment screen
        // may follow it.
        waitUntil("the refusal", () -> "价格格式不正确".equals(lastToast()));
        assertNull(shadowOf(push).peekNextStartedActivity());
        fill(push, "擦玻璃", "80", "擦窗");
        push.findViewById(R.id.btnSubmit).performClick();
        waitUntil("the payment screen", () -> shadowOf(push).peekNextStartedActivity() != null);
        // The provider's uid travels on to payment as masterId.
        assertEquals("2", opened(push, PayOrderFra.class).getString("masterId"));
    }
}
