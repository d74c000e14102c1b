/*
 * Binds each view field of a YqPersonAdapter.ViewHolder to its child view in an inflated row, and
 * clears those fields again. The constructor looks up each id inside source, checks the view's
 * type and stores it on the holder. unbind then nulls the same fields, and it may run only once
 * per binding instance.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class YqPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields get filled. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private YqPersonAdapter.ViewHolder target;

  @UiThread
  public YqPersonAdapter$ViewHolder_ViewBinding(YqPersonAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when source has no view with this id or the view has another
    // type. The quoted field name is only used in that failure message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
    target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
    target.tvAuthService = Utils.findRequiredViewAsType(source, R.id.tvAuthService, "field 'tvAuthService'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YqPersonAdapter.ViewHolder target = this.target;
    // A repeated unbind throws instead of doing nothing, so an unbind made twice in a row shows up
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ivXy = null;
    target.tvAdtime = null;
    target.tvAuthService = null;
    target.llItem = null;
  }
}
