/*
 * Binds GghzFra's nine view fields to the views with matching ids in the given root, and clears
 * them again on unbind. Each lookup is required and cast to the field's type, so a layout missing
 * one of these ids, or using another view type, fails when binding. unbind can run once only: it
 * drops the target reference first, and a second call throws IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class GghzFra_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private GghzFra target;

  @UiThread
  public GghzFra_ViewBinding(GghzFra target, View source) {
    this.target = target;

    // The quoted field name is only used to describe the field if the lookup fails.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
    target.tvCompanyAddr = Utils.findRequiredViewAsType(source, R.id.tvCompanyAddr, "field 'tvCompanyAddr'", TextView.class);
    target.etPrincipalName = Utils.findRequiredViewAsType(source, R.id.etPrincipalName, "field 'etPrincipalName'", EditText.class);
    target.etPrincipalTele = Utils.findRequiredViewAsType(source, R.id.etPrincipalTele, "field 'etPrincipalTele'", EditText.class);
    target.etPrincipalWx = Utils.findRequiredViewAsType(source, R.id.etPrincipalWx, "field 'etPrincipalWx'", EditText.class);
    target.tvColumnType = Utils.findRequiredViewAsType(source, R.id.tvColumnType, "field 'tvColumnType'", TextView.class);
    target.etThirdLink = Utils.findRequiredViewAsType(source, R.id.etThirdLink, "field 'etThirdLink'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GghzFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the next call hits the check above.
    this.target = null;

    target.etCompanyName = null;
    target.tvCompanyAddr = null;
    target.etPrincipalName = null;
    target.etPrincipalTele = null;
    target.etPrincipalWx = null;
    target.tvColumnType = null;
    target.etThirdLink = null;
    target.etContent = null;
    target.ivImage = null;
  }
}
