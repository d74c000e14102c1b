// Stand-in for BeeCloud's BCCallback (cn.beecloud.async): receives a payment answer.
package cn.beecloud.async;

public interface BCCallback {
    void done(BCResult result);
}
