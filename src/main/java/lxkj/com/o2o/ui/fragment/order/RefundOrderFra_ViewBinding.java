/*
 * Finds RefundOrderFra's image grid and submit button by id when bound, and fails at once if
 * either is missing or has the wrong type. unbind nulls both fields and its own target, so a
 * second call throws IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.FeedBackGridView;

public class RefundOrderFra_ViewBinding implements Unbinder {
  private RefundOrderFra target;

  @UiThread
  public RefundOrderFra_ViewBinding(RefundOrderFra target, View source) {
    this.target = target;

    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPic = null;
    target.submitTv = null;
  }
}
