package lxkj.com.o2o.service;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.map.LocationMapFra;
import lxkj.com.o2o.ui.fragment.map.MapServiceFra;
import lxkj.com.o2o.ui.fragment.order.OrderListFra;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: the map screens. Under the test runtime AMap's location SDK has neither cell nor Wi-Fi
 * data and answers error 13 (#1302), so MapServiceFra never gets a fix and never asks for the
 * service points; its test checks that branch. LocationMapFra needs no fix.
 */
public class MapTest extends ServiceTestBase {

    @Test
    public void mapOfNearbyProvidersAsksForTheLocationAndReportsAFailedFix() throws Exception {
        loginAs("1", "13800000001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        NaviActivity a = openFra(MapServiceFra.class);
        assertEquals("地图服务", a.titleTv.getText().toString());
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(texts(hint.getWindow().getDecorView()).contains("温馨提示"));
        waitUntil("the failed fix", () -> "定位失败！".equals(lastToast()));
    }

    @Test
    public void providersLocationFromAnOrderShowsThemAndCalls() throws Exception {
        loginAs("2", "13800000002");
        SharePrefUtil.saveString(ctx, "lat", "34.78");
        SharePrefUtil.saveString(ctx, "lng", "113.66");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        NaviActivity orders = openFra(OrderListFra.class, "status", "2", "yjType", "0");
        row(orders.findViewById(R.id.refreshLayout), "擦玻璃").findViewById(R.id.btnRight).performClick();
        Intent started = nextStarted(orders);
        assertEquals(LocationMapFra.class.getName(), started.getStringExtra(NaviActivity.EXTRA_FRAGMENT));
        NaviActivity a = open(started);
        assertEquals("查看位置", a.titleTv.getText().toString());
        shows(a.findViewById(R.id.tvName).getRootView(), "张三");
        List<Marker> markers = ((MapView) a.findViewById(R.id.bmapView)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(34.78, markers.get(0).getPosition().latitude, 1e-6);
        assertEquals(113.66, markers.get(0).getPosition().longitude, 1e-6);
        a.findViewById(R.id.tvTellPhone).performClick();
        assertEquals("tel:13800000001", nextStarted(a).getData().toString());
    }
}
