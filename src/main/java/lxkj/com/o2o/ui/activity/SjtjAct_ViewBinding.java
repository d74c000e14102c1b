/*
 * Binds an SjtjAct's views into its fields and wires four of them (ivBack, tvBeginTime, tvEndtime
 * and tvCx) to its onViewClicked handler. Those four views are also kept in fields of this
 * binding, so unbind can remove their click listeners, while the rest are only assigned to the
 * activity. unbind clears the activity fields first, then the listeners, and may run only once.
 */
package lxkj.com.o2o.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class SjtjAct_ViewBinding implements Unbinder {
  private SjtjAct target;

  /**
   * Holds the clickable views so unbind can detach their listeners after the activity's fields are
   * nulled.
   */
  private View ivBackView;

  private View tvEndtimeView;

  private View tvCxView;

  private View tvBeginTimeView;

  /**
   * Searches the window decor view, so setContentView must already have run.
   */
  @UiThread
  public SjtjAct_ViewBinding(SjtjAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SjtjAct_ViewBinding(final SjtjAct target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first and then cast, because the
    // same object also receives the listener.
    View view;
    // Throws with this description if the id is absent, and castView throws the same way if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it handled, so a quick
    // double tap gives one call. Each listener passes the clicked view on, and onViewClicked tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are found and cast in one step.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", MaterialRatingBar.class);
    target.tvTodayOrder = Utils.findRequiredViewAsType(source, R.id.tvTodayOrder, "field 'tvTodayOrder'", TextView.class);
    target.tvMonthOrder = Utils.findRequiredViewAsType(source, R.id.tvMonthOrder, "field 'tvMonthOrder'", TextView.class);
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", TextView.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tvTodayIncome, "field 'tvTodayIncome'", TextView.class);
    target.tvMonthIncome = Utils.findRequiredViewAsType(source, R.id.tvMonthIncome, "field 'tvMonthIncome'", TextView.class);
    target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tvTotalIncome, "field 'tvTotalIncome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBeginTime, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    tvBeginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndtime, "field 'tvEndtime' and method 'onViewClicked'");
    target.tvEndtime = Utils.castView(view, R.id.tvEndtime, "field 'tvEndtime'", TextView.class);
    tvEndtimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCx, "field 'tvCx' and method 'onViewClicked'");
    target.tvCx = Utils.castView(view, R.id.tvCx, "field 'tvCx'", TextView.class);
    tvCxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A missing id here throws after the listeners above are already attached.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SjtjAct target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ratingBar = null;
    target.tvTodayOrder = null;
    target.tvMonthOrder = null;
    target.tvTotalOrder = null;
    target.tvTodayIncome = null;
    target.tvMonthIncome = null;
    target.tvTotalIncome = null;
    target.tvBeginTime = null;
    target.tvEndtime = null;
    target.tvCx = null;
    target.tvOrderNum = null;
    target.tvIncome = null;

    // Detaching the listeners stops the views from calling into the activity, and dropping the
    // references stops this binding from holding them.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBeginTimeView.setOnClickListener(null);
    tvBeginTimeView = null;
    tvEndtimeView.setOnClickListener(null);
    tvEndtimeView = null;
    tvCxView.setOnClickListener(null);
    tvCxView = null;
  }
}
