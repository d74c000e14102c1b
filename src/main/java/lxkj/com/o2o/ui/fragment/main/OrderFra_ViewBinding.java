/*
 * Fills OrderFra's view fields from a root view by id, and clears them again on unbind. The
 * constructor fails with an exception naming the field when a required view is absent or of the
 * wrong type. unbind can run only once per binding.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class OrderFra_ViewBinding implements Unbinder {
  private OrderFra target;

  @UiThread
  public OrderFra_ViewBinding(OrderFra target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvXf = Utils.findRequiredViewAsType(source, R.id.tvXf, "field 'tvXf'", TextView.class);
    target.tvSr = Utils.findRequiredViewAsType(source, R.id.tvSr, "field 'tvSr'", TextView.class);
    target.tvOtherOrder = Utils.findRequiredViewAsType(source, R.id.tvOtherOrder, "field 'tvOtherOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFra target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields that the constructor set, so the fragment keeps no references into
    // the released view.
    target.viewPager = null;
    target.ivSearch = null;
    target.tvXf = null;
    target.tvSr = null;
    target.tvOtherOrder = null;
  }
}
