/*
 * Binds ZgphFra's four view fields, including the tvTime label, to the inflated ranking layout and
 * nulls them on unbind. Every lookup is required, so a missing id fails during onCreateView;
 * unbind is allowed once.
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

public class ZgphFra_ViewBinding implements Unbinder {
  private ZgphFra target;

  @UiThread
  public ZgphFra_ViewBinding(ZgphFra target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    // tvTime must exist in the layout because initView writes the week-end label into it right
    // after binding.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZgphFra target = this.target;
    // Throws on a repeat call, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivAd = null;
    target.tvTime = null;
  }
}
