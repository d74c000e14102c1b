/*
 * Looks up the four views of one GyqzAdapter row under its root view and stores them on the
 * holder; unbind clears them again.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.o2o.R;

public class GyqzAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GyqzAdapter.ViewHolder target;

  @UiThread
  public GyqzAdapter$ViewHolder_ViewBinding(GyqzAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // gvPic must be a NineGridView. A missing id or a view of another type throws at bind time,
    // with "field 'gvPic'" in the message.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NineGridView.class);
    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GyqzAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw instead of running again.
    this.target = null;

    target.tvTime = null;
    target.tvContent = null;
    target.gvPic = null;
    target.item = null;
  }
}
