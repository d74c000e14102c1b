/*
 * Binds UserFansFra's three view fields to views in the inflated layout by id, and clears them
 * again on unbind. findRequiredViewAsType throws if a view is missing or has the wrong type, so
 * the layout must contain all three ids.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class UserFansFra_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private UserFansFra target;

  @UiThread
  public UserFansFra_ViewBinding(UserFansFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.etKeywords, "field 'etKeywords'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFansFra target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so its callbacks must not touch them once
    // onDestroyView has run.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.etKeywords = null;
  }
}
