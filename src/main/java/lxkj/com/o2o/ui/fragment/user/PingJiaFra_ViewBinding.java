/*
 * Connects PingJiaFra's annotated view fields to the views with matching ids under the given root
 * view. Each lookup fails if its view is missing or has the wrong type. unbind sets those same
 * fields back to null and may be called only once.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class PingJiaFra_ViewBinding implements Unbinder {
  private PingJiaFra target;

  @UiThread
  public PingJiaFra_ViewBinding(PingJiaFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvFc = Utils.findRequiredViewAsType(source, R.id.tvFc, "field 'tvFc'", TextView.class);
    target.tvSd = Utils.findRequiredViewAsType(source, R.id.tvSd, "field 'tvSd'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PingJiaFra target = this.target;
    // target is cleared on the first call, so any second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvFc = null;
    target.tvSd = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
