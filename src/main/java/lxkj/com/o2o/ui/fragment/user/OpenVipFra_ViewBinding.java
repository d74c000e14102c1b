/*
 * Sets OpenVipFra's gvVip and tvPay from a root view, failing if either view is missing or has
 * another type, and sets both back to null once on unbind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class OpenVipFra_ViewBinding implements Unbinder {
  private OpenVipFra target;

  @UiThread
  public OpenVipFra_ViewBinding(OpenVipFra target, View source) {
    this.target = target;

    target.gvVip = Utils.findRequiredViewAsType(source, R.id.gvVip, "field 'gvVip'", GridView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenVipFra target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvVip = null;
    target.tvPay = null;
  }
}
