/*
 * ButterKnife binding that assigns PopClassify's two lists and confirm button from the inflated
 * view. It throws if any id is missing or has the wrong type. unbind clears those fields and may
 * run only once.
 */
package lxkj.com.o2o.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PopClassify_ViewBinding implements Unbinder {
  private PopClassify target;

  @UiThread
  public PopClassify_ViewBinding(PopClassify target, View source) {
    this.target = target;

    target.lvParent = Utils.findRequiredViewAsType(source, R.id.lvParent, "field 'lvParent'", ListView.class);
    target.lvChild = Utils.findRequiredViewAsType(source, R.id.lvChild, "field 'lvChild'", ListView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tvConfirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopClassify target = this.target;
    // A second unbind call throws here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvParent = null;
    target.lvChild = null;
    target.tvConfirm = null;
  }
}
