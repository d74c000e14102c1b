/*
 * Checks the Mine tab's summary and the actions it offers for user 1. The first test reads the
 * texts under the refresh layout, the prize count, the unread dot and the online switch icon. The
 * icon helper compares the mipmap resource that the switch's drawable was created from. Other
 * tests toggle the switch and reopen the tab to see that the server kept the state, and follow
 * shortcuts to web pages and to the tab at index 2. The last two close a set of user screens
 * before their answers arrive, and page through lists after a refused page.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;

import java.util.List;

import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.user.PingJiaFra;
import lxkj.com.o2o.ui.fragment.user.SzmxFra;
import lxkj.com.o2o.ui.fragment.user.UserFansFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.ui.fragment.user.UserInfoFra;
import lxkj.com.o2o.ui.fragment.user.UserXxzlFra;
import lxkj.com.o2o.ui.fragment.user.UserXyzxFra;
import lxkj.com.o2o.ui.fragment.user.UserZcFra;
import lxkj.com.o2o.ui.fragment.user.ZgphFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineSummaryTest extends MineTestBase {

    private static int icon(MainActivity main) {
        // Robolectric's shadow of the drawable records the resource id it was created from, so the
        // icon can be compared with R.mipmap constants instead of by pixels.
        return shadowOf(((ImageView) main.findViewById(R.id.ivSwitch)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void summaryShowsTheUsersCountsAndTheUnreadDot() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        List<String> shown = texts(main.findViewById(R.id.swipeRefreshLayout));
        assertTrue(shown.toString(), shown.contains("张三") && shown.contains("关注 1") && shown.contains("粉丝 1"));
        assertEquals("2", ((android.widget.TextView) main.findViewById(R.id.tvPrizeNum)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.isNewView).getVisibility());
        assertEquals(R.mipmap.ic_on, icon(main));
    }

    @Test
    public void onlineSwitchIsStoredByTheServer() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        tap(main.findViewById(R.id.ivSwitch));
        waitUntil("the switch", () -> "已下线".equals(lastToast()));
        // The second, freshly opened tab must also show ic_off, which shows the off state was read
        // back from the server and not only set on the local view.
        assertEquals(R.mipmap.ic_off, icon(main));
        assertEquals(R.mipmap.ic_off, icon(mineTab("1", "13800000001")));
    }

    @Test
    public void shortcutsOpenTheOtherTabsAndPages() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        tap(main.findViewById(R.id.tvAboutUs));
        Intent about = nextStarted(main);
        assertEquals(WebFra.class.getName(), about.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals(Url.ABOUT_US_URL, about.getStringExtra("url"));
        tap(main.findViewById(R.id.ivAd));
        // Only the url extra of the ad banner's intent is checked here.
        assertEquals(Url.BASE_URL_IMAGE + "www/about.html", nextStarted(main).getStringExtra("url"));
        tap(main.findViewById(R.id.tvHd));
        // tvHd switches the tab host of the same MainActivity instead of starting a screen, so the
        // current tab index is asserted.
        assertEquals(2, main.mTabHost.getCurrentTab());
    }

    @Test
    public void leavingBeforeTheAnswerArrivesDoesNotCrash() throws Exception {
        // This test has no assertions. It passes when none of the calls below throws, including
        // the EVT_DOORDER event sent after every screen has been closed.
        loginAs("1", "13800000001");
        closeBeforeAnswer(UserHomeFra.class, "uid", "2");
        closeBeforeAnswer(UserInfoFra.class);
        closeBeforeAnswer(UserXxzlFra.class);
        closeBeforeAnswer(UserXyzxFra.class);
        closeBeforeAnswer(ZgphFra.class);
        closeBeforeAnswer(SzmxFra.class);
        closeBeforeAnswer(UserFansFra.class, "type", "0");
        closeBeforeAnswer(PingJiaFra.class);
        closeBeforeAnswer(UserZcFra.class);
        GlobalBeans.getSelf().getEventCenter().sendType(EventCenter.EventType.EVT_DOORDER);
    }

    @Test
    public void walletDetailsAndAssetHallAskForAFailedPageAgainAndPageAgainAfterARefresh() throws Exception {
        loginAs("1", "13800000001");
        // One original row plus 11 copies gives moneyRecords at least 12 rows, so a first page of
        // 10 leaves a second page for failedPageAskedAgain to request.
        copies("moneyRecords");
        failedPageAskedAgain("moneyMingxiList", SzmxFra.class);
        // Each copy of a joins row also gets type 1 and itemId 1, which override the values copied
        // from the first row.
        copies("joins", "type", "1", "itemId", "1");
        NaviActivity zc = failedPageAskedAgain("assetsList", UserZcFra.class, "tag", "1");
        loadMore(zc);
        // A refresh must re-enable load-more after paging. Both the layout and its enableLoadmore
        // flag are read by reflection.
        TwinklingRefreshLayout l = field(hosted(zc), "refreshLayout");
        l.startRefresh();
        assertTrue(field(l, "enableLoadmore"));
    }
}
