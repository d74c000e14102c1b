/*
 * Binds the sixteen views of one order-list row to the fields of OrderListAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id in the row's root view and casts
 * it to the field's type. unbind clears the same fields and drops the holder reference. The calls
 * must come in that order: construction binds once, and unbind may follow only once.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.o2o.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class, and puts the quoted field name in the error message. Every line below therefore
    // fails fast at holder creation rather than leaving a null field.
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_orderNum, "field 'tvOrderNum'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
    target.tvQxReason = Utils.findRequiredViewAsType(source, R.id.tvQxReason, "field 'tvQxReason'", TextView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", Button.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", Button.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.tvRefundDesc = Utils.findRequiredViewAsType(source, R.id.tvRefundDesc, "field 'tvRefundDesc'", TextView.class);
    target.gvRefundImages = Utils.findRequiredViewAsType(source, R.id.gvRefundImages, "field 'gvRefundImages'", NineGridView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.llRefund, "field 'llRefund'", LinearLayout.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before the fields are nulled, so an exception partway
    // through still leaves the binding marked as cleared.
    this.target = null;

    // Nulling every field lets the row's views be released even while the holder object itself
    // lives on.
    target.tvOrderNum = null;
    target.tvCategoryName = null;
    target.tvStatus = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvContent = null;
    target.tvAddress = null;
    target.tvAdtime = null;
    target.tvQxReason = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.llBottom = null;
    target.tvRefundDesc = null;
    target.gvRefundImages = null;
    target.llRefund = null;
    target.item = null;
  }
}
