/*
 * Tests of SearchFra. openSearch logs in and opens the screen, search types a keyword and taps
 * search, and pickType switches the result kind through the type popup. The tests check an empty
 * keyword's refusal, each kind's results, the ad shown when nothing is found, a reset on pull-down
 * after paging, and closing the screen while a search is in flight.
 */
package lxkj.com.o2o.service;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.search.SearchFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: search over services, news and interactive items (SearchFra, searchList). */
public class SearchTest extends ServiceTestBase {

    /**
     * Both fields are set by openSearch, which every test calls first.
     */
    private NaviActivity a;
    private View list;

    private void search(String keyword) {
        ((EditText) a.findViewById(R.id.etSearch)).setText(keyword);
        a.findViewById(R.id.tvSearch).performClick();
    }

    /**
     * The type menu is a PopupWindow, so its items are found in the latest popup the application
     * shadow recorded.
     */
    private void pickType(int id) {
        a.findViewById(R.id.tvType).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    private void openSearch() {
        loginAs("1", "13800000001");
        a = openFra(SearchFra.class);
        list = a.findViewById(R.id.refreshLayout);
    }

    @Test
    public void searchesEachKindAndShowsTheAdWhenNothingIsFound() throws Exception {
        openSearch();
        search("");
        // An empty keyword is refused with a toast read right after the click.
        assertEquals("请输入搜索内容！", lastToast());
        search("保洁");
        assertTrue(rows(list, 3).get(0).contains("开荒保洁"));
        search("金水");
        // The keyword stays, and switching to the news kind lists news rows for it.
        pickType(R.id.tvZx);
        row(list, "金水区新开便民服务点").performClick();
        assertEquals("1", opened(a, ZiXunDetailFra.class).getString("id"));
        search("登山");
        // 登山 finds no services; zero rows must be followed by the ad becoming visible.
        rows(list, 0);
        waitUntil("the ad", () -> a.findViewById(R.id.ivAd).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.ivAd).performClick();
        assertEquals(Url.ABOUT_US_URL, opened(a, WebFra.class).getString("url"));
        pickType(R.id.tvHd);
        // The same keyword under the interactive kind finds one item, and the ad is hidden again.
        assertTrue(rows(list, 1).get(0).contains("周末登山活动"));
        assertEquals(View.GONE, a.findViewById(R.id.ivAd).getVisibility());
    }

    @Test
    public void pullingDownAfterPagingStartsAgainFromTheFirstPage() throws Exception {
        openSearch();
        search("上门");
        rows(list, 10);
        loadMoreWhileTheServerIsDown(list);
        // Load-more after the failure brings in the eleventh result; a pull-down then drops back
        // to the first ten.
        swipe(list, true);
        rows(list, 11);
        swipe(list, false);
        rows(list, 10);
    }

    @Test
    public void leavingBeforeTheAnswerArrivesDoesNotCrash() throws Exception {
        openSearch();
        search("保洁");
        // The fragment is removed right after the search starts, so its answer arrives with no
        // screen to fill.
        a.getSupportFragmentManager().beginTransaction().remove(hosted(a)).commitNow();
        // Thirty rounds of a 10 ms sleep and a main-looper idle give the late answer about 300 ms
        // to land; the test passes if nothing throws.
        for (int k = 0; k < 30; k++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
