/*
 * Binds and releases the five views of the share popup. The constructor looks up each view in
 * source by id and writes it into the matching SharePop field. unbind() clears those fields and
 * the target reference.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class HuDongDetailFra$SharePop_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() clears the same object that was bound; it is null once unbind() has run.
   */
  private HuDongDetailFra.SharePop target;

  @UiThread
  public HuDongDetailFra$SharePop_ViewBinding(HuDongDetailFra.SharePop target, View source) {
    this.target = target;

    // Each lookup is required: the quoted field description goes into the error raised when the id
    // is missing or the view has another type.
    target.tvShareWx = Utils.findRequiredViewAsType(source, R.id.tv_share_wx, "field 'tvShareWx'", TextView.class);
    target.tvSharePyq = Utils.findRequiredViewAsType(source, R.id.tv_share_pyq, "field 'tvSharePyq'", TextView.class);
    target.tvShareQq = Utils.findRequiredViewAsType(source, R.id.tv_share_qq, "field 'tvShareQq'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.linearShare = Utils.findRequiredViewAsType(source, R.id.linear_share, "field 'linearShare'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HuDongDetailFra.SharePop target = this.target;
    // A second unbind() on the same binding throws, so each binding must be released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShareWx = null;
    target.tvSharePyq = null;
    target.tvShareQq = null;
    target.tvCancel = null;
    target.linearShare = null;
  }
}
