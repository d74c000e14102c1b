/*
 * Holds one destination (latitude, longitude, name) and starts directions to it in the Gaode or
 * Baidu map app. Each method builds that app's URI scheme and fires an ACTION_VIEW intent limited
 * to the app's package. Both go through open, which shows a toast instead when the app is not
 * installed. GCJ2BD is a static helper that converts a point before it is passed to the Baidu
 * route.
 */
package lxkj.com.o2o.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps2d.model.LatLng;

/**
 * Opens a route to one place in the Gaode (Amap) or Baidu map app.
 */
public class MapUtil {

    private static final String GAODE_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";

    /**
     * Set once in the constructor; both routes use lat and lng as given, so they must already be
     * in the coordinate system the target app expects.
     */
    private Context context;
    private double lat;
    private double lng;
    private String address;

    public MapUtil(Context context, double lat, double lng, String address) {
        this.context = context;
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    /**
     * Gaode takes the GCJ-02 coordinates as stored (dev=0).
     */
    public void goToGaodeMap() {
        // The address is URI-encoded so characters such as & or spaces in the name can't split the
        // query string.
        String uri = "androidamap://route?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + Uri.encode(address) + "&dev=0&t=0";
        open(uri, GAODE_PACKAGE, "请先安装高德地图");
    }

    /**
     * Baidu expects BD-09 coordinates; callers convert with GCJ2BD first.
     */
    public void goToBaiduMap() {
        String uri = "baidumap://map/direction?destination=latlng:" + lat + "," + lng
                + "|name:" + Uri.encode(address) + "&coord_type=bd09ll&mode=driving";
        open(uri, BAIDU_PACKAGE, "请先安装百度地图");
    }

    private void open(String uri, String pkg, String notInstalled) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Limiting the intent to one package keeps other apps that accept the same scheme from
        // opening it.
        intent.setPackage(pkg);
        // Starting an activity from a context that is not an Activity, such as the application,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null resolution means the map app is missing; checking first avoids the
        // ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show(notInstalled);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * GCJ-02 (Gaode) to BD-09 (Baidu) coordinates.
     */
    public static LatLng GCJ2BD(LatLng gcj) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
        // LatLng takes latitude first, so the sine term becomes the new latitude and the cosine
        // term the new longitude.
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
