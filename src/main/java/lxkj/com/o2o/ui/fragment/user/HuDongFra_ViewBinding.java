/*
 * Binds HuDongFra's list and placeholder image fields to the views with ids xRecyclerView and
 * iv_kong, and fails when binding if either view is missing or of another type. unbind clears both
 * fields and the target reference, and throws IllegalStateException if called again.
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

public class HuDongFra_ViewBinding implements Unbinder {
  private HuDongFra target;

  @UiThread
  public HuDongFra_ViewBinding(HuDongFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuDongFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
