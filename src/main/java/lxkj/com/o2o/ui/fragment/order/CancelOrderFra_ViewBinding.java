/*
 * Binds CancelOrderFra's reason list and confirm button to their views by id, and unbind sets both
 * fields back to null.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class CancelOrderFra_ViewBinding implements Unbinder {
  private CancelOrderFra target;

  @UiThread
  public CancelOrderFra_ViewBinding(CancelOrderFra target, View source) {
    this.target = target;

    // Throws if source lacks the id or the view has another class.
    target.lvReason = Utils.findRequiredViewAsType(source, R.id.lvReason, "field 'lvReason'", ListView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderFra target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvReason = null;
    target.btnConfirm = null;
  }
}
