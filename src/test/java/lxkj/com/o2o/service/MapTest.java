/*
 * Robolectric tests of two map screens. MapServiceFra plots nearby service points around the
 * position that ShadowAMapLocationClient reports, and a tap on a marker opens the demand form.
 * LocationMapFra is reached from an order row; it places one marker at the stored coordinates and
 * dials the provider. Each test logs in, grants the permission its screen needs and opens the
 * screen through NaviActivity as its caller does. It then reads markers from the map2d AMap and
 * checks the intents the screen starts.
 */
package lxkj.com.o2o.service;

import android.Manifest;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.shadows.ShadowAMapLocationClient;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.map.LocationMapFra;
import lxkj.com.o2o.ui.fragment.map.MapServiceFra;
import lxkj.com.o2o.ui.fragment.order.OrderListFra;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the map screens. The device's position comes from ShadowAMapLocationClient (AMap's location
 * SDK has no cell or Wi-Fi data here); markers are read from the map2d AMap and tapped on the MapView.
 * LocationMapFra needs no fix.
 */
@Config(shadows = ShadowAMapLocationClient.class)
public class MapTest extends ServiceTestBase {

    @Test
    public void mapOfNearbyProvidersMarksThemNearestFirstAndAMarkerOpensTheDemandForm() throws Exception {
        loginAs("3", "13800000003");
        // The permission is granted before openFra, so it is already in place when the screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        NaviActivity a = openFra(MapServiceFra.class);
        assertEquals("地图服务", a.titleTv.getText().toString());
        // The first dialog shown must carry the 温馨提示 prompt, before any marker is read.
        assertTrue(texts(ShadowDialog.getShownDialogs().get(0).getWindow().getDecorView()).contains("温馨提示"));
        AMap map = ((MapView) a.findViewById(R.id.mapView)).getMap();
        // Markers appear only after the screen gets its answer, so the test polls rather than
        // reading them at once.
        waitUntil("the nearest point's marker", () -> !map.getMapScreenMarkers().isEmpty());
        // The camera is centred on the shadow's latitude, within 1e-4, at zoom 15.
        assertEquals(ShadowAMapLocationClient.LAT, map.getCameraPosition().target.latitude, 1e-4);
        assertEquals(15, map.getCameraPosition().zoom, 1e-6);
        map.moveCamera(CameraUpdateFactory.zoomTo(11)); // the user zooms out to see all three points
        // A TreeMap keyed by period yields the markers in ascending period, so period 1, 2, 3
        // becomes the list order checked below; two markers with the same period would leave only
        // the later one.
        Map<Integer, Marker> byPeriod = new TreeMap<>();
        for (Marker m : map.getMapScreenMarkers()) {
            byPeriod.put(m.getPeriod(), m);
        }
        List<String> at = new ArrayList<>();
        for (Marker m : byPeriod.values()) {
            at.add(m.getPosition().longitude + "," + m.getPosition().latitude);
        }
        // Each entry is "longitude,latitude", so 113.64,34.73 is the marker with the lowest period
        // and 113.66,34.78 the one with the highest.
        assertEquals(Arrays.asList("113.64,34.73", "113.63,34.72", "113.66,34.78"), at);

        // A tap on the farthest point's label, which sits just above its position.
        Point p = map.getProjection().toScreenLocation(byPeriod.get(3).getPosition());
        // Both events share this base time, so down and up belong to one gesture.
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0 and ACTION_UP is 1, so the down lands at t and the up at t + 50; y
            // is taken 5 pixels above the marker's point to hit its label.
            MotionEvent e = MotionEvent.obtain(t, t + 50 * action, action, p.x, p.y - 5, 0);
            a.findViewById(R.id.mapView).dispatchTouchEvent(e);
            // The event returns to the MotionEvent pool once the MapView has handled it.
            e.recycle();
        }
        // The new screen starts after the tap is handled, not at once, hence the wait.
        waitUntil("the demand form", () -> shadowOf(a).peekNextStartedActivity() != null);
        Bundle args = opened(a, PushXuQiuFra.class);
        assertEquals("家政保洁", args.getString("categoryName"));
        assertEquals("金水便民服务点", ((DataListBean) args.getSerializable("service")).servicePointName);
        // masterId is read with getSerializable and must equal the string "1".
        assertEquals("1", args.getSerializable("masterId"));
    }

    @Test
    public void providersLocationFromAnOrderShowsThemAndCalls() throws Exception {
        loginAs("2", "13800000002");
        // The marker checked below must sit exactly at the coordinates stored here under "lat" and
        // "lng".
        SharePrefUtil.saveString(ctx, "lat", "34.78");
        SharePrefUtil.saveString(ctx, "lng", "113.66");
        // CALL_PHONE is granted so that the tvTellPhone tap starts the dial intent checked at the
        // end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        NaviActivity orders = openFra(OrderListFra.class, "status", "2", "yjType", "0");
        // The right-hand button of the 擦玻璃 order row is what opens LocationMapFra.
        row(orders.findViewById(R.id.refreshLayout), "擦玻璃").findViewById(R.id.btnRight).performClick();
        Intent started = nextStarted(orders);
        assertEquals(LocationMapFra.class.getName(), started.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        NaviActivity a = open(started);
        assertEquals("查看位置", a.titleTv.getText().toString());
        shows(a.findViewById(R.id.tvName).getRootView(), "张三");
        List<Marker> markers = ((MapView) a.findViewById(R.id.bmapView)).getMap().getMapScreenMarkers();
        // Exactly one marker, at the stored position within 1e-6.
        assertEquals(1, markers.size());
        assertEquals(34.78, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.66, markers.get(0).getPosition().longitude, 1e-6);
        a.findViewById(R.id.tvTellPhone).performClick();
        // The dial intent carries the provider's number as a tel: URI.
        assertEquals("tel:13800000001", nextStarted(a).getData().toString());
    }
}
