/*
 * Checks the order tab of MainActivity: its buyer and provider lists filtered by status, the
 * binding of a reused refund row, and the order search in both roles. page() looks through two
 * levels of child fragment managers, the role pages and then their status pages, polling until the
 * wanted OrderListFra has a view. Rows are found by the text they show through row(), which waits
 * for them, so naming a title is itself the check that it is listed. Absence is checked on the
 * whole list view with assertFalse once the wanted rows are there.
 */
package lxkj.com.o2o.orders;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.OrderListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.main.OrderFra;
import lxkj.com.o2o.ui.fragment.order.OrderListFra;
import lxkj.com.o2o.ui.fragment.search.OrderSearchFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 1: the order tab's buyer and provider lists by status, and the order search. */
public class OrderListsTest extends OrdersTestBase {

    /** The OrderListFra pages of the order tab's page (0 buyer, 1 provider), by their "status" argument. */
    private static OrderListFra page(OrderFra orderFra, int role, String status) throws Exception {
        // One-element array, because the lambda may only capture effectively final locals but must
        // hand the found page out.
        OrderListFra[] out = new OrderListFra[1];
        // Polled because the role and status pages are added to their managers after the tab
        // opens.
        waitUntil("the list pages", () -> {
            List<Fragment> roles = orderFra.getChildFragmentManager().getFragments();
            // The role's page must exist first; role 1 needs at least two child fragments.
            if (roles.size() <= role) {
                return false;
            }
            // Each role page's own child manager holds its status pages; if more than one matches,
            // the last one found is kept.
            for (Fragment f : roles.get(role).getChildFragmentManager().getFragments()) {
                // Only a page that already has a view counts, so callers can read getView() right
                // away.
                if (status.equals(f.getArguments().getString("status")) && f.getView() != null) {
                    out[0] = (OrderListFra) f;
                }
            }
            return out[0] != null;
        });
        return out[0];
    }

    @Test
    public void orderTabListsTheBuyersAndTheProvidersOrdersByStatus() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is the tab that hosts OrderFra, as the wait below checks.
        main.mTabHost.setCurrentTab(3);
        waitUntil("the order tab", () -> main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent) instanceof OrderFra);
        OrderFra orderFra = (OrderFra) main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);

        // 张三's own orders: 全部 has all four, 待接单 only those not yet taken.
        OrderListFra all = page(orderFra, 0, "0");
        // row() waits for each title in turn, so this loop requires all three to be listed.
        for (String title : new String[]{"三居室日常保洁", "空调清洗加氟", "油烟机清洗"}) {
            row(all.getView(), title);
        }
        // The fourth order is in refund and its row shows the refund reason.
        assertTrue(texts(row(all.getView(), "深度保洁")).containsAll(Arrays.asList("退款中", "退款原因：服务人员未按约定时间上门")));
        // 擦玻璃 is provided by this user, so it must not appear among the orders the user bought.
        assertFalse(texts(all.getView()).contains("擦玻璃"));
        // Status "1" is the 待接单 page: it keeps the order not yet taken and drops the finished one.
        OrderListFra toTake = page(orderFra, 0, "1");
        assertTrue(texts(row(toTake.getView(), "空调清洗加氟")).contains("待接单"));
        row(toTake.getView(), "三居室日常保洁");
        assertFalse(texts(toTake.getView()).contains("油烟机清洗"));

        // As a provider: the order handed to 张三, with the provider's button.
        main.findViewById(R.id.tvSr).performClick();
        // After tvSr switches role, the provider pages sit under role index 1.
        OrderListFra income = page(orderFra, 1, "0");
        // The provider's row shows its status and the provider's own button, 申请验收.
        assertTrue(texts(row(income.getView(), "擦玻璃")).containsAll(Arrays.asList("待服务", "申请验收")));
        assertFalse(texts(income.getView()).contains("三居室日常保洁"));
    }

    @Test
    public void aRecycledRefundRowShowsOnlyItsOwnImages() throws Exception {
        loginAs("1", "13800000001");
        // A buyer list with status "8" only supplies the context for the adapter below.
        NaviActivity a = orderList("0", "8");
        DataListBean pictured = new DataListBean(), plain = new DataListBean();
        // Both beans share status "8", so the second bind differs from the first only by its
        // missing images.
        pictured.status = plain.status = "8";
        pictured.refundImages = Arrays.asList("a.png", "b.png");
        // The row is bound to position 0, the bean with two images, and then to position 1, the
        // bean with none.
        View row = rebound(new OrderListAdapter(a, Arrays.asList(pictured, plain), "0"), a, 0, 1).itemView;
        // After the second bind, gvRefundImages must hold no views, so no image left over from the
        // first bean may remain.
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.gvRefundImages)).getChildCount());
    }

    @Test
    public void searchFindsTheUsersOrdersByKeywordInEitherRole() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mTabHost.setCurrentTab(3);
        // Waits until the tab's layout, which holds the search icon, is shown.
        waitUntil("the order tab", () -> main.findViewById(R.id.ivSearch) != null);
        main.findViewById(R.id.ivSearch).performClick();
        NaviActivity search = open(nextStarted(main));
        assertTrue(hosted(search) instanceof OrderSearchFra);
        EditText et = search.findViewById(R.id.etKeywords);

        // Searching with an empty keyword only shows a toast.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", lastToast());

        et.setText("保洁");
        // The search runs on the keyboard's search action, as the empty case did.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(search.findViewById(R.id.recyclerView), "三居室日常保洁");
        // In the default buyer role only the user's bought orders whose text has the keyword are
        // listed, so neither the provided order nor one without 保洁 shows.
        assertFalse(texts(search.findViewById(R.id.recyclerView)).contains("擦玻璃"));
        assertFalse(texts(search.findViewById(R.id.recyclerView)).contains("空调清洗加氟"));

        // 收入订单: 张三 provides 擦玻璃 (家政保洁).
        search.findViewById(R.id.rbSr).performClick();
        // Switching with rbSr searches the provider side with the same keyword.
        row(search.findViewById(R.id.recyclerView), "擦玻璃");
        assertFalse(texts(search.findViewById(R.id.recyclerView)).contains("三居室日常保洁"));
    }
}
