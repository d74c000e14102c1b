/*
 * Assigns ZiXunFra's six view fields from the inflated layout in the constructor, and nulls them
 * in unbind. A missing id, or a view of the wrong class, makes the constructor throw with the
 * field name in the message.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.SimpleToolbar;

public class ZiXunFra_ViewBinding implements Unbinder {
  private ZiXunFra target;

  @UiThread
  public ZiXunFra_ViewBinding(ZiXunFra target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    // XTabLayout, CollapsingToolbarLayout and SimpleToolbar must match the layout's classes for
    // these ids, or the typed lookup fails.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The field activityMain is bound to the view with id activity_main.
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", SimpleToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunFra target = this.target;
    // A second unbind throws, because target has already been set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is released here, so the fragment drops its references
    // into the layout.
    target.banner = null;
    target.collapsing = null;
    target.tab = null;
    target.viewPager = null;
    target.activityMain = null;
    target.toolbar = null;
  }
}
