// Stand-in for Umeng's PlatformConfig (com.umeng.socialize), a share service that can't be had here.
// It only lets the app's code run: the app ids are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
