/*
 * Connects the activity's fields to views in its layout and routes clicks on four of them to
 * onViewClicked. The constructor looks up each id in source and fails when an id is absent or of
 * the wrong type. It keeps the clickable views so that unbind can detach their listeners, and
 * unbind then clears every field the constructor set. The webView field is not touched here,
 * because the activity assigns it itself.
 */
package lxkj.com.o2o.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.MyWebView;

public class UserIncomeAct_ViewBinding implements Unbinder {
  private UserIncomeAct target;

  private View ivBackViewRef;
  private View flSzmxViewRef;
  private View flSjtjViewRef;
  private View tvPayViewRef;

  @UiThread
  public UserIncomeAct_ViewBinding(UserIncomeAct target) {
    // The window's decor view is the lookup root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserIncomeAct_ViewBinding(final UserIncomeAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackViewRef = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on tvPay does
    // not fire onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSzmx, "field 'flSzmx' and method 'onViewClicked'");
    target.flSzmx = Utils.castView(view, R.id.flSzmx, "field 'flSzmx'", FrameLayout.class);
    flSzmxViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flSjtj, "field 'flSjtj' and method 'onViewClicked'");
    target.flSjtj = Utils.castView(view, R.id.flSjtj, "field 'flSjtj'", FrameLayout.class);
    flSjtjViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    tvPayViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views get no click handler, so a typed lookup is enough and no view reference is kept
    // for unbind.
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", MyWebView.class);
    target.etAliAccount = Utils.findRequiredViewAsType(source, R.id.etAliAccount, "field 'etAliAccount'", EditText.class);
    target.etAliName = Utils.findRequiredViewAsType(source, R.id.etAliName, "field 'etAliName'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.etMoney, "field 'etMoney'", EditText.class);
    target.tvZc = Utils.findRequiredViewAsType(source, R.id.tvZc, "field 'tvZc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserIncomeAct target = this.target;
    // target is nulled first, so a second call to unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.flSzmx = null;
    target.flSjtj = null;
    target.tvPay = null;
    target.tvIncome = null;
    target.myWebView = null;
    target.etAliAccount = null;
    target.etAliName = null;
    target.etMoney = null;
    target.tvZc = null;

    // Removing the listeners stops these views from calling into the released activity after
    // unbind.
    ivBackViewRef.setOnClickListener(null);
    ivBackViewRef = null;
    flSzmxViewRef.setOnClickListener(null);
    flSzmxViewRef = null;
    flSjtjViewRef.setOnClickListener(null);
    flSjtjViewRef = null;
    tvPayViewRef.setOnClickListener(null);
    tvPayViewRef = null;
  }
}
