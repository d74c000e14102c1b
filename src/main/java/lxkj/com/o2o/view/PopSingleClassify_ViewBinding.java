/*
 * Assigns PopSingleClassify's list and confirm views from a layout root and throws if either id is
 * missing or has another view type. unbind clears both fields and throws IllegalStateException on
 * a second call.
 */
package lxkj.com.o2o.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PopSingleClassify_ViewBinding implements Unbinder {
  private PopSingleClassify target;

  @UiThread
  public PopSingleClassify_ViewBinding(PopSingleClassify target, View source) {
    this.target = target;

    target.lvParent = Utils.findRequiredViewAsType(source, R.id.lvParent, "field 'lvParent'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopSingleClassify target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvParent = null;
    target.tvConfirm = null;
  }
}
