/*
 * Wires the eight views of one FwsListAdapter row onto its holder's fields, then clears them
 * again. The constructor finds each id under the row's root view and casts it to the field's type.
 * unbind drops every reference and works only once: a second call finds target null and throws.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class FwsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, so null marks a
   * binder that is already cleared.
   */
  private FwsListAdapter.ViewHolder target;

  @UiThread
  public FwsListAdapter$ViewHolder_ViewBinding(FwsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view has
    // another type, naming the quoted field in the message, so item_fws must contain all eight
    // ids.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", RoundedImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
    target.tvXzt = Utils.findRequiredViewAsType(source, R.id.tvXzt, "field 'tvXzt'", TextView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", MaterialRatingBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwsListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the exception above.
    this.target = null;

    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ivXy = null;
    target.tvXzt = null;
    target.score = null;
    target.tvPrice = null;
    target.tvAddress = null;
    target.llItem = null;
  }
}
