package lxkj.com.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import butterknife.internal.DebouncingOnClickListener;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.utils.SharePrefUtil;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test against a fresh server stand-in on 127.0.0.1 (port: system property "o2o.port"), with the app's own Application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected StubServer server;
    protected Context ctx;

    @Before
    public void startServer() throws Exception {
        // ButterKnife lets one click through until the main looper runs again; an earlier test may have left it shut.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        server = StubServer.start(Integer.getInteger("o2o.port", 8765));
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Leaves the user logged in as LoginFra does. */
    protected void loginAs(String uid, String phone) {
        SharePrefUtil.saveString(ctx, "uid", uid);
        SharePrefUtil.saveString(ctx, "phone", phone);
    }

    /** Runs the main looper until the condition holds (server answers arrive on it), or fails after 10 s. */
    protected static void waitUntil(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for " + what, false);
    }

    /** The intent ActivitySwitcher makes for a fragment screen with string arguments (key, value, ...). */
    protected Intent naviIntent(Class<?> fra, String... kv) {
        Intent i = new Intent(ctx, NaviActivity.class).putExtra(NaviActivity.EXTRA_FRAGMENT, fra.getName());
        for (int k = 0; k < kv.length; k += 2) {
            i.putExtra(kv[k], kv[k + 1]);
        }
        return i;
    }

    /** Opens a fragment screen the way ActivitySwitcher does, and returns its hosting NaviActivity. */
    protected NaviActivity open(Intent naviIntent) {
        ActivityController<NaviActivity> c = Robolectric.buildActivity(NaviActivity.class, naviIntent).setup();
        ShadowLooper.idleMainLooper();
        return c.get();
    }

    /**
     * Opens each fragment screen (with its string arguments) and closes it while the server holds its answers, then lets the
     * answers arrive: a late answer must not touch the closed screen's views.
     */
    protected void closeBeforeAnswer(Class<?> fra, String... kv) throws Exception {
        synchronized (field(server, "db")) {
            Robolectric.buildActivity(NaviActivity.class, naviIntent(fra, kv)).setup().pause().stop().destroy();
        }
        for (int k = 0; k < 30; k++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Binds one row holder of the adapter to each position in turn, as a list does when it recycles a row. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected static RecyclerView.ViewHolder rebound(RecyclerView.Adapter adapter, Activity a, int... positions) {
        RecyclerView.ViewHolder h = adapter.onCreateViewHolder(new FrameLayout(a), 0);
        for (int p : positions) {
            adapter.onBindViewHolder(h, p);
        }
        return h;
    }

    /** A private field of an object: a screen's bound views and lists, the stand-in's data, the event center's listeners. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(o);
    }

    /** The first view of a type under v, depth first. */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** Sends a cmd with its parameters (key, value, ...) and returns the answer; a refusal gives its note as resultNote. */
    protected static ResultBean cmd(String... kv) throws Exception {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        final ResultBean[] out = new ResultBean[1];
        OkHttpHelper.getInstance().post_json(null, Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                out[0] = bean;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                out[0] = new ResultBean();
                out[0].resultNote = lastToast();
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }

            @Override
            public void onResponse(Response response) {
            }
        });
        waitUntil(kv[1], () -> out[0] != null);
        return out[0];
    }

    /** The intent the activity started last (ActivitySwitcher's target). */
    protected static Intent nextStarted(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** The fragment hosted by a NaviActivity. */
    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F hosted(NaviActivity a) {
        List<Fragment> fs = a.getSupportFragmentManager().getFragments();
        return (F) fs.get(0);
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** All texts shown in a view tree, for checks on what a screen shows. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
