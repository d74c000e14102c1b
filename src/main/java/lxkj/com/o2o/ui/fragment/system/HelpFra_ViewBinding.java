/*
 * Binds HelpFra's two RecyclerViews by id and nulls them again on unbind.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class HelpFra_ViewBinding implements Unbinder {
  private HelpFra target;

  @UiThread
  public HelpFra_ViewBinding(HelpFra target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.helpRecyclerView = Utils.findRequiredViewAsType(source, R.id.helpRecyclerView, "field 'helpRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFra target = this.target;
    // A second unbind() finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.helpRecyclerView = null;
  }
}
