/*
 * ButterKnife binding that assigns PopRecommend's five option views and confirm button from the
 * inflated view. Each lookup throws if the id is missing or the view is not a TextView. unbind
 * clears the same six fields and may be called once.
 */
package lxkj.com.o2o.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PopRecommend_ViewBinding implements Unbinder {
  private PopRecommend target;

  @UiThread
  public PopRecommend_ViewBinding(PopRecommend target, View source) {
    this.target = target;

    // The description string names the field in the exception message when the lookup fails.
    target.tvSort1 = Utils.findRequiredViewAsType(source, R.id.tvSort1, "field 'tvSort1'", TextView.class);
    target.tvSort2 = Utils.findRequiredViewAsType(source, R.id.tvSort2, "field 'tvSort2'", TextView.class);
    target.tvSort3 = Utils.findRequiredViewAsType(source, R.id.tvSort3, "field 'tvSort3'", TextView.class);
    target.tvSort4 = Utils.findRequiredViewAsType(source, R.id.tvSort4, "field 'tvSort4'", TextView.class);
    target.tvSort5 = Utils.findRequiredViewAsType(source, R.id.tvSort5, "field 'tvSort5'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopRecommend target = this.target;
    // Guards against a second unbind, which would otherwise silently clear fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSort1 = null;
    target.tvSort2 = null;
    target.tvSort3 = null;
    target.tvSort4 = null;
    target.tvSort5 = null;
    target.tvConfirm = null;
  }
}
