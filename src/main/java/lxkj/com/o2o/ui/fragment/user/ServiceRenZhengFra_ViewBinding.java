/*
 * Wires the fragment's thirteen view fields to views in its inflated layout and clears them again.
 * The constructor looks each one up by id in source and casts it to the field's type. unbind sets
 * target to null before nulling every field, so a second unbind throws.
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

public class ServiceRenZhengFra_ViewBinding implements Unbinder {
  private ServiceRenZhengFra target;

  @UiThread
  public ServiceRenZhengFra_ViewBinding(ServiceRenZhengFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing or has
    // another type, so every id here must exist in the fragment's layout.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.etServicePointName = Utils.findRequiredViewAsType(source, R.id.etServicePointName, "field 'etServicePointName'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.etWx, "field 'etWx'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.ivZmImage = Utils.findRequiredViewAsType(source, R.id.ivZmImage, "field 'ivZmImage'", ImageView.class);
    target.ivbMImage = Utils.findRequiredViewAsType(source, R.id.ivbMImage, "field 'ivbMImage'", ImageView.class);
    target.ivBusinessLicense = Utils.findRequiredViewAsType(source, R.id.ivBusinessLicense, "field 'ivBusinessLicense'", ImageView.class);
    target.ivHeadImage = Utils.findRequiredViewAsType(source, R.id.ivHeadImage, "field 'ivHeadImage'", ImageView.class);
    target.ivLogoImage = Utils.findRequiredViewAsType(source, R.id.ivLogoImage, "field 'ivLogoImage'", ImageView.class);
    target.ivZzImage = Utils.findRequiredViewAsType(source, R.id.ivZzImage, "field 'ivZzImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceRenZhengFra target = this.target;
    // Clearing target before the fields makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once its view is destroyed.
    target.tvCategoryName = null;
    target.etServicePointName = null;
    target.tvAddress = null;
    target.etName = null;
    target.etTelephone = null;
    target.etWx = null;
    target.etPrice = null;
    target.ivZmImage = null;
    target.ivbMImage = null;
    target.ivBusinessLicense = null;
    target.ivHeadImage = null;
    target.ivLogoImage = null;
    target.ivZzImage = null;
  }
}
