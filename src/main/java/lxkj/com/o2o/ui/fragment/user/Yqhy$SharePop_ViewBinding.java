/*
 * Connects the share popup's five fields to views in the inflated popup layout, then clears them
 * on unbind. Each lookup is a required one, so a layout missing any of these ids fails at
 * construction rather than leaving a null field.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class Yqhy$SharePop_ViewBinding implements Unbinder {
  private Yqhy.SharePop target;

  @UiThread
  public Yqhy$SharePop_ViewBinding(Yqhy.SharePop target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the id is absent or the view is not a
    // TextView.
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Yqhy.SharePop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call hit the check above
    // and throw.
    this.target = null;

    target.tvShareWx = null;
    target.tvSharePyq = null;
    target.tvShareQq = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
