/*
 * Assigns ConsumeOrderFra's tab (XTabLayout) and viewPager from the root view by id, and throws
 * when either is absent or mistyped. unbind nulls both fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.o2o.R;

public class ConsumeOrderFra_ViewBinding implements Unbinder {
  private ConsumeOrderFra target;

  @UiThread
  public ConsumeOrderFra_ViewBinding(ConsumeOrderFra target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsumeOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}
