// Stand-in for BeeCloud's BCReqParams (cn.beecloud.entity): the payment channels the app names.
package cn.beecloud.entity;

public class BCReqParams {
    public enum BCChannelTypes {
        ALI_APP, WX_APP
    }
}
