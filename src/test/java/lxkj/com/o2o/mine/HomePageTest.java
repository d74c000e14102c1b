/*
 * Tests UserHomeFra pages opened by uid: the owner's own view with its public switch, another
 * user's view of that page, following and unfollowing, a page with no uid, and asking again for
 * failed item and asset pages. home(uid) opens the page directly, and uid may be null.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.user.HuDongFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.ui.fragment.user.ZiCanFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomePageTest extends MineTestBase {

    private NaviActivity home(String uid) {
        return open(new Intent(ctx, NaviActivity.class).putExtra(NaviActivity.EXTRA_FRAGMENT, UserHomeFra.class.getName())
                .putExtra("uid", uid));
    }

    @Test
    public void ownPageShowsTheProfileTabAndItsPublicSwitchIsStored() throws Exception {
        NaviActivity own = tapOpen(mineTab("1", "13800000001"), R.id.tvUserHome);
        View root = own.findViewById(R.id.fragContainer);
        waitText(root, "家政服务");
        waitText(root, "关注：1");
        assertTrue(texts(root).contains("张三"));
        // On your own page the follow button is hidden but keeps its space (INVISIBLE), and the
        // public switch is shown.
        assertEquals(View.INVISIBLE, own.findViewById(R.id.tvAttent).getVisibility());
        assertEquals(View.VISIBLE, own.findViewById(R.id.llSwitch).getVisibility());
        ImageView sw = own.findViewById(R.id.ivSwitch);
        // The switch is checked by the resource its drawable was made from, ic_on and then ic_off.
        assertEquals(R.mipmap.ic_on, shadowOf(sw.getDrawable()).getCreatedFromResId());
        tap(sw);
        waitUntil("switched off", () -> shadowOf(sw.getDrawable()).getCreatedFromResId() == R.mipmap.ic_off);

        loginAs("2", "13800000002");
        View seen = home("1").findViewById(R.id.fragContainer);
        // Seen by user 2, user 1's page shows "保密" in place of the profile text, so the off switch
        // was stored.
        waitText(seen, "保密");
        assertFalse(texts(seen).contains("家政服务"));
    }

    @Test
    public void followingAnotherUserIsStoredAndCanBeUndone() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity page = home("3");
        TextView attent = page.findViewById(R.id.tvAttent);
        waitUntil("the header", () -> "+ 关注".equals(attent.getText().toString()));
        tap(attent);
        waitUntil("followed", () -> "已关注".equals(attent.getText().toString()));

        NaviActivity again = home("3");
        // A fresh page shows one fan after the follow, and zero after the unfollow.
        waitText(again.findViewById(R.id.fragContainer), "粉丝：1");
        TextView attent2 = again.findViewById(R.id.tvAttent);
        assertEquals("已关注", attent2.getText().toString());
        tap(attent2);
        waitUntil("unfollowed", () -> "+ 关注".equals(attent2.getText().toString()));
        waitText(home("3").findViewById(R.id.fragContainer), "粉丝：0");
    }

    @Test
    public void aPageWithoutAUserOpensAndIgnoresTheCountTaps() throws Exception {
        loginAs("1", "13800000001");
        NaviActivity page = home(null);
        // Waits until more than one child page exists, so the header is built before its counts
        // are tapped.
        waitUntil("its pages", () -> hosted(page).getChildFragmentManager().getFragments().size() > 1);
        tap(page.findViewById(R.id.tvAttenNum));
        tap(page.findViewById(R.id.tvFansNum));
        // With no uid, tapping the follow and fan counts starts nothing.
        assertNull(nextStarted(page));
    }

    @Test
    public void itemAndAssetPagesAskForAFailedPageAgain() throws Exception {
        loginAs("1", "13800000001");
        copies("interactives");
        // Both checks use homepageList; the item page is given uid "2" and the asset page uid "1".
        failedPageAskedAgain("homepageList", HuDongFra.class, "uid", "2");
        copies("assets");
        failedPageAskedAgain("homepageList", ZiCanFra.class, "uid", "1");
    }
}
