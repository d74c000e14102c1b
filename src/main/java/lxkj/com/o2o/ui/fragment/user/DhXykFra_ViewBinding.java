/*
 * Finds the score text, the amount field and the submit view in fra_dh_xyk and stores them in a
 * DhXykFra, then nulls them in unbind. Each binding may be unbound once.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

/**
 * Binds the score, the amount field and the submit button of fra_dh_xyk.
 */
public class DhXykFra_ViewBinding implements Unbinder {
  private DhXykFra target;

  @UiThread
  public DhXykFra_ViewBinding(DhXykFra target, View source) {
    this.target = target;

    // Lookups throw if an id is missing or the view has another class.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.etScore = Utils.findRequiredViewAsType(source, R.id.etScore, "field 'etScore'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DhXykFra target = this.target;
    // Thrown on a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.etScore = null;
    target.tvSubmit = null;
  }
}
