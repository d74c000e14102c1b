/*
 * Wires the views of HuDongDetailFra's layout into that fragment's fields, and later clears them.
 * The constructor looks up each id under the given root view and casts it to the field's type.
 * unbind drops the fragment reference and then sets each of those fields back to null. The
 * constructor must run on the UI thread before the fragment reads any of these fields, and unbind
 * may run only once per instance.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class HuDongDetailFra_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private HuDongDetailFra target;

  @UiThread
  public HuDongDetailFra_ViewBinding(HuDongDetailFra target, View source) {
    this.target = target;

    // Every lookup here is required: if the id is absent under source or the view has another
    // type, ButterKnife throws an IllegalStateException whose message quotes the field text given
    // as the third argument, so the layout must contain each id below.
    target.llPicGroup = Utils.findRequiredViewAsType(source, R.id.llPicGroup, "field 'llPicGroup'", LinearLayout.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tvSponsorName, "field 'tvSponsorName'", TextView.class);
    target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
    target.tvTelephone = Utils.findRequiredViewAsType(source, R.id.tvTelephone, "field 'tvTelephone'", TextView.class);
    target.tvbeginTime = Utils.findRequiredViewAsType(source, R.id.tvbeginTime, "field 'tvbeginTime'", TextView.class);
    target.tvendTime = Utils.findRequiredViewAsType(source, R.id.tvendTime, "field 'tvendTime'", TextView.class);
    target.tvcutoffTime = Utils.findRequiredViewAsType(source, R.id.tvcutoffTime, "field 'tvcutoffTime'", TextView.class);
    target.tvaddress = Utils.findRequiredViewAsType(source, R.id.tvaddress, "field 'tvaddress'", TextView.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tvcount, "field 'tvcount'", TextView.class);
    target.tvprice = Utils.findRequiredViewAsType(source, R.id.tvprice, "field 'tvprice'", TextView.class);
    target.tvMorePeople = Utils.findRequiredViewAsType(source, R.id.tvMorePeople, "field 'tvMorePeople'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tvLikeCount, "field 'tvLikeCount'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    // tvCommentCount above and tvcommentCount here are two separate fields, bound to two separate
    // ids whose names differ only in letter case.
    target.tvcommentCount = Utils.findRequiredViewAsType(source, R.id.tvcommentCount, "field 'tvcommentCount'", TextView.class);
    // The field tvComment is bound from the id tv_comment, so renaming either side must keep this
    // pairing.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", TextView.class);
    target.btnBuy = Utils.findRequiredViewAsType(source, R.id.btnBuy, "field 'btnBuy'", Button.class);
    target.llBmData = Utils.findRequiredViewAsType(source, R.id.llBmData, "field 'llBmData'", LinearLayout.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.ivZan, "field 'ivZan'", ImageView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.llZan, "field 'llZan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied into a local so the fields can still be reset after this.target is
    // nulled.
    HuDongDetailFra target = this.target;
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the fragment from holding the old view tree after its view is
    // destroyed; later reads of these fields see null until a new binding runs.
    target.llPicGroup = null;
    target.tvCategoryName = null;
    target.tvSponsorName = null;
    target.ivXy = null;
    target.tvTelephone = null;
    target.tvbeginTime = null;
    target.tvendTime = null;
    target.tvcutoffTime = null;
    target.tvaddress = null;
    target.tvcount = null;
    target.tvprice = null;
    target.tvMorePeople = null;
    target.tvTime = null;
    target.tvLikeCount = null;
    target.tvCommentCount = null;
    target.tvcommentCount = null;
    target.tvComment = null;
    target.recyclerView = null;
    target.tvSeeMore = null;
    target.btnBuy = null;
    target.llBmData = null;
    target.ivZan = null;
    target.llZan = null;
  }
}
