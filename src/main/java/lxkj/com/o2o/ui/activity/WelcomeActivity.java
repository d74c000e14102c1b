/*
 * Splash screen: it sets up the globals, starts AMap location updates, and on Android M+ asks for
 * location and storage permission with code 1003. Grant and denial both go on to the same step. If
 * the user has not yet agreed, the agreement dialog is shown; otherwise a one-second timer starts.
 * When the short countdown ends, enterApp opens login or the main screen depending on the stored
 * uid. The location listener keeps saving city and coordinates to preferences.
 */
package lxkj.com.o2o.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.Timer;
import java.util.TimerTask;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.GlobalBeans;
import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.AgreementDialog;

public class WelcomeActivity extends BaseFragAct {
    /**
     * The timer first fires at 0 ms and lowers 1 to 0, then about 1000 ms later calls enterApp.
     * Together with the 400 ms post delay, the next screen opens about 1.4 s after the start.
     */
    private int downCount = 1;
    private static final int SECOND = 1000;
    private GlobalBeans beans;
    private Handler uiHandler;
    private Context context;
    AgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        context = this;
        GlobalBeans.initForMainUI(getApplication());
        beans = GlobalBeans.getSelf();
        // Used both to delay the timer start and to move enterApp's navigation off the Timer
        // thread.
        uiHandler = beans.getHandler();

        // Read once here; the permission callbacks use it to choose between the dialog and the
        // timer.
        isAgree = SharePrefUtil.getBoolean(context, "isAgree", false);
        agreementDialog = new AgreementDialog(context, new AgreementDialog.onRightClickListener() {
            @Override
            public void onRightClickListener() {
                // Agreeing starts the same delayed countdown as the already-agreed path and saves
                // the consent, so the next launch skips the dialog.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Timer().scheduleAtFixedRate(timerTask, 0, SECOND);
                    }
                }, 400);

                SharePrefUtil.saveBoolean(context, "isAgree", true);
            }

            @Override
            public void onLeftClickListener() {
                onExit();
            }
        });

        mLocationClient = new AMapLocationClient(this);
        mLocationClient.setLocationListener(this.mLocationListener);
        this.mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Continuous location, so the listener may fire again and overwrite the saved values.
        mLocationOption.setOnceLocation(false);//设置是否单次定位
        mLocationClient.setLocationOption(mLocationOption);
        // Before Android M, permissions are granted at install time, so the grant path is taken
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissions.requestPermissions(this, 1003, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            pmsLocationSuccess();
        }
    }

    AMapLocationClient mLocationClient = null;
    AMapLocationClientOption mLocationOption = null;

    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            if (null != loc) {
                if (loc.getErrorCode() == 0) {//定位成功
                    // On success the city goes to AppConsts, and latitude, longitude and city are
                    // saved as strings in preferences.
                    AppConsts.city = loc.getCity();
                    AppConsts.locationCity = loc.getCity();
                    SharePrefUtil.saveString(context, "lat", loc.getLatitude() + "");
                    SharePrefUtil.saveString(context, "lng", loc.getLongitude() + "");
                    SharePrefUtil.saveString(context, "city", loc.getCity());

                } else if (loc.getErrorCode() == 12 || loc.getErrorCode() == 13) {
                    ToastUtil.show("定位失败！");
                }
            }
        }
    };

    private boolean isAgree = false;

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        mLocationClient.startLocation();
        if (!isAgree) {
            agreementDialog.show();
        } else {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Timer().scheduleAtFixedRate(timerTask, 0, SECOND);
                }
            }, 400);
        }
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("权限被拒绝，无法使用该功能！");

        if (!isAgree) {
            agreementDialog.show();
        } else {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    new Timer().scheduleAtFixedRate(timerTask, 0, SECOND);
                }
            }, 400);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarded to MPermissions so that the proxy can call the grant or deny method for code
        // 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * A single TimerTask can only be scheduled once; scheduling it a second time throws, so each
     * launch path must start it at most once.
     */
    private final TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (downCount > 0) {
                downCount--;
            } else {
                enterApp();
                // Stops further runs after navigation, so enterApp fires only once.
                cancel();
            }
        }
    };

    private void enterApp() {
        // The timer runs on its own thread, so navigation is posted through uiHandler.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                String uid = SharePrefUtil.getString(getApplicationContext(), "uid", "");
                // An empty or missing uid is treated as not logged in.
                if (StringUtil.isEmpty(uid)) {
                    ActivitySwitcher.startFragment(WelcomeActivity.this, LoginFra.class);
                } else {
                    ActivitySwitcher.start(WelcomeActivity.this, MainActivity.class);
                }
                WelcomeActivity.this.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private long backPressTime = 0;

    @Override
    public void onBackPressed() {
        long curTime = SystemClock.uptimeMillis();
        // A second back press within 2000 ms exits. A press at 5000 shows a toast, one at 6500
        // exits, while one at 7600 would show the toast again.
        if (curTime - backPressTime > 2000) {
            backPressTime = curTime;
            ToastUtil.show(getString(R.string.press_again_to_leave));
        } else {
            onExit();
        }
    }

    /**
     * Cancels the countdown first so no navigation happens after finishing, then terminates the
     * globals if they were set.
     */
    private void onExit() {
        timerTask.cancel();
        finish();

        if (beans != null) {
            beans.onTerminate();
        }
    }
}
