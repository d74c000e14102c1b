/*
 * Finds four views in an inflated fra_order_search layout and stores them in the matching fields
 * of an OrderSearchFra, then sets those fields back to null in unbind. The constructor must run on
 * a view that holds every id, and each binding may be unbound once.
 */
package lxkj.com.o2o.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

/**
 * Binds the keyword field, the role switch and the result list of fra_order_search.
 */
public class OrderSearchFra_ViewBinding implements Unbinder {
  private OrderSearchFra target;

  @UiThread
  public OrderSearchFra_ViewBinding(OrderSearchFra target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another class, so binding fails at
    // once instead of leaving a null field.
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.etKeywords, "field 'etKeywords'", EditText.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchFra target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etKeywords = null;
    target.rg = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
