/*
 * Looks up each view of a ZiXunListFra by id under a source view and stores it in the matching
 * fragment field. unbind clears those fields and the stored target, and can run only once per
 * binding.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class ZiXunListFra_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as cleared.
   */
  private ZiXunListFra target;

  @UiThread
  public ZiXunListFra_ViewBinding(ZiXunListFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into the error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivReduce = Utils.findRequiredViewAsType(source, R.id.ivReduce, "field 'ivReduce'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btnPay, "field 'btnPay'", Button.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
    target.ivAd1 = Utils.findRequiredViewAsType(source, R.id.ivAd1, "field 'ivAd1'", ImageView.class);
    target.llSf = Utils.findRequiredViewAsType(source, R.id.llSf, "field 'llSf'", LinearLayout.class);
    target.tvXy = Utils.findRequiredViewAsType(source, R.id.tvXy, "field 'tvXy'", TextView.class);
    target.sfScrollView = Utils.findRequiredViewAsType(source, R.id.sfScrollView, "field 'sfScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunListFra target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that touches these views after unbind gets null.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvMoney = null;
    target.ivReduce = null;
    target.tvNum = null;
    target.ivAdd = null;
    target.btnPay = null;
    target.ivAd = null;
    target.ivAd1 = null;
    target.llSf = null;
    target.tvXy = null;
    target.sfScrollView = null;
  }
}
