/*
 * Exercises MainActivity's tab host. One test logs in as user "1" and checks each tab's label and
 * the fragment it shows. Another logs in as user "3" and expects the frozen-account DjDialog. The
 * last destroys the activity and checks that neither it nor the fragment of the selected tab is
 * still listed in the global event center.
 */
package lxkj.com.o2o.start;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.fragment.main.HuZhuFra;
import lxkj.com.o2o.ui.fragment.main.MineFra;
import lxkj.com.o2o.ui.fragment.main.OrderFra;
import lxkj.com.o2o.ui.fragment.main.ServiceFra;
import lxkj.com.o2o.ui.fragment.main.ZiXunFra;
import lxkj.com.o2o.view.DjDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainTabsTest extends AppTestBase {

    @Test
    public void fiveTabsSwitchBetweenTheirScreens() throws Exception {
        loginAs("1", "13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The labels and screens arrays below are indexed by tab position, so they must stay in
        // the same order as the tabs and hold exactly five entries.
        assertEquals(5, main.mTabHost.getTabWidget().getTabCount());
        String[] labels = {"服务", "资讯", "互动", "订单", "我的"};
        Class<?>[] screens = {ServiceFra.class, ZiXunFra.class, HuZhuFra.class, OrderFra.class, MineFra.class};
        for (int i = 0; i < 5; i++) {
            // The label is read from the tab's indicator view inside the TabWidget, not from the
            // TabSpec.
            TextView label = main.mTabHost.getTabWidget().getChildAt(i).findViewById(R.id.tab_label);
            assertEquals(labels[i], label.getText().toString());
            main.mTabHost.setCurrentTab(i);
            // The condition holds at once. The current fragment is looked up only after this call
            // returns.
            waitUntil("tab " + i, () -> true);
            Fragment f = main.getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
            assertTrue(screens[i].isInstance(f));
        }
        // Only the latest dialog is checked, so a frozen dialog shown earlier and then covered by
        // another dialog would not fail this line.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DjDialog);
    }

    @Test
    public void aFrozenUserSeesTheFrozenAccountDialog() throws Exception {
        loginAs("3", "13800000003");
        Robolectric.buildActivity(MainActivity.class).setup();
        // frozenDialog scans every shown dialog rather than only the latest, so a dialog opened
        // after the frozen one cannot hide it.
        waitUntil("the frozen-account dialog", () -> frozenDialog() != null);
        assertTrue(texts(frozenDialog().getWindow().getDecorView()).contains("账号已冻结"));
    }

    /**
     * Returns the first DjDialog that is still showing, or null if there is none.
     */
    private static Dialog frozenDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof DjDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void aClosedMainScreenAndItsTabsAreNoLongerEventListeners() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().mTabHost.setCurrentTab(2);
        waitUntil("tab 2", () -> true);
        Fragment tab = c.get().getSupportFragmentManager().findFragmentById(R.id.realtabcontent);
        c.destroy();
        // Reads the private "listeners" field reflectively and searches its string form. This
        // works only while that form includes each listener's toString.
        String listeners = field(GlobalBeans.getSelf().getEventCenter(), "listeners").toString();
        // c.get() still returns the destroyed instance, so its toString (class name and hash) can
        // be searched for among the remaining listeners.
        assertFalse(listeners.contains(c.get().toString()) || listeners.contains(tab.toString()));
    }
}
