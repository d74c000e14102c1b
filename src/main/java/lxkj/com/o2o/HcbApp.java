/*
 * Sets up the third-party libraries each time the app process starts. It first stores itself in
 * the static self, then initializes JPush and Umeng and registers the WeChat and QQ keys. On
 * Android 7.0 and later it relaxes the StrictMode VM policy, and it also sets up dialogs, crash
 * capture and the nine-grid image loader. getCurProcessName finds the name of the running process
 * by matching its pid.
 */
package lxkj.com.o2o;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.hss01248.dialog.StyledDialog;
import com.lzy.ninegrid.NineGridView;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import lxkj.com.o2o.biz.CrashHandler;
import lxkj.com.o2o.imageloader.PicassoImageLoader;

public class HcbApp extends MultiDexApplication {

    /**
     * This is null until onCreate runs, and after that it gives static access to the application
     * context.
     */
    public static Application self;

    @Override
    public void onCreate() {
        super.onCreate();
        self = this;

        /** 极光推送 */
        JPushInterface.setDebugMode(AppConsts.DEBUG);
        JPushInterface.init(this);

        /** 友盟初始化 */
        UMConfigure.setLogEnabled(AppConsts.DEBUG);
        // Starts Umeng with the channel "Umeng", the phone device type and an empty push secret.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin(AppConsts.WXAPPID, AppConsts.WXAPPSECRET);
        PlatformConfig.setQQZone(AppConsts.QQAPPID, AppConsts.QQAPPSECRET);

        /** Android 7.0 及以上使用空的 VmPolicy */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // A builder with no detections enabled replaces the current VM policy, so no VM-level
            // violations are reported.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        /** 对话框 */
        StyledDialog.init(this);

        /** 全局异常捕获 */
        CrashHandler.getInstance().init(this);

        /** 九宫格 */
        NineGridView.setImageLoader(new PicassoImageLoader());

    }

    /**
     * 获取当前进程名字
     */
    public static String getCurProcessName(Context context) {

        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Returns the name of the first running-process entry whose pid matches, or null if none
        // does.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
