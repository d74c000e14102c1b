// Stand-in for the TwinklingRefreshLayout library: the listener that the app subclasses;
// both callbacks do nothing unless overridden.
package com.lcodecore.tkrefreshlayout;

public class RefreshListenerAdapter {
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
