/*
 * Connects the seven views of a fans row to the matching fields of FansAdapter.ViewHolder by
 * resource id, and releases them again. The constructor looks up each id under the row's root view
 * and casts the match to the field's widget type. unbind() must follow it and can succeed only
 * once, because it clears the stored holder before nulling the fields.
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

public class FansAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the same holder; it is null once the bindings are cleared.
   */
  private FansAdapter.ViewHolder target;

  @UiThread
  public FansAdapter$ViewHolder_ViewBinding(FansAdapter.ViewHolder target, View source) {
    this.target = target;

    // The class argument must match the widget declared in the row layout, and the quoted field
    // name labels the error if the lookup fails.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);

    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tvAttent, "field 'tvAttent'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansAdapter.ViewHolder target = this.target;
    // Reading and clearing target first makes a second call stop here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvSignature = null;

    target.tvAttent = null;
    target.llItem = null;
  }
}
