/*
 * Connects SearchFra's eight bound view fields to the views of its inflated layout, as the
 * Unbinder that ButterKnife.bind returns. The constructor looks up each view by id in source and
 * fails if one is missing or has another type. unbind reverses this by setting every field back to
 * null.
 */
package lxkj.com.o2o.ui.fragment.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class SearchFra_ViewBinding implements Unbinder {
  private SearchFra target;

  /**
   * Each lookup passes its field name, which is used in the failure message when the view is
   * absent or mistyped.
   */
  @UiThread
  public SearchFra_ViewBinding(SearchFra target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  /**
   * Works once: target is cleared first, so a second call finds null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code that runs later must check for a
    // live view before using them.
    target.ivBack = null;
    target.tvType = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSearch = null;
    target.ivAd = null;
  }
}
