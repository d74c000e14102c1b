/*
 * Looks up the eight views by id in the constructor and assigns them to HuZhuFra's @BindView
 * fields; unbind clears them. findRequiredViewAsType fails when an id is missing from the layout
 * or its view has another type, so the layout must contain all eight.
 */
package lxkj.com.o2o.ui.fragment.main;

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

public class HuZhuFra_ViewBinding implements Unbinder {
  private HuZhuFra target;

  @UiThread
  public HuZhuFra_ViewBinding(HuZhuFra target, View source) {
    this.target = target;

    target.tvHd = Utils.findRequiredViewAsType(source, R.id.tvHd, "field 'tvHd'", TextView.class);
    target.tvCy = Utils.findRequiredViewAsType(source, R.id.tvCy, "field 'tvCy'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.llHd = Utils.findRequiredViewAsType(source, R.id.llHd, "field 'llHd'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuZhuFra target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw instead of clearing
    // them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHd = null;
    target.tvCy = null;
    target.tab = null;
    target.viewPager = null;
    target.ivEdit = null;
    target.llHd = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
