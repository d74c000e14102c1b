/*
 * Looks up HomeFwsFra's tab (XTabLayout) and viewPager by id in the source view and writes them
 * into the fragment's fields. unbind nulls both and drops the target. A missing or mistyped view
 * makes the constructor throw, and calling unbind twice throws IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.o2o.R;

public class HomeFwsFra_ViewBinding implements Unbinder {
  private HomeFwsFra target;

  @UiThread
  public HomeFwsFra_ViewBinding(HomeFwsFra target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFwsFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
  }
}
