package lxkj.com.o2o.account;

import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.R;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.ui.activity.MainActivity;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** User 1 (张三, 13800000001, password 123456) logged in; the Mine tab's entries; cmds sent as the app sends them. */
abstract class AccountTestBase extends AppTestBase {
    protected MainActivity main;

    /** Opens the app on the Mine tab, waits for its summary, taps the entry and returns the screen it starts. */
    protected Intent fromMine(int entry) throws Exception {
        loginAs("1", "13800000001");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settled();
        main.mTabHost.setCurrentTab(4);
        waitUntil("the Mine summary", () -> "张三".equals(((TextView) main.findViewById(R.id.tvNickName)).getText().toString()));
        main.findViewById(entry).performClick();
        return nextStarted(main);
    }

    /** Runs the main looper until every request sent so far is answered and handed on (the first tab's too). */
    protected static void settled() throws Exception {
        Field f = OkHttpHelper.class.getDeclaredField("client");
        f.setAccessible(true);
        Dispatcher d = ((OkHttpClient) f.get(OkHttpHelper.getInstance())).dispatcher();
        do {
            waitUntil("the answers", () -> d.runningCallsCount() + d.queuedCallsCount() == 0);
            ShadowLooper.idleMainLooper();
        } while (d.runningCallsCount() + d.queuedCallsCount() > 0);
    }
}
