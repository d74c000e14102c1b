/*
 * Ties each of PushXuQiuFra's form fields (category, service, title, price, address, content,
 * picture grid and submit button) to the view with the same id under the source view. unbind nulls
 * them all, and it may run only once per binding.
 */
package lxkj.com.o2o.ui.fragment.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.FeedBackGridView;

public class PushXuQiuFra_ViewBinding implements Unbinder {
  private PushXuQiuFra target;

  @UiThread
  public PushXuQiuFra_ViewBinding(PushXuQiuFra target, View source) {
    this.target = target;

    // Each lookup casts to the field's type, and the lookups run in order, so a layout without one
    // of these ids throws before any later field is set.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", FeedBackGridView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushXuQiuFra target = this.target;
    // A repeated unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCategory = null;
    target.tvService = null;
    target.etTitle = null;
    target.etPrice = null;
    target.tvAddress = null;
    target.etContent = null;
    target.gvPic = null;
    target.btnSubmit = null;
  }
}
