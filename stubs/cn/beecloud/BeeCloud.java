// Stand-in for the BeeCloud payment SDK (cn.beecloud), a billing service that can't be had here.
// It only lets the app's code run; BCPay answers every payment as not paid.
package cn.beecloud;

public class BeeCloud {
    public static void setAppIdAndSecret(String appId, String appSecret) {
    }
}
