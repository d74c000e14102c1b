/*
 * Binds the ten views of one paid-member row to the fields of PayedMemberAdapter.ViewHolder and
 * later releases them. The constructor looks up each view by id and casts it to the field's type,
 * and unbind nulls the same fields. Construction must come first, and unbind may run only once.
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

import com.makeramen.roundedimageview.RoundedImageView;

import lxkj.com.o2o.R;

public class PayedMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as cleared.
   */
  private PayedMemberAdapter.ViewHolder target;

  @UiThread
  public PayedMemberAdapter$ViewHolder_ViewBinding(PayedMemberAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another class, with the
    // quoted field name in the message.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tvJoinNum, "field 'tvJoinNum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvLxr = Utils.findRequiredViewAsType(source, R.id.tvLxr, "field 'tvLxr'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAdTime = Utils.findRequiredViewAsType(source, R.id.tvAdTime, "field 'tvAdTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayedMemberAdapter.ViewHolder target = this.target;
    // A repeated unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even if the holder is still referenced.
    target.ivUserIcon = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvJoinNum = null;
    target.tvPhone = null;
    target.tvLxr = null;
    target.tvAddress = null;
    target.tvAdTime = null;
    target.llItem = null;
  }
}
