// Stand-in for BeeCloud's BCResult (cn.beecloud.async): the type of every answer.
package cn.beecloud.async;

public interface BCResult {
}
