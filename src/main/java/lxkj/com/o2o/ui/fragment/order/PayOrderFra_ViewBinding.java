/*
 * Assigns each view field of a PayOrderFra by looking up its id in the inflated root view, and
 * clears those fields again on unbind. ButterKnife.bind creates this binding in onCreateView, and
 * onDestroyView calls unbind through the stored Unbinder.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PayOrderFra_ViewBinding implements Unbinder {
    private PayOrderFra target;

    @UiThread
    public PayOrderFra_ViewBinding(PayOrderFra target, View source) {
        this.target = target;

        // Each lookup passes a description of the field, which ButterKnife uses to report a view
        // that is absent or of the wrong type.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.cbBalance = Utils.findRequiredViewAsType(source, R.id.cb_Balance, "field 'cbBalance'", CheckBox.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvCz = Utils.findRequiredViewAsType(source, R.id.tvCz, "field 'tvCz'", TextView.class);
        target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_Alipay, "field 'cbAlipay'", CheckBox.class);
        target.cbWeChat = Utils.findRequiredViewAsType(source, R.id.cb_WeChat, "field 'cbWeChat'", CheckBox.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", Button.class);
        target.llYhq = Utils.findRequiredViewAsType(source, R.id.llYhq, "field 'llYhq'", LinearLayout.class);
        target.tvAvailableCount = Utils.findRequiredViewAsType(source, R.id.tvAvailableCount, "field 'tvAvailableCount'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderFra target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMoney = null;
        target.cbBalance = null;
        target.tvBalance = null;
        target.tvCz = null;
        target.cbAlipay = null;
        target.cbWeChat = null;
        target.tvPay = null;
        target.llYhq = null;
        target.tvAvailableCount = null;

    }
}
