// Stand-in for BeeCloud's BCPayResult (cn.beecloud.entity): a payment answer. getResult() is one of
// SUCCESS / CANCEL / FAIL / UNKNOWN; the stand-in BCPay only ever gives FAIL.
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {
    public static final String RESULT_FAIL = "FAIL";
    public static final int APP_INNER_FAIL_NUM = -1;

    private final String result;
    private final Integer errCode;
    private final String errMsg;
    private final String detailInfo;

    public BCPayResult(String result, Integer errCode, String errMsg, String detailInfo) {
        this.result = result;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.detailInfo = detailInfo;
    }

    public String getResult() {
        return result;
    }

    public Integer getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getDetailInfo() {
        return detailInfo;
    }
}
