/*
 * Fills SelectDatePop's wheel and label fields from a layout root and clears them on unbind. Each
 * of the thirteen views is looked up by id and type-checked, including loopView4 to loopView6 and
 * the hour, min and second labels, so the layout passed to ButterKnife.bind must contain all of
 * them.
 */
package lxkj.com.o2o.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weigan.loopview.LoopView;

import lxkj.com.o2o.R;

public class SelectDatePop_ViewBinding implements Unbinder {
  private SelectDatePop target;

  @UiThread
  public SelectDatePop_ViewBinding(SelectDatePop target, View source) {
    this.target = target;

    // The tv_enter id feeds the tvEnter field. A missing id or a wrong view type throws an
    // exception, with the quoted field name in its message.
    target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tv_enter, "field 'tvEnter'", TextView.class);
    target.loopView = Utils.findRequiredViewAsType(source, R.id.loopView, "field 'loopView'", LoopView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    target.loopView2 = Utils.findRequiredViewAsType(source, R.id.loopView2, "field 'loopView2'", LoopView.class);
    target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", TextView.class);
    target.loopView3 = Utils.findRequiredViewAsType(source, R.id.loopView3, "field 'loopView3'", LoopView.class);
    target.day = Utils.findRequiredViewAsType(source, R.id.day, "field 'day'", TextView.class);
    target.loopView4 = Utils.findRequiredViewAsType(source, R.id.loopView4, "field 'loopView4'", LoopView.class);
    target.hour = Utils.findRequiredViewAsType(source, R.id.hour, "field 'hour'", TextView.class);
    target.loopView5 = Utils.findRequiredViewAsType(source, R.id.loopView5, "field 'loopView5'", LoopView.class);
    target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
    target.loopView6 = Utils.findRequiredViewAsType(source, R.id.loopView6, "field 'loopView6'", LoopView.class);
    target.second = Utils.findRequiredViewAsType(source, R.id.second, "field 'second'", TextView.class);
  }

  /**
   * May be called only once: target is nulled first, so a second call throws
   * IllegalStateException. Afterwards all thirteen fields of the popup are null, and any use of
   * them fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    SelectDatePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEnter = null;
    target.loopView = null;
    target.year = null;
    target.loopView2 = null;
    target.month = null;
    target.loopView3 = null;
    target.day = null;
    target.loopView4 = null;
    target.hour = null;
    target.loopView5 = null;
    target.min = null;
    target.loopView6 = null;
    target.second = null;
  }
}
