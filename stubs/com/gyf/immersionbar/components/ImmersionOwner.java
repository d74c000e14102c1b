// Replaces ImmersionBar's ImmersionOwner (com.gyf.immersionbar.components): the lazy-load and status-bar
// hooks a fragment declares. Nothing in this replacement drives them; a fragment styles its bar itself.
package com.gyf.immersionbar.components;

public interface ImmersionOwner {
    void onLazyBeforeView();

    void onLazyAfterView();

    void onVisible();

    void onInvisible();

    void initImmersionBar();

    boolean immersionBarEnabled();
}
