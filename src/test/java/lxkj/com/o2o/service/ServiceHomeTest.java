/*
 * Tests of the home tab inside MainActivity. home logs in, builds the activity and returns the
 * view of the fragment in realtabcontent. The tests check its banners, notice and categories, and
 * the paging of the three recommended lists (services, news, interactive). They also check that
 * each list keeps its own pages, that category grids switch the tab and select the category, and
 * that each tap starts the expected screen.
 */
package lxkj.com.o2o.service;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.ymex.widget.banner.Banner;
import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.home.HomeFwdFra;
import lxkj.com.o2o.ui.fragment.home.HomeFwsFra;
import lxkj.com.o2o.ui.fragment.map.MapServiceFra;
import lxkj.com.o2o.ui.fragment.push.SelectClassifyFra;
import lxkj.com.o2o.ui.fragment.search.SearchFra;
import lxkj.com.o2o.ui.fragment.service.ServiceDetailFra;
import lxkj.com.o2o.ui.fragment.service.ServiceListFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1: the service tab (ServiceFra): its parts, the recommended lists with paging, its taps. */
public class ServiceHomeTest extends ServiceTestBase {

    /**
     * Set by home, which every test calls before reading it.
     */
    private MainActivity main;

    /**
     * Logs in before building MainActivity, so the home screen starts as a signed-in user.
     */
    private View home() {
        loginAs("1", "13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
    }

    @Test
    public void homeShowsItsPartsAndPagesTheRecommendedLists() throws Exception {
        View home = home();
        // The services list opens on its first page of ten.
        List<List<String>> services = rows(home, 10);
        assertTrue(services.get(0).contains("空调清洗加氟"));
        shows(home, "五一期间服务正常接单");
        shows(home, "家政保洁");
        // The user's name is filled in after start-up, so it is polled for.
        waitUntil("the user's name", () -> "张三".equals(AppConsts.username));
        // A load-more fails while the server is down; the next swipe brings the list to 12, and
        // one more swipe only gives the end-of-list toast.
        loadMoreWhileTheServerIsDown(home);
        swipe(home, true);
        rows(home, 12);
        swipe(home, true);
        waitUntil("the end of the list", () -> "数据已全部加载".equals(lastToast()));

        // llLvZx switches the list to news, which shows its own first page of ten.
        home.findViewById(R.id.llLvZx).performClick();
        assertTrue(rows(home, 10).get(0).contains("社区简讯9"));
        row(home, "社区简讯9").performClick();
        assertEquals("12", opened(main, ZiXunDetailFra.class).getString("id"));
        home.findViewById(R.id.llLvHd).performClick();
        assertTrue(rows(home, 3).get(0).contains("亲子手工课"));
        swipe(home, false);
        // A pull-down on the interactive list must keep 亲子手工课 among the texts.
        waitUntil("the refreshed list", () -> texts(home).contains("亲子手工课"));
    }

    @Test
    public void refreshingOneListLeavesTheOthersPagesAsLoaded() throws Exception {
        View home = home();
        rows(home, 10);
        home.findViewById(R.id.llLvZx).performClick();
        home.findViewById(R.id.llLvFw).performClick(); // back before the news came
        // The load-more applies to the services list, which reaches 12 even though the news tab
        // was tapped in between.
        swipe(home, true);
        assertTrue(rows(home, 12).get(0).contains("空调清洗加氟"));
        home.findViewById(R.id.llLvZx).performClick();
        rows(home, 10);
        // Refreshing the news list must not reset the services list, which is still at 12 when
        // shown again.
        swipe(home, false);
        home.findViewById(R.id.llLvFw).performClick();
        rows(home, 12);
        swipe(home, true);
        // The services list was already complete, so this load-more only yields the toast and
        // leaves it at 12 rows.
        waitUntil("the end of the list", () -> "数据已全部加载".equals(lastToast()));
        rows(home, 12);
    }

    /** Taps item 1 of a category grid (under the header tab) and gives the pager the app switched to. */
    private ViewPager tapCategory(View home, int header, int banner, int tab) throws Exception {
        home.findViewById(header).performClick();
        Banner categories = home.findViewById(banner);
        assertEquals(View.VISIBLE, categories.getVisibility());
        waitUntil("the category grid", () -> find(categories, GridView.class) != null);
        find(categories, GridView.class).performItemClick(null, 1, 1);
        // The category tap switches MainActivity's tab host, so the expected tab index is polled
        // for.
        waitUntil("tab " + tab, () -> main.mTabHost.getCurrentTab() == tab);
        View page = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent).getView();
        ViewPager pager = page.findViewById(R.id.viewPager);
        // More than one page means the tab's categories have arrived from the server.
        waitUntil("the tab's categories", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        return pager;
    }

    @Test
    public void newsAndInteractiveCategoriesOpenTheirTabsAtTheCategory() throws Exception {
        View home = home();
        ViewPager news = tapCategory(home, R.id.llZx, R.id.zxBanner, 1);
        // The news tab must land on the 内参 page, not on its first one.
        waitUntil("内参", () -> "内参".equals(news.getAdapter().getPageTitle(news.getCurrentItem())));
        // Returning to tab 0 shows the home view again before the second category grid is tapped.
        main.mTabHost.setCurrentTab(0);
        ViewPager interactive = tapCategory(home, R.id.llHd, R.id.hdBanner, 2);
        waitUntil("亲子活动", () -> "亲子活动".equals(interactive.getAdapter().getPageTitle(interactive.getCurrentItem())));
    }

    @Test
    public void homeTapsOpenTheirScreens() throws Exception {
        View home = home();
        row(home, "空调清洗加氟").performClick();
        Bundle detail = opened(main, ServiceDetailFra.class);
        assertEquals("12", detail.getString("id"));
        // Recommended services open their detail with matchingMethod "0".
        assertEquals("0", detail.getString("matchingMethod"));

        BGABanner banner = home.findViewById(R.id.banner);
        waitUntil("the banners", () -> find(banner, android.widget.ImageView.class) != null);
        find(banner, android.widget.ImageView.class).performClick();
        assertEquals(Url.ABOUT_US_URL, opened(main, WebFra.class).getString("url"));

        Banner categories = home.findViewById(R.id.serviceBanner);
        waitUntil("the category grid", () -> find(categories, GridView.class) != null);
        GridView grid = find(categories, GridView.class);
        // Grid position 0 is the first category, categoryId "1" (家政保洁).
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Bundle list = opened(main, ServiceListFra.class);
        assertEquals("1", list.getString("categoryId"));
        assertEquals("家政保洁", list.getString("categoryName"));

        // ids and screens are paired by index: each button must start NaviActivity with the
        // matching fragment name under the "naviFragment" extra.
        int[] ids = {R.id.ivSearch, R.id.ivAdd, R.id.ivService, R.id.ivPerson, R.id.ivHorizontalImage};
        Class<?>[] screens = {SearchFra.class, SelectClassifyFra.class, HomeFwdFra.class, HomeFwsFra.class, MapServiceFra.class};
        for (int i = 0; i < ids.length; i++) {
            home.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), nextStarted(main).getStringExtra("naviFragment"));
        }
    }

    @Test
    public void anInteractiveItemOpensAsOneAfterAnAssetWasViewed() throws Exception {
        View home = home();
        AppConsts.HDTYPE = 1; // as the asset hall leaves it
        home.findViewById(R.id.llLvHd).performClick();
        row(home, "周末登山活动").performClick();
        NaviActivity detail = open(nextStarted(main));
        // The detail screen must show this start time.
        shows(detail.getWindow().getDecorView(), "2030-06-01 08:00:00");
    }
}
