/*
 * Finds each view of the invoice screen by id under source and stores it in the activity's
 * package-visible fields. A missing id or wrong view type throws an exception naming the field, so
 * binding fails at once instead of leaving a null. unbind clears every field and the target.
 */
package lxkj.com.o2o.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

/**
 * Binds the views of activity_apply_kp, searched across the whole window when built from the
 * activity.
 */
public class ApplyKpAct_ViewBinding implements Unbinder {
  private ApplyKpAct target;

  @UiThread
  public ApplyKpAct_ViewBinding(ApplyKpAct target) {
    // With no source given, the search covers the window's decor view, so any view in the
    // activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyKpAct_ViewBinding(ApplyKpAct target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.etTaxNum = Utils.findRequiredViewAsType(source, R.id.etTaxNum, "field 'etTaxNum'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyKpAct target = this.target;
    // A second unbind throws rather than passing silently. The target is cleared before the
    // fields, so this object no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvOrderNum = null;
    target.tvPrice = null;
    target.etTitle = null;
    target.etTaxNum = null;
    target.etEmail = null;
    target.tvSubmit = null;
  }
}
