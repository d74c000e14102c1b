/*
 * Binds ApplyShFra's grid, submit text and reason field to their views in the inflated layout, and
 * unbind sets those fields back to null.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.FeedBackGridView;

public class ApplyShFra_ViewBinding implements Unbinder {
  private ApplyShFra target;

  @UiThread
  public ApplyShFra_ViewBinding(ApplyShFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.etRefundDesc = Utils.findRequiredViewAsType(source, R.id.etRefundDesc, "field 'etRefundDesc'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyShFra target = this.target;
    // A second unbind throws here instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPic = null;
    target.submitTv = null;
    target.etRefundDesc = null;
  }
}
