/*
 * Binds eleven views of a ServiceListFra to its fields and clears them again. The constructor
 * looks up each view by id under the inflated source view and assigns it to the matching field.
 * unbind() drops its own reference to the fragment first, then nulls every field it set.
 */
package lxkj.com.o2o.ui.fragment.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class ServiceListFra_ViewBinding implements Unbinder {
  private ServiceListFra target;

  @UiThread
  public ServiceListFra_ViewBinding(ServiceListFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another class. The
    // quoted field name appears in that error message, so a layout mismatch fails at bind time
    // rather than later.
    target.tvZh = Utils.findRequiredViewAsType(source, R.id.tvZh, "field 'tvZh'", TextView.class);
    target.ivZh = Utils.findRequiredViewAsType(source, R.id.ivZh, "field 'ivZh'", ImageView.class);
    target.llZh = Utils.findRequiredViewAsType(source, R.id.llZh, "field 'llZh'", LinearLayout.class);
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tvJl, "field 'tvJl'", TextView.class);
    target.ivJl = Utils.findRequiredViewAsType(source, R.id.ivJl, "field 'ivJl'", ImageView.class);
    target.llJl = Utils.findRequiredViewAsType(source, R.id.llJl, "field 'llJl'", LinearLayout.class);
    target.tvBj = Utils.findRequiredViewAsType(source, R.id.tvBj, "field 'tvBj'", TextView.class);
    target.ivBj = Utils.findRequiredViewAsType(source, R.id.ivBj, "field 'ivBj'", ImageView.class);
    target.llBj = Utils.findRequiredViewAsType(source, R.id.llBj, "field 'llBj'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListFra target = this.target;
    // A second unbind() finds target already null and throws, so each binding can be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZh = null;
    target.ivZh = null;
    target.llZh = null;
    target.tvJl = null;
    target.ivJl = null;
    target.llJl = null;
    target.tvBj = null;
    target.ivBj = null;
    target.llBj = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
