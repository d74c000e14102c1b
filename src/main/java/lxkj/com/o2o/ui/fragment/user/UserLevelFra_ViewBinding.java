/*
 * Binds UserLevelFra's score, level, list and rule views from the inflated layout, taking the list
 * from id lv. unbind nulls them, and a second unbind throws IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.o2o.R;

public class UserLevelFra_ViewBinding implements Unbinder {
  private UserLevelFra target;

  @UiThread
  public UserLevelFra_ViewBinding(UserLevelFra target, View source) {
    this.target = target;

    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.tvLev = Utils.findRequiredViewAsType(source, R.id.tvLev, "field 'tvLev'", TextView.class);
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvDjgz = Utils.findRequiredViewAsType(source, R.id.tvDjgz, "field 'tvDjgz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelFra target = this.target;
    // Because the target is cleared before the fields are nulled, any repeated call fails at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScore = null;
    target.tvLev = null;
    target.xRecyclerView = null;
    target.tvDjgz = null;
  }
}
