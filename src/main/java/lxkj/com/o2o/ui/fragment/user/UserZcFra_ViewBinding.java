/*
 * Finds eight views of a UserZcFra: two text views, a container, a tab bar, a pager, a refresh
 * layout, a list and an edit icon. It stores them in the fragment's fields and clears them in
 * unbind. The constructor must run against a view that holds all eight ids, and each binding may
 * be unbound once.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class UserZcFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null target marks a binding already
   * released.
   */
  private UserZcFra target;

  @UiThread
  public UserZcFra_ViewBinding(UserZcFra target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view has another class, so a layout without
    // one of these ids fails at bind time.
    target.tvHd = Utils.findRequiredViewAsType(source, R.id.tvHd, "field 'tvHd'", TextView.class);
    target.tvCy = Utils.findRequiredViewAsType(source, R.id.tvCy, "field 'tvCy'", TextView.class);
    target.llHd = Utils.findRequiredViewAsType(source, R.id.llHd, "field 'llHd'", LinearLayout.class);
    // tab must be the XTabLayout class and viewPager the support ViewPager, or the typed lookup
    // throws.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserZcFra target = this.target;
    // Reached only on a repeated unbind, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no references to its views.
    target.tvHd = null;
    target.tvCy = null;
    target.llHd = null;
    target.tab = null;
    target.viewPager = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivEdit = null;
  }
}
