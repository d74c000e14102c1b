/*
 * Checks that ActivitySwitcher.startFragment starts NaviActivity hosting the given fragment with
 * the given bundle. For WebFra, the title and url in the bundle must appear in NaviActivity's
 * title bar and as the WebView's last loaded url.
 */
package lxkj.com.o2o.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.WebFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NaviHostTest extends AppTestBase {

    @Test
    public void webFraOpensInNaviActivityWithItsTitleAndUrl() {
        // A bare Activity serves as the starter, so only the intent from startFragment is under
        // test.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle b = new Bundle();
        b.putString("url", Url.ABOUT_US_URL);
        b.putString("title", "关于我们");
        ActivitySwitcher.startFragment(from, WebFra.class, b);

        Intent started = nextStarted(from);
        assertEquals(NaviActivity.class.getName(), started.getComponent().getClassName());
        NaviActivity navi = open(started);
        assertTrue(hosted(navi) instanceof WebFra);
        assertEquals("关于我们", navi.titleTv.getText().toString());
        WebView web = navi.findViewById(R.id.webView);
        // The shadow records the last url passed to the WebView, so no page has to load.
        assertEquals(Url.ABOUT_US_URL, shadowOf(web).getLastLoadedUrl());
    }
}
