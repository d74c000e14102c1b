/*
 * Connects each of PaySuccessFra's nine view fields to the view with the matching id in the
 * inflated layout, and clears them again on unbind. Each lookup uses findRequiredViewAsType, which
 * fails at bind time if an id is missing or the view has another type. unbind nulls every field
 * and then the stored target.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PaySuccessFra_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null target is what marks these bindings as
   * already cleared.
   */
  private PaySuccessFra target;

  @UiThread
  public PaySuccessFra_ViewBinding(PaySuccessFra target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message raised when the view is missing or
    // has the wrong type.
    target.tvToHome = Utils.findRequiredViewAsType(source, R.id.tvToHome, "field 'tvToHome'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvSytjMoney = Utils.findRequiredViewAsType(source, R.id.tvSytjMoney, "field 'tvSytjMoney'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvUse = Utils.findRequiredViewAsType(source, R.id.tvUse, "field 'tvUse'", TextView.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessFra target = this.target;
    // Guards against a second unbind: it throws instead of nulling fields on a fragment that no
    // longer matches this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToHome = null;
    target.tvHint = null;
    target.tvMoney = null;
    target.tvSytjMoney = null;
    target.tvTitle = null;
    target.tvPhoneNum = null;
    target.tvEndTime = null;
    target.tvUse = null;
    target.llCoupon = null;
  }
}
