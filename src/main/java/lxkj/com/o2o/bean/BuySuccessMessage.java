/*
 * Holds one order number, set at construction and publicly writable afterward.
 */
package lxkj.com.o2o.bean;

/**
 * 购买成功Message
 */
public class BuySuccessMessage {
    public String orderNum;

    public BuySuccessMessage(String orderNum) {
        this.orderNum = orderNum;
    }
}
