/*
 * Assigns a MoreChooseAdapter.ViewHolder's tvName and ivCheck from a row view, and clears them
 * again on unbind.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class MoreChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MoreChooseAdapter.ViewHolder target;

  @UiThread
  public MoreChooseAdapter$ViewHolder_ViewBinding(MoreChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // absent from source or the view is of another type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreChooseAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivCheck = null;
  }
}
