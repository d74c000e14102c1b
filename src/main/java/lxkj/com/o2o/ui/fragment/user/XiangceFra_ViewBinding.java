/*
 * Connects the grid and the empty-message view of XiangceFra when ButterKnife.bind is called, and
 * sets both back to null on unbind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class XiangceFra_ViewBinding implements Unbinder {
  private XiangceFra target;

  @UiThread
  public XiangceFra_ViewBinding(XiangceFra target, View source) {
    this.target = target;

    // Fails with an exception if the id is missing from the layout or the view has another type.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", GridView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XiangceFra target = this.target;
    // Nulling target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvPic = null;
    target.tvEmpty = null;
  }
}
