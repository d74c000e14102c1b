/*
 * Binds each view field of a ZgphAdapter.ViewHolder to the matching child of an inflated row, and
 * nulls those fields on unbind. The constructor resolves each id inside source with a type check.
 * unbind can be called only once, because a second call finds no target and throws.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import lxkj.com.o2o.R;

public class ZgphAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Its null value marks the binding as already
   * released.
   */
  private ZgphAdapter.ViewHolder target;

  @UiThread
  public ZgphAdapter$ViewHolder_ViewBinding(ZgphAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing from source or the
    // view has a different type.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDzl = Utils.findRequiredViewAsType(source, R.id.tvDzl, "field 'tvDzl'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvFs = Utils.findRequiredViewAsType(source, R.id.tvFs, "field 'tvFs'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZgphAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a second unbind sees null and
    // throws IllegalStateException.
    this.target = null;

    target.tvNum = null;
    target.ivHead = null;
    target.tvTitle = null;
    target.tvDzl = null;
    target.tvName = null;
    target.tvFs = null;
    target.llItem = null;
  }
}
