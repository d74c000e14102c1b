/*
 * Assigns FwsListFra's eleven view fields from the views with the matching ids under a given root
 * view, and clears them again on unbind. The constructor fills every field through
 * findRequiredViewAsType, which throws if an id is missing or names a view of another type. unbind
 * drops the target reference first and then nulls the same eleven fields, so an instance can be
 * unbound only once.
 */
package lxkj.com.o2o.ui.fragment.home;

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

public class FwsListFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; a null value marks the bindings as already
   * cleared.
   */
  private FwsListFra target;

  @UiThread
  public FwsListFra_ViewBinding(FwsListFra target, View source) {
    this.target = target;

    // The quoted string names the field in the exception message when the lookup fails.
    target.tvJl = Utils.findRequiredViewAsType(source, R.id.tvJl, "field 'tvJl'", TextView.class);
    target.ivJl = Utils.findRequiredViewAsType(source, R.id.ivJl, "field 'ivJl'", ImageView.class);
    target.llJl = Utils.findRequiredViewAsType(source, R.id.llJl, "field 'llJl'", LinearLayout.class);
    target.tvXyz = Utils.findRequiredViewAsType(source, R.id.tvXyz, "field 'tvXyz'", TextView.class);
    target.ivXyz = Utils.findRequiredViewAsType(source, R.id.ivXyz, "field 'ivXyz'", ImageView.class);
    target.llXyz = Utils.findRequiredViewAsType(source, R.id.llXyz, "field 'llXyz'", LinearLayout.class);
    target.tvHpl = Utils.findRequiredViewAsType(source, R.id.tvHpl, "field 'tvHpl'", TextView.class);
    target.ivHpl = Utils.findRequiredViewAsType(source, R.id.ivHpl, "field 'ivHpl'", ImageView.class);
    target.llHpl = Utils.findRequiredViewAsType(source, R.id.llHpl, "field 'llHpl'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsListFra target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment release views that belong to a destroyed layout.
    target.tvJl = null;
    target.ivJl = null;
    target.llJl = null;
    target.tvXyz = null;
    target.ivXyz = null;
    target.llXyz = null;
    target.tvHpl = null;
    target.ivHpl = null;
    target.llHpl = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
