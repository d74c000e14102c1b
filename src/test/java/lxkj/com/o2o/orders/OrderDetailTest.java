/*
 * Opens order details the way a list row tap does and checks what they show and start. The detail
 * helper builds the order list for a type and status, clicks the row with the given title, then
 * builds OrderDetailAct from the intent that click started and waits via answered. The tests cover
 * the displayed order, the call and route intents, choosing one signed-up provider through
 * SelectFwsFra, and the removal of a destroyed detail screen from the EventCenter's listeners.
 */
package lxkj.com.o2o.orders;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;


import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.OrderDetailAct;
import lxkj.com.o2o.ui.fragment.order.SelectFwsFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the order detail from a list row, choosing a provider, calling and navigating. */
public class OrderDetailTest extends OrdersTestBase {

    /** Opens the detail of the row showing title in the list page, as a row tap does. */
    private OrderDetailAct detail(String yjType, String status, String title) throws Exception {
        NaviActivity list = orderList(yjType, status);
        // The click only records a started intent. The detail activity is then built directly from
        // that intent instead of being launched.
        row(list.findViewById(R.id.recyclerView), title).findViewById(R.id.item).performClick();
        OrderDetailAct d = Robolectric.buildActivity(OrderDetailAct.class, nextStarted(list)).setup().get();
        answered();
        return d;
    }

    @Test
    public void detailShowsTheOrderAndCallsAndNavigatesToIt() throws Exception {
        loginAs("1", "13800000001");
        OrderDetailAct d = detail("0", "1", "空调清洗加氟");
        View root = d.getWindow().getDecorView();
        assertTrue(texts(root).containsAll(java.util.Arrays.asList("待接单", "取消订单", "联系人：李四",
                "客厅柜机不制冷，需要清洗加氟。", "郑州市金水区花园路1号", "¥120")));
        // tvFws is hidden for this order, unlike the order in the next test, which shows how many
        // providers joined.
        assertEquals(View.GONE, d.findViewById(R.id.tvFws).getVisibility());

        // CALL_PHONE is granted first, so the tap starts ACTION_CALL right away with the contact's
        // tel URI.
        shadowOf(d.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.ivTell).performClick();
        Intent call = nextStarted(d);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse("tel:13800000002"), call.getData());

        // Navigation opens the map app's route intent; without that app a toast says so.
        d.findViewById(R.id.llAddress).performClick();
        // Item 1 of the chooser targets a map app that is not installed here, so only a toast
        // results.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("请先安装百度地图", lastToast());
        // Registering an activity with a VIEW filter for the androidamap scheme makes the package
        // manager report the other map app as installed, so item 0 can start its route intent.
        ComponentName amap = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.NewMapActivity");
        shadowOf(d.getPackageManager()).addActivityIfNotPresent(amap);
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("androidamap");
        shadowOf(d.getPackageManager()).addIntentFilterForActivity(amap, f);
        d.findViewById(R.id.llAddress).performClick();
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent route = nextStarted(d);
        assertEquals("com.autonavi.minimap", route.getPackage());
        // The destination's latitude, longitude and address travel as the dlat, dlon and dname
        // query parameters of the route URI.
        assertEquals("34.78", route.getData().getQueryParameter("dlat"));
        assertEquals("113.66", route.getData().getQueryParameter("dlon"));
        assertEquals("郑州市金水区花园路1号", route.getData().getQueryParameter("dname"));
    }

    @Test
    public void buyerChoosesAProviderAmongThoseWhoSignedUp() throws Exception {
        loginAs("1", "13800000001");
        OrderDetailAct d = detail("0", "1", "三居室日常保洁");
        assertTrue(texts(d.getWindow().getDecorView()).contains("共2家服务商参与 >>"));
        d.findViewById(R.id.tvFws).performClick();
        NaviActivity select = open(nextStarted(d));
        assertTrue(hosted(select) instanceof SelectFwsFra);
        // The first row lookup only checks that the other provider is listed. The second one taps
        // the chosen provider's row.
        row(select.findViewById(R.id.recyclerView), "联系人：王五");
        row(select.findViewById(R.id.recyclerView), "联系人：李四").findViewById(R.id.llItem).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定选择李四为您服务吗？"));
        confirm.findViewById(R.id.tvRight).performClick();
        // Confirming closes both the picker and the detail screen, so the wait covers both.
        waitUntil("the screens close", () -> select.isFinishing() && d.isFinishing());

        // A new detail screen for the same order must now show the chosen provider's contact and
        // the same status text.
        OrderDetailAct again = detail("0", "1", "三居室日常保洁");
        assertTrue(texts(again.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("联系人：李四", "待接单")));
    }

    @Test
    public void aClosedDetailIsNoLongerAnEventListener() throws Exception {
        Intent i = new Intent(ctx, OrderDetailAct.class).putExtra("orderId", "1").putExtra("status", "1");
        // setup followed by destroy runs the whole lifecycle at once, with no server answer
        // awaited.
        OrderDetailAct d = Robolectric.buildActivity(OrderDetailAct.class, i).setup().destroy().get();
        // The listeners are read by reflection and compared through their string form, so the
        // destroyed activity's toString must not appear in it.
        assertFalse(field(GlobalBeans.getSelf().getEventCenter(), "listeners").toString().contains(d.toString()));
    }
}
