/*
 * ButterKnife binding for OpenVipSuccessFra. The constructor looks up both text views in the
 * inflated root by id and assigns them to the fragment's fields, and unbind nulls them again after
 * onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class OpenVipSuccessFra_ViewBinding implements Unbinder {
  private OpenVipSuccessFra target;

  @UiThread
  public OpenVipSuccessFra_ViewBinding(OpenVipSuccessFra target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing from the layout or the view is not
    // a TextView.
    target.tvSeeDetail = Utils.findRequiredViewAsType(source, R.id.tvSeeDetail, "field 'tvSeeDetail'", TextView.class);
    target.tvArrivalMoney = Utils.findRequiredViewAsType(source, R.id.tvArrivalMoney, "field 'tvArrivalMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipSuccessFra target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSeeDetail = null;
    target.tvArrivalMoney = null;
  }
}
