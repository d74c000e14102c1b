/*
 * Puts FwdListFra's recyclerView and refreshLayout, found by id in the root view, into the
 * fragment's fields, and clears them on unbind. The constructor throws if either view is absent or
 * of another type. unbind works once: a second call finds target null and throws
 * IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class FwdListFra_ViewBinding implements Unbinder {
  private FwdListFra target;

  @UiThread
  public FwdListFra_ViewBinding(FwdListFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwdListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
