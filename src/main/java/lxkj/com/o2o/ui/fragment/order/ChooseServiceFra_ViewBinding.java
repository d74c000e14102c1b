/*
 * Attaches ChooseServiceFra's grid field to its view by id, and unbind sets it back to null.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class ChooseServiceFra_ViewBinding implements Unbinder {
  private ChooseServiceFra target;

  @UiThread
  public ChooseServiceFra_ViewBinding(ChooseServiceFra target, View source) {
    this.target = target;

    // Throws if source has no such id or the view is not a GridView.
    target.gv = Utils.findRequiredViewAsType(source, R.id.gv, "field 'gv'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServiceFra target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv = null;
  }
}
