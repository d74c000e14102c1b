/*
 * Covers the message centre, opened from the Mine tab's message icon, where user 1 starts with
 * three messages and an unread dot. openOnly switches to one type tab, waits until that tab lists
 * exactly its one message, taps it, and waits for the row's dot to hide before returning the
 * started intent. Each check therefore covers both the target screen and the read mark. The clear
 * test empties the list through the title's right text. Both tests end by reopening the Mine tab
 * to confirm that the unread dot is gone.
 */
package lxkj.com.o2o.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.service.ServiceDetailFra;

import static org.junit.Assert.assertEquals;

public class MessageTest extends MineTestBase {

    /** Shows one tab, taps its only message and gives back what it opened. */
    private Intent openOnly(NaviActivity msg, int tab, String title) throws Exception {
        RecyclerView rv = msg.findViewById(R.id.recyclerView);
        tap(msg.findViewById(tab));
        waitUntil(title, () -> rv.getChildCount() == 1 && texts(rv).contains(title));
        tap(rv.getChildAt(0));
        // The wait on the dot leaving VISIBLE proves the message was marked read before the opened
        // intent is handed back.
        waitUntil("read", () -> rv.getChildAt(0).findViewById(R.id.viewDot).getVisibility() != View.VISIBLE);
        return nextStarted(msg);
    }

    @Test
    public void messagesByTypeOpenWhatTheyPointAtAndAreMarkedRead() throws Exception {
        MainActivity main = mineTab("1", "13800000001");
        assertEquals(View.VISIBLE, main.findViewById(R.id.isNewView).getVisibility());
        NaviActivity msg = tapOpen(main, R.id.ivMessage);
        RecyclerView rv = msg.findViewById(R.id.recyclerView);
        // All three messages must be loaded before any tab is tapped, so each tab is seen to
        // narrow 3 rows down to 1.
        waitUntil("all messages", () -> rv.getAdapter().getItemCount() == 3);

        Intent service = openOnly(msg, R.id.rbFw, "您关注的服务有新的优惠");
        assertEquals(ServiceDetailFra.class.getName(), service.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals("1", service.getStringExtra("id"));
        // HDTYPE is set to 1 beforehand, so the assertion below shows that opening an activity
        // message resets it to 0.
        AppConsts.HDTYPE = 1;
        Intent hd = openOnly(msg, R.id.rbHd, "您报名的活动即将开始");
        assertEquals(HuDongDetailFra.class.getName(), hd.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals(0, AppConsts.HDTYPE);
        Intent web = openOnly(msg, R.id.rbSystem, "平台公告：五一服务时间调整");
        assertEquals(WebFra.class.getName(), web.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertEquals(Url.BASE_URL_IMAGE + "www/notice.html", web.getStringExtra("url"));

        // A freshly built Mine tab reloads the summary, so the dot here reflects the server's
        // unread state after all three messages were read.
        assertEquals(View.GONE, mineTab("1", "13800000001").findViewById(R.id.isNewView).getVisibility());
    }

    @Test
    public void clearEmptiesTheUsersMessages() throws Exception {
        NaviActivity msg = tapOpen(mineTab("1", "13800000001"), R.id.ivMessage);
        RecyclerView rv = msg.findViewById(R.id.recyclerView);
        waitUntil("all messages", () -> rv.getAdapter().getItemCount() == 3);
        tap(msg.findViewById(R.id.rightTv));
        // Clearing goes through the server, so the test waits for the toast first and only then
        // checks that the adapter holds 0 items.
        waitUntil("cleared", () -> "已清空".equals(lastToast()));
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, mineTab("1", "13800000001").findViewById(R.id.isNewView).getVisibility());
    }
}
