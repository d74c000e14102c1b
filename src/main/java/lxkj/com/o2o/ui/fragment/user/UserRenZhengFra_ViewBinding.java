/*
 * Binds UserRenZhengFra's three grid fields from the inflated layout and clears them again on
 * unbind. The constructor looks up each id and casts it to MyGridView, and it fails if a view is
 * missing.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.MyGridView;

public class UserRenZhengFra_ViewBinding implements Unbinder {
  private UserRenZhengFra target;

  @UiThread
  public UserRenZhengFra_ViewBinding(UserRenZhengFra target, View source) {
    this.target = target;

    target.gvYrz = Utils.findRequiredViewAsType(source, R.id.gvYrz, "field 'gvYrz'", MyGridView.class);
    target.gvWrz = Utils.findRequiredViewAsType(source, R.id.gvWrz, "field 'gvWrz'", MyGridView.class);
    target.gvRzz = Utils.findRequiredViewAsType(source, R.id.gvRzz, "field 'gvRzz'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserRenZhengFra target = this.target;
    // target is nulled before the fields are cleared, so a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvYrz = null;
    target.gvWrz = null;
    target.gvRzz = null;
  }
}
