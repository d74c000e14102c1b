/*
 * Connects the twelve views of ZiXunDetailFra's layout to its fields when ButterKnife.bind runs,
 * and clears all of them on unbind.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class ZiXunDetailFra_ViewBinding implements Unbinder {
  private ZiXunDetailFra target;

  @UiThread
  public ZiXunDetailFra_ViewBinding(ZiXunDetailFra target, View source) {
    // Kept so unbind can reach the fragment and so a second unbind can be detected.
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the named type.
    // A layout change that drops one of these ids therefore fails at bind time instead of later,
    // when the view is used.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.llImages = Utils.findRequiredViewAsType(source, R.id.llImages, "field 'llImages'", LinearLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tvSeeMore, "field 'tvSeeMore'", TextView.class);
    // The field names differ from the ids here: etComment and tvComment come from et_comment and
    // tv_comment.
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunDetailFra target = this.target;
    // Throws on a second call, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no views once its view
    // is destroyed; a field added above needs a matching line here.
    target.tvTitle = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.flVideo = null;
    target.ivVideo = null;
    target.llImages = null;
    target.tvCommentCount = null;
    target.recyclerView = null;
    target.tvSeeMore = null;
    target.etComment = null;
    target.tvComment = null;
  }
}
