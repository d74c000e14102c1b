/*
 * Robolectric tests of the settings screen opened from the Mine page: the version check dialog,
 * the cache size and its clearing, the can-order switch, logout, and account cancellation.
 * openSettings is the common entry, and it first checks that the tvSet tap routes to SettingFra.
 * backAtLogin holds the checks that logout and cancellation share. Both of those must land on
 * LoginFra, finish this screen and the main screen, and leave no uid stored. The switch, logout
 * and cancellation tests then read the server's view of user 1 through cmd and wait for it to
 * change.
 */
package lxkj.com.o2o.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.ui.fragment.system.SettingFra;
import lxkj.com.o2o.utils.Md5;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AccountTestBase {

    /**
     * Checks the route before opening it, so a wrong entry in the Mine page fails here rather than
     * as an odd screen later.
     */
    private NaviActivity openSettings() throws Exception {
        Intent intent = fromMine(R.id.tvSet);
        assertEquals(SettingFra.class.getName(), intent.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        NaviActivity a = open(intent);
        settled();
        return a;
    }

    /**
     * Assumes the view with this id is a TextView; any other view type throws ClassCastException.
     */
    private static String text(NaviActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The screen went back to LoginFra, the main screen closed through EVT_LOGOUT, and no one is logged in. */
    private void backAtLogin(NaviActivity a) {
        // Runs what the logout posted to the main looper, such as the new start and the finish
        // calls, before any of them is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(LoginFra.class.getName(), nextStarted(a).getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        assertTrue(a.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", SharePrefUtil.getString(ctx, "uid", ""));
    }

    @Test
    public void versionCheckOffersTheNewerVersion() throws Exception {
        NaviActivity a = openSettings();
        assertEquals("V1.0", text(a, R.id.tvVersionCode));
        a.findViewById(R.id.llVersionUpdate).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks both that the dialog is on screen and that it holds the update prompt, so a stale
        // or hidden dialog does not pass.
        assertTrue(d.isShowing() && texts(d.getWindow().getDecorView()).contains("是否立即更新"));
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        File cached = new File(ctx.getCacheDir(), "img.cache");
        // Writes 2048 zero bytes, which the screen shows as 2048 / 1024 = "2.00KB"; an empty cache
        // is shown as "0.0KB", a different format.
        Files.write(cached.toPath(), new byte[2048]);
        NaviActivity a = openSettings();
        assertEquals("2.00KB", text(a, R.id.tvCacheData));
        a.findViewById(R.id.llClearCache).performClick();
        assertEquals("清空缓存成功！", lastToast());
        assertEquals("0.0KB", text(a, R.id.tvCacheData));
        assertFalse(cached.exists());
        // A freshly opened screen must also read 0.0KB, so the size is measured again from disk
        // and not only reset on the label.
        assertEquals("0.0KB", text(openSettings(), R.id.tvCacheData));
    }

    @Test
    public void canOrderSwitchFlipsTheStoredSetting() throws Exception {
        NaviActivity a = openSettings();
        a.findViewById(R.id.ivSwitch).performClick();
        // The switch goes through a request, so the test waits for its toast; each click flips the
        // stored value, giving "1" after the first and "0" after the second.
        waitUntil("the switch on", () -> "只看我能接的单".equals(lastToast()));
        assertEquals("1", cmd("cmd", "myIndexInfo", "uid", "1").isCan);
        a.findViewById(R.id.ivSwitch).performClick();
        waitUntil("the switch off", () -> "可看所有订单".equals(lastToast()));
        assertEquals("0", cmd("cmd", "myIndexInfo", "uid", "1").isCan);
    }

    @Test
    public void logoutGoesBackToLoginAndTakesTheUserOffline() throws Exception {
        NaviActivity a = openSettings();
        a.findViewById(R.id.btnLogout).performClick();
        backAtLogin(a);
        // The server's online flag may change after the screen has moved to login, so it is waited
        // for rather than read once.
        waitUntil("the user offline", () -> "0".equals(cmd("cmd", "myIndexInfo", "uid", "1").isOnline));
    }

    @Test
    public void cancelledAccountCanNoLongerLogIn() throws Exception {
        NaviActivity a = openSettings();
        a.findViewById(R.id.llZxzh).performClick();
        // The cancel row opens a confirm dialog; tvRight is the button that confirms it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定注销？"));
        confirm.findViewById(R.id.tvRight).performClick();
        backAtLogin(a);
        // Logging in again with the same phone and the MD5 of the password must now get the
        // wrong-credentials note, which shows the account is gone on the server.
        waitUntil("the account gone", () -> "手机号或密码错误".equals(
                cmd("cmd", "login", "phone", "13800000001", "password", Md5.encode("123456")).resultNote));
    }
}
