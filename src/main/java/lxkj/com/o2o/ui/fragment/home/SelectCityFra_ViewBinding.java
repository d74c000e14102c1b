/*
 * Assigns SelectCityFra's three view fields from the views with the matching ids under a root
 * view, and nulls them on unbind. The lookups use findRequiredViewAsType, so a missing id or a
 * wrong view type fails when binding. A second unbind throws because the target reference is
 * already cleared.
 */
package lxkj.com.o2o.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.city.LetterBarView;

public class SelectCityFra_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private SelectCityFra target;

  @UiThread
  public SelectCityFra_ViewBinding(SelectCityFra target, View source) {
    this.target = target;

    target.tvCityLocation = Utils.findRequiredViewAsType(source, R.id.tv_city_location, "field 'tvCityLocation'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view with this id must be a LetterBarView, or the typed lookup throws.
    target.letterBar = Utils.findRequiredViewAsType(source, R.id.letter_bar, "field 'letterBar'", LetterBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCityFra target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCityLocation = null;
    target.recyclerView = null;
    target.letterBar = null;
  }
}
