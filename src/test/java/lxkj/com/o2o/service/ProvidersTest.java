/*
 * Tests of the service-point hub HomeFwdFra and the provider hub HomeFwsFra. openHub logs in,
 * stores a position beside one service point, opens a hub and waits for its three category tabs.
 * The tests then read the current page's rows, tap its call, sort and row views, and check the
 * screens started. One test grows the certifications table in the stub server's store to make the
 * provider list run to a second page.
 */
package lxkj.com.o2o.service;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.home.HomeFwdFra;
import lxkj.com.o2o.ui.fragment.home.HomeFwsFra;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.SharePrefUtil;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs 2 and 3: service points and providers by category, from the stored position. */
public class ProvidersTest extends ServiceTestBase {

    /**
     * Both fields are set by openHub, which each test calls before using them.
     */
    private NaviActivity a;
    private ViewPager pager;

    /** The user stands beside 李四's service point in 二七区. */
    private void openHub(Class<? extends Fragment> hub) throws Exception {
        loginAs("1", "13800000001");
        SharePrefUtil.saveString(ctx, "lat", "34.72");
        SharePrefUtil.saveString(ctx, "lng", "113.63");
        a = openFra(hub);
        pager = a.findViewById(R.id.viewPager);
        // The tabs come from a server answer, so the adapter is polled until it exists and holds
        // three pages.
        waitUntil("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        assertEquals("家政保洁", pager.getAdapter().getPageTitle(0));
    }

    @Test
    public void servicePointsOfACategoryNearestFirstCallAndTakeADemand() throws Exception {
        openHub(HomeFwdFra.class);
        // rows waits for exactly two items; with the stored position, the 二七 service point comes
        // first.
        List<List<String>> rows = rows(pager, 2);
        assertTrue(rows.get(0).contains("二七家政服务站"));
        assertTrue(rows.get(1).contains("金水便民服务点"));
        View near = row(pager, "二七家政服务站");
        near.findViewById(R.id.tvTell).performClick();
        assertEquals("tel:13800000002", nextStarted(a).getData().toString());
        near.performClick();
        Bundle args = opened(a, PushXuQiuFra.class);
        assertEquals("1", args.getString("categoryId"));
        assertEquals("2", ((DataListBean) args.getSerializable("service")).uid);
    }

    @Test
    public void providersOfACategorySortByCreditAndDistanceAndOpenTheirPages() throws Exception {
        openHub(HomeFwsFra.class);
        assertTrue(rows(pager, 2).get(0).contains("联系人：李四"));
        // The credit sort reloads the list asynchronously, so the new first row is polled for
        // instead of read at once.
        pager.findViewById(R.id.llXyz).performClick();
        waitUntil("the best credit first", () -> rows(pager, 2).get(0).contains("联系人：张三"));
        pager.findViewById(R.id.llJl).performClick();
        waitUntil("the nearest first", () -> rows(pager, 2).get(0).contains("联系人：李四"));
        View li = row(pager, "联系人：李四");
        assertTrue(texts(li).contains("单价：￥45"));
        li.findViewById(R.id.ivUserIcon).performClick();
        assertEquals("2", opened(a, UserHomeFra.class).getString("uid"));
        li.performClick();
        Bundle args = opened(a, PushXuQiuFra.class);
        assertEquals("家政保洁", args.getString("categoryName"));
        assertEquals("2", ((DataListBean) args.getSerializable("service")).uid);
    }

    /** Eleven more providers of 家政保洁, so that its list has two pages. */
    private void addProviders() throws Exception {
        // Eleven rows with ids "90" to "910", all for uid 3 and categoryId 1 at the same
        // coordinates.
        for (int i = 0; i < 11; i++) {
            Map<String, Object> provider = new HashMap<>();
            provider.put("id", "9" + i);
            provider.put("uid", "3");
            provider.put("categoryId", "1");
            provider.put("type", "0");
            provider.put("status", "1");
            provider.put("lngAndLat", "113.6,34.7");
            ((Store) field(server, "db")).table("certifications").add(provider);
        }
    }

    @Test
    public void aNewSortPagesAgainAfterTheLastPageWasReached() throws Exception {
        // The category now has more than ten providers, so the first page shows ten and the rest
        // wait for a load-more.
        addProviders();
        openHub(HomeFwsFra.class);
        rows(pager, 10);
        // The failed load-more restarts the server with only its seed data, which drops the eleven
        // added rows.
        loadMoreWhileTheServerIsDown(pager);
        // The rows are added again, so the next load-more has a second page to fetch.
        addProviders();
        swipe(pager, true);
        // 13 items means the second page added three to the first ten.
        rows(pager, 13);
        // This swipe comes after the last page was reached.
        swipe(pager, true);
        pager.findViewById(R.id.llXyz).performClick();
        // A new sort starts over at the first page, so the list is back to ten.
        rows(pager, 10);
        swipe(pager, true);
        // Paging works again after the new sort, reaching the same 13.
        rows(pager, 13);
    }

    @Test
    public void leavingBeforeTheAnswerArrivesDoesNotCrash() throws Exception {
        // closeBeforeAnswer is run for each hub in turn.
        closeBeforeAnswer(HomeFwdFra.class);
        closeBeforeAnswer(HomeFwsFra.class);
    }
}
