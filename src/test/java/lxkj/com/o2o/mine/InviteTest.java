/*
 * Checks the invite screen reached from the Mine tab for user 1. It opens the screen from tvYqhy,
 * waits for the partner list, and asserts the invite code, certified services, the three counters
 * and the credit score. It then follows the rules link into WebFra at a fixed page URL. Last, it
 * opens the share popup and checks that the text of the send intent ends with the share URL
 * carrying the invite code.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;


import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class InviteTest extends MineTestBase {

    @Test
    public void partnersAreListedAndTheInviteLinkShared() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        // The page and the share link are both expected to contain ZS0001, so the test waits until
        // the code is stored in AppConsts before opening the screen.
        waitUntil("the invite code", () -> "ZS0001".equals(AppConsts.inviteCode));
        NaviActivity yq = tapOpen(main, R.id.tvYqhy);
        View root = yq.findViewById(R.id.fragContainer);
        waitText(root, "李四");
        assertTrue(texts(root).contains("ZS0001") && texts(root).contains("已认证：家政保洁、家电维修"));
        // For this user, each of the three counters is expected to read exactly 1.
        for (int id : new int[]{R.id.tvCount, R.id.tvFirst, R.id.tvSecond}) {
            assertEquals("1", ((TextView) yq.findViewById(id)).getText().toString());
        }
        assertEquals("10", ((TextView) yq.findViewById(R.id.tvCreditScore)).getText().toString());

        tap(yq.findViewById(R.id.tvYqgz));
        Intent rules = nextStarted(yq);
        assertEquals(WebFra.class.getName(), rules.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals(Url.BASE_URL_IMAGE + "www/yqgz.html", rules.getStringExtra("url"));

        tap(yq.findViewById(R.id.tvShare));
        PopupWindow pop = shadowOf(yq.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.tv_share_wx));
        // The started intent wraps the real send intent under EXTRA_INTENT, as a chooser does, so
        // the shared text is read from the inner intent.
        Intent send = nextStarted(yq).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(Url.SHARETIEURL + "?id=ZS0001"));
    }
}
