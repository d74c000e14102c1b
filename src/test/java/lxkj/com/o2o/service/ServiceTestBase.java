package lxkj.com.o2o.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.ui.activity.NaviActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Opens service screens as their callers do, finds rows by what they show, swipes lists as a user does. */
abstract class ServiceTestBase extends AppTestBase {

    /** Opens a fragment screen in NaviActivity with the string arguments (key, value, ...) its caller puts. */
    protected NaviActivity openFra(Class<? extends Fragment> fra, String... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            b.putString(kv[i], kv[i + 1]);
        }
        return openFra(fra, b);
    }

    protected NaviActivity openFra(Class<? extends Fragment> fra, Bundle b) {
        return open(new Intent(ctx, NaviActivity.class).putExtras(b).putExtra(NaviActivity.EXTRA_FRAGMENT, fra.getName()));
    }

    /** The arguments of the fragment screen the activity started last, checking which screen it is. */
    protected static Bundle opened(Activity from, Class<? extends Fragment> fra) {
        Intent i = nextStarted(from);
        assertNotNull("no screen started, expected " + fra.getSimpleName(), i);
        assertEquals(fra.getName(), i.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        return i.getExtras();
    }

    /** The row of the first RecyclerView under root that shows text, once it is there (scrolling down to it). */
    protected static View row(View root, String text) throws Exception {
        View[] out = new View[1];
        waitUntil("a row with " + text, () -> {
            RecyclerView rv = find(root, RecyclerView.class);
            for (int i = 0; rv != null && i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    out[0] = rv.getChildAt(i);
                    return true;
                }
            }
            if (rv != null) {
                rv.scrollBy(0, rv.getHeight() / 2);
            }
            return false;
        });
        return out[0];
    }

    /** The texts of the laid-out rows of the first RecyclerView under root from its top, once it holds count rows. */
    protected static List<List<String>> rows(View root, int count) throws Exception {
        waitUntil(count + " rows", () -> {
            RecyclerView rv = find(root, RecyclerView.class);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == count
                    && (count == 0 || rv.getChildCount() > 0);
        });
        RecyclerView rv = find(root, RecyclerView.class);
        rv.scrollToPosition(0);
        waitUntil("the first row", () -> count == 0 || rv.findViewHolderForAdapterPosition(0) != null);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(texts(rv.getChildAt(i)));
        }
        return out;
    }

    /** Waits until some view under root shows the text. */
    protected static void shows(View root, String text) throws Exception {
        waitUntil(text, () -> texts(root).contains(text));
    }

    /**
     * A user's swipe on the refresh layout under root: up at the end of its list (load more) or
     * down at its top (refresh).
     */
    protected static void swipe(View root, boolean up) {
        TwinklingRefreshLayout layout = find(root, TwinklingRefreshLayout.class);
        View content = layout.getChildAt(0);
        content.scrollBy(0, up ? 1 << 20 : -(1 << 20));
        float y = layout.getHeight() / 2f;
        float step = (up ? -1 : 1) * 300f;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y + step / 10, y + step, y + step};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], layout.getWidth() / 2f, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** A load-more swipe while the server is down, then the server back up with its seed data. */
    protected void loadMoreWhileTheServerIsDown(View root) throws Exception {
        server.stop();
        swipe(root, true);
        TwinklingRefreshLayout layout = find(root, TwinklingRefreshLayout.class);
        waitUntil("the failure", () -> layout.getChildAt(layout.getChildCount() - 1).getVisibility() == View.GONE);
        server = StubServer.start(Integer.getInteger("o2o.port", 8765));
    }
}
