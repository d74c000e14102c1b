package lxkj.com.o2o.shadows;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's position for tests, as a GPS fix set on an emulator: AMap's location SDK has no cell or
 * Wi-Fi data here. startLocation() answers the listener, on the main looper, with a fix at {@link #LAT},
 * {@link #LNG} in {@link #CITY}.
 */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    public static final double LAT = 34.731;
    public static final double LNG = 113.641;
    public static final String CITY = "郑州市";

    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(LAT);
        fix.setLongitude(LNG);
        fix.setCity(CITY);
        new Handler(Looper.getMainLooper()).post(() -> listener.onLocationChanged(fix));
    }
}
