/*
 * Connects ZiCanFra's xRecyclerView and ivKong to views found by id under source, and nulls them
 * on unbind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.o2o.R;

public class ZiCanFra_ViewBinding implements Unbinder {
  private ZiCanFra target;

  @UiThread
  public ZiCanFra_ViewBinding(ZiCanFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiCanFra target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
