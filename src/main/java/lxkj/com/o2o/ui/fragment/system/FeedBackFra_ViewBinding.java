/*
 * Binds FeedBackFra's views and wires btn_submit's click to feedBack(). unbind() nulls the fields
 * and detaches that click listener.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class FeedBackFra_ViewBinding implements Unbinder {
  private FeedBackFra target;

  private View btnSubmitView;

  @UiThread
  public FeedBackFra_ViewBinding(final FeedBackFra target, View source) {
    this.target = target;

    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    View view;
    // The submit button is fetched once as a plain View, then cast into the field. It is kept in
    // btnSubmitView so unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'feedBack'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores further clicks until its posted reset runs. A fast
    // double tap therefore calls feedBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.feedBack();
      }
    });
    target.tvSelectClassify = Utils.findRequiredViewAsType(source, R.id.tvSelectClassify, "field 'tvSelectClassify'", TextView.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.btnSubmit = null;
    target.tvSelectClassify = null;
    target.ivAd = null;

    // Clearing the listener drops the anonymous class's hold on the fragment, which otherwise
    // would outlive unbind through the button.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
