/*
 * Connects the two views of fra_xgqm to XgqmFra's fields when ButterKnife.bind is called, and
 * clears them again on unbind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

/**
 * Binds the signature field and the ad image of fra_xgqm.
 */
public class XgqmFra_ViewBinding implements Unbinder {
  private XgqmFra target;

  @UiThread
  public XgqmFra_ViewBinding(XgqmFra target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not of the given type.
    target.etSignature = Utils.findRequiredViewAsType(source, R.id.etSignature, "field 'etSignature'", EditText.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XgqmFra target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSignature = null;
    target.ivAd = null;
  }
}
