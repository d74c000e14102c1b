/*
 * Binds OrderEvaluateFra's seven view fields to views in its inflated layout and clears them again
 * later. The constructor looks up each view by id in the source view and assigns it to the target.
 * unbind, called from the fragment's onDestroyView, drops the target and nulls every field, and it
 * may run only once per binding.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderEvaluateFra_ViewBinding implements Unbinder {
  private OrderEvaluateFra target;

  @UiThread
  public OrderEvaluateFra_ViewBinding(OrderEvaluateFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.ratingBarZL = Utils.findRequiredViewAsType(source, R.id.ratingBarZL, "field 'ratingBarZL'", MaterialRatingBar.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSpCatetoryName = Utils.findRequiredViewAsType(source, R.id.tvSpCatetoryName, "field 'tvSpCatetoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEvaluateFra target = this.target;
    // A second unbind fails here rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBarZL = null;
    target.etContent = null;
    target.cbCheck = null;
    target.btnSubmit = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvSpCatetoryName = null;
  }
}
