// Stand-in for BeeCloud's BCPay (cn.beecloud), a billing service that can't be had here. It never
// reports success: WeChat counts as not installed, and every payment request answers FAIL ("支付服务不可用")
// on a background thread, as the real service answers off the main thread.
package cn.beecloud;

import android.content.Context;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

public class BCPay {
    private static BCPay instance;

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }

    private BCPay() {
    }

    public static synchronized BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** Returns null: nothing to set up; WeChat support is answered by isWXAppInstalledAndSupported. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public void reqPaymentAsync(final PayParams params, final BCCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String channel = params == null || params.channelType == null ? "" : params.channelType.name();
                callback.done(new BCPayResult(BCPayResult.RESULT_FAIL, BCPayResult.APP_INNER_FAIL_NUM,
                        "支付服务不可用", "本机无法连接支付渠道 " + channel + "，订单未支付"));
            }
        }).start();
    }
}
