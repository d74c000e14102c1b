package lxkj.com.o2o;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.WelcomeActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way a user does (README: mvn -B test -Dtest=RunApp): the server stand-in, then the app's own
 * Application and launcher activity under Robolectric, following the screens from the splash and printing what each
 * screen shows. Left out of the normal test run (see the pom); the start's checks are in start/StartTest.
 */
public class RunApp extends AppTestBase {

    private static void show(String screen, View root) {
        System.out.println("== " + screen + " ==");
        for (String t : texts(root)) {
            System.out.println("   " + t.replace('\n', ' '));
        }
    }

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        show("WelcomeActivity: agreement dialog", agreement.getWindow().getDecorView());
        System.out.println("-> tap 同意");
        agreement.findViewById(R.id.tvRight).performClick();

        final Intent[] next = new Intent[1];
        waitUntil("the splash to finish", () -> (next[0] = nextStarted(welcome)) != null);
        final NaviActivity login = open(next[0]);
        show("LoginFra (" + login.titleTv.getText() + ")", login.getWindow().getDecorView());
        System.out.println("-> log in as 13800000001 / 123456");
        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        waitUntil("login", () -> (next[0] = nextStarted(login)) != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        String[] tabs = {"服务", "资讯", "互动", "订单", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            main.mTabHost.setCurrentTab(i);
            long end = System.currentTimeMillis() + 1500;
            waitUntil("tab " + tabs[i], () -> System.currentTimeMillis() > end);
            show("MainActivity, tab " + tabs[i], main.findViewById(R.id.realtabcontent));
        }
    }
}
