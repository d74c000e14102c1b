/*
 * Connects each view field of a ZiXunAdapter.ViewHolder, including its FrameLayout video area and
 * NineGridView image grid, to the matching child of an inflated row. The constructor resolves
 * every id inside source with a type check and assigns the result to the holder. unbind releases
 * the holder and nulls the same fields, and it throws if called a second time.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.o2o.R;

public class ZiXunAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. It is nulled by unbind, which is how a repeated unbind is
   * detected.
   */
  private ZiXunAdapter.ViewHolder target;

  @UiThread
  public ZiXunAdapter$ViewHolder_ViewBinding(ZiXunAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
    // gvImage must be a NineGridView in the layout, otherwise this lookup fails with a message
    // naming the field.
    target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", NineGridView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than nulling fields of a
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.ivVideo = null;
    target.flVideo = null;
    target.gvImage = null;
    target.tvUserName = null;
    target.tvCommentCount = null;
    target.tvTime = null;
    target.llItem = null;
  }
}
