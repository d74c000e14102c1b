/*
 * Connects PopScreen's view fields to the views under a given layout root and clears them again.
 * The constructor looks each field up by id and checks its type. unbind may be called only once
 * and sets every field back to null.
 */
package lxkj.com.o2o.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PopScreen_ViewBinding implements Unbinder {
  private PopScreen target;

  @UiThread
  public PopScreen_ViewBinding(PopScreen target, View source) {
    // Kept so that unbind knows which object to clear; null marks the bindings as already
    // released.
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class;
    // the quoted field name appears only in that error message.
    target.tvLx2 = Utils.findRequiredViewAsType(source, R.id.tvLx2, "field 'tvLx2'", TextView.class);
    target.tvLx1 = Utils.findRequiredViewAsType(source, R.id.tvLx1, "field 'tvLx1'", TextView.class);
    target.tvLx0 = Utils.findRequiredViewAsType(source, R.id.tvLx0, "field 'tvLx0'", TextView.class);
    target.tvTj2 = Utils.findRequiredViewAsType(source, R.id.tvTj2, "field 'tvTj2'", TextView.class);
    target.tvTj0 = Utils.findRequiredViewAsType(source, R.id.tvTj0, "field 'tvTj0'", TextView.class);
    target.tvTj1 = Utils.findRequiredViewAsType(source, R.id.tvTj1, "field 'tvTj1'", TextView.class);
    target.etScreen3 = Utils.findRequiredViewAsType(source, R.id.etScreen3, "field 'etScreen3'", EditText.class);
    target.etScreen4 = Utils.findRequiredViewAsType(source, R.id.etScreen4, "field 'etScreen4'", EditText.class);
    target.etScreen5 = Utils.findRequiredViewAsType(source, R.id.etScreen5, "field 'etScreen5'", EditText.class);
    target.etScreen6 = Utils.findRequiredViewAsType(source, R.id.etScreen6, "field 'etScreen6'", EditText.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
    target.tvTj = Utils.findRequiredViewAsType(source, R.id.tvTj, "field 'tvTj'", TextView.class);
    target.llTj1 = Utils.findRequiredViewAsType(source, R.id.llTj1, "field 'llTj1'", LinearLayout.class);
    target.llTj2 = Utils.findRequiredViewAsType(source, R.id.llTj2, "field 'llTj2'", LinearLayout.class);
  }

  /**
   * A second call throws IllegalStateException, because target is set to null before the fields
   * are cleared. Clearing drops the popup's references to its views, and any later use of those
   * fields fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    PopScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLx2 = null;
    target.tvLx1 = null;
    target.tvLx0 = null;
    target.tvTj2 = null;
    target.tvTj0 = null;
    target.tvTj1 = null;
    target.etScreen3 = null;
    target.etScreen4 = null;
    target.etScreen5 = null;
    target.etScreen6 = null;
    target.tvConfirm = null;
    target.tvTj = null;
    target.llTj1 = null;
    target.llTj2 = null;
  }
}
