/*
 * Connects each of the ten @BindView fields of PushZiXunFra to its view in the inflated layout and
 * clears them again later. ButterKnife.bind in onCreateView finds this class by name and calls its
 * constructor, and the returned Unbinder's unbind is called from onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.FeedBackGridView;

public class PushZiXunFra_ViewBinding implements Unbinder {
  private PushZiXunFra target;

  /**
   * Every lookup is required: findRequiredViewAsType throws if the id is missing from source or
   * the view has a different type, and the error names the field.
   */
  @UiThread
  public PushZiXunFra_ViewBinding(PushZiXunFra target, View source) {
    this.target = target;

    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gvImages, "field 'gvImages'", FeedBackGridView.class);
    target.ivIsZd = Utils.findRequiredViewAsType(source, R.id.ivIsZd, "field 'ivIsZd'", ImageView.class);
    target.btnPush = Utils.findRequiredViewAsType(source, R.id.btnPush, "field 'btnPush'", Button.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.ivVedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'ivVedio'", ImageView.class);
    target.ivDeleteVedio = Utils.findRequiredViewAsType(source, R.id.iv_delete_vedio, "field 'ivDeleteVedio'", ImageView.class);
    target.flVedio = Utils.findRequiredViewAsType(source, R.id.fl_vedio, "field 'flVedio'", FrameLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushZiXunFra target = this.target;
    // unbind may run only once. The first call drops target and nulls every view field, and any
    // later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassify = null;
    target.gvImages = null;
    target.ivIsZd = null;
    target.btnPush = null;
    target.etContent = null;
    target.ivVedio = null;
    target.ivDeleteVedio = null;
    target.flVedio = null;
    target.etTitle = null;
    target.tvHint = null;
  }
}
