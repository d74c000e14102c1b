/*
 * Binds the order detail screen's views into fields of an OrderDetailAct, and unbind clears them
 * again. The constructor looks up each view by id under a root view and assigns it to the matching
 * field. No click listeners are attached here, so the binding holds nothing but these field
 * references. unbind may run only once, because a second call finds the target already cleared.
 */
package lxkj.com.o2o.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.o2o.R;

public class OrderDetailAct_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private OrderDetailAct target;

  /**
   * Searches the activity's window decor view, so setContentView must already have run, or every
   * lookup below finds nothing and throws.
   */
  @UiThread
  public OrderDetailAct_ViewBinding(OrderDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view works if its hierarchy contains all the ids below.
   */
  @UiThread
  public OrderDetailAct_ViewBinding(OrderDetailAct target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing from source or the view is not
    // of the given class. The quoted field description only appears in that error, and every view
    // listed must exist in the layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    // gvImage is a NineGridView, so the layout must declare that exact view type for the cast to
    // succeed.
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", NineGridView.class);
    target.btnJd = Utils.findRequiredViewAsType(source, R.id.btnJd, "field 'btnJd'", Button.class);
    target.tvFws = Utils.findRequiredViewAsType(source, R.id.tvFws, "field 'tvFws'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivTell = Utils.findRequiredViewAsType(source, R.id.ivTell, "field 'ivTell'", ImageView.class);
    target.tvSpCatetoryName = Utils.findRequiredViewAsType(source, R.id.tvSpCatetoryName, "field 'tvSpCatetoryName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tvPayMoney, "field 'tvPayMoney'", TextView.class);
    target.tvYhMoney = Utils.findRequiredViewAsType(source, R.id.tvYhMoney, "field 'tvYhMoney'", TextView.class);
    target.llYhq = Utils.findRequiredViewAsType(source, R.id.llYhq, "field 'llYhq'", LinearLayout.class);
    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
    target.tvJieDanTime = Utils.findRequiredViewAsType(source, R.id.tvJieDanTime, "field 'tvJieDanTime'", TextView.class);
    target.tvWanChengTime = Utils.findRequiredViewAsType(source, R.id.tvWanChengTime, "field 'tvWanChengTime'", TextView.class);
    target.tvQueRenTime = Utils.findRequiredViewAsType(source, R.id.tvQueRenTime, "field 'tvQueRenTime'", TextView.class);
    target.tvQuxiaoTime = Utils.findRequiredViewAsType(source, R.id.tvQuxiaoTime, "field 'tvQuxiaoTime'", TextView.class);
    target.tvPingjiaTime = Utils.findRequiredViewAsType(source, R.id.tvPingjiaTime, "field 'tvPingjiaTime'", TextView.class);
    target.llJieDanTime = Utils.findRequiredViewAsType(source, R.id.llJieDanTime, "field 'llJieDanTime'", LinearLayout.class);
    target.llWanChengTime = Utils.findRequiredViewAsType(source, R.id.llWanChengTime, "field 'llWanChengTime'", LinearLayout.class);
    target.llQueRenTime = Utils.findRequiredViewAsType(source, R.id.llQueRenTime, "field 'llQueRenTime'", LinearLayout.class);
    target.llPingjiaTime = Utils.findRequiredViewAsType(source, R.id.llPingjiaTime, "field 'llPingjiaTime'", LinearLayout.class);
    target.llQuxiaoTime = Utils.findRequiredViewAsType(source, R.id.llQuxiaoTime, "field 'llQuxiaoTime'", LinearLayout.class);
    target.llFws = Utils.findRequiredViewAsType(source, R.id.llFws, "field 'llFws'", LinearLayout.class);
    // Lookups run in order, so if one throws, the fields before it stay set on the activity and
    // the ones after it stay null.
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can still be cleared after this.target is nulled.
    OrderDetailAct target = this.target;
    // Calling unbind again fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, in the same order, so no view stays reachable through
    // the activity; a field added above must be added here too.
    target.ivBack = null;
    target.tvRight = null;
    target.gvImage = null;
    target.btnJd = null;
    target.tvFws = null;
    target.tvState = null;
    target.ivHead = null;
    target.tvName = null;
    target.ivTell = null;
    target.tvSpCatetoryName = null;
    target.tvContent = null;
    target.ivVideo = null;
    target.flVideo = null;
    target.tvAddress = null;
    target.tvBeginTime = null;
    target.tvPayMoney = null;
    target.tvYhMoney = null;
    target.llYhq = null;
    target.tvAdTime = null;
    target.tvJieDanTime = null;
    target.tvWanChengTime = null;
    target.tvQueRenTime = null;
    target.tvQuxiaoTime = null;
    target.tvPingjiaTime = null;
    target.llJieDanTime = null;
    target.llWanChengTime = null;
    target.llQueRenTime = null;
    target.llPingjiaTime = null;
    target.llQuxiaoTime = null;
    target.llFws = null;
    target.llAddress = null;
  }
}
