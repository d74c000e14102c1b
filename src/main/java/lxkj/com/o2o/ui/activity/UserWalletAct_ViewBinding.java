/*
 * Links UserWalletAct's @BindView fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the root. The two-argument constructor
 * does a required, typed lookup for each id. unbind nulls every field and the target, so a second
 * call fails.
 */
package lxkj.com.o2o.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.MyGridView;

public class UserWalletAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings were already cleared.
   */
  private UserWalletAct target;

  @UiThread
  public UserWalletAct_ViewBinding(UserWalletAct target) {
    // The decor view is the root, so the lookups cover the whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserWalletAct_ViewBinding(UserWalletAct target, View source) {
    this.target = target;

    // The quoted field description is used in the error that is raised when the id is missing or
    // has the wrong type.
    target.gvVip = Utils.findRequiredViewAsType(source, R.id.gvVip, "field 'gvVip'", MyGridView.class);
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cbAlipay, "field 'cbAlipay'", CheckBox.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.llAlipay, "field 'llAlipay'", LinearLayout.class);
    target.cbWechat = Utils.findRequiredViewAsType(source, R.id.cbWechat, "field 'cbWechat'", CheckBox.class);
    target.llWechat = Utils.findRequiredViewAsType(source, R.id.llWechat, "field 'llWechat'", LinearLayout.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvSzmx = Utils.findRequiredViewAsType(source, R.id.tvSzmx, "field 'tvSzmx'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserWalletAct target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvVip = null;
    target.cbAlipay = null;
    target.llAlipay = null;
    target.cbWechat = null;
    target.llWechat = null;
    target.tvPay = null;
    target.ivBack = null;
    target.tvSzmx = null;
    target.tvBalance = null;
  }
}
