/*
 * Binds twelve views of a ReplyListFra into its fields and wires btn_comment to the fragment's
 * commentTie method. The constructor does every lookup and sets the listener. unbind nulls the
 * fields, detaches the listener and drops the kept button, and it may run only once.
 */
package lxkj.com.o2o.ui.fragment.tie;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

public class ReplyListFra_ViewBinding implements Unbinder {
  private ReplyListFra target;

  /**
   * The button has no field in the fragment; this reference exists only so that unbind can remove
   * its listener.
   */
  private View btnCommentView;

  @UiThread
  public ReplyListFra_ViewBinding(final ReplyListFra target, View source) {
    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    // Layout ids use underscores, such as et_reply, while the fields are camel case; the quoted
    // name is only for the error thrown when the id is missing.
    target.etReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'etReply'", EditText.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvFloor = Utils.findRequiredViewAsType(source, R.id.tv_floor, "field 'tvFloor'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zanNum, "field 'tvZanNum'", TextView.class);
    View view;
    // The description names the method, not a field, because this view is only looked up to attach
    // the click.
    view = Utils.findRequiredView(source, R.id.btn_comment, "method 'commentTie'");
    btnCommentView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap calls commentTie once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Uses the final constructor parameter, so the listener calls the fragment it was built
        // with.
        target.commentTie();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyListFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.etReply = null;
    target.llTop = null;
    target.ivHead = null;
    target.tvName = null;
    target.llZan = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvFloor = null;
    target.ivZan = null;
    target.tvZanNum = null;

    // Removing the listener first stops taps from reaching commentTie after the fragment's fields
    // are cleared.
    btnCommentView.setOnClickListener(null);
    btnCommentView = null;
  }
}
