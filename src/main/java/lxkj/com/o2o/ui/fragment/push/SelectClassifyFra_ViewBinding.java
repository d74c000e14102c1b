/*
 * Ties SelectClassifyFra's gvClassify field to the GridView with that id, and nulls it again on
 * unbind.
 */
package lxkj.com.o2o.ui.fragment.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class SelectClassifyFra_ViewBinding implements Unbinder {
  private SelectClassifyFra target;

  @UiThread
  public SelectClassifyFra_ViewBinding(SelectClassifyFra target, View source) {
    this.target = target;

    target.gvClassify = Utils.findRequiredViewAsType(source, R.id.gvClassify, "field 'gvClassify'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassifyFra target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvClassify = null;
  }
}
