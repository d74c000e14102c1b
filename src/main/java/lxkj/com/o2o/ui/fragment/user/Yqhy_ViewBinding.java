/*
 * Binds Yqhy's eight view fields to widgets under the inflated fragment layout and clears them
 * again on unbind. Each lookup is required and fails if its id is absent, so construction needs
 * the full layout. unbind may run once, and the fragment calls it from onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.o2o.R;

public class Yqhy_ViewBinding implements Unbinder {
  private Yqhy target;

  @UiThread
  public Yqhy_ViewBinding(Yqhy target, View source) {
    this.target = target;

    // All eight lookups finish before ButterKnife.bind returns, so initView can use any of them
    // immediately.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.tvYqgz = Utils.findRequiredViewAsType(source, R.id.tvYqgz, "field 'tvYqgz'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tvInviteCode, "field 'tvInviteCode'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tvCreditScore, "field 'tvCreditScore'", TextView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'tvFirst'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Yqhy target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null until the next onCreateView binds again.
    target.xRecyclerView = null;
    target.tvYqgz = null;
    target.tvInviteCode = null;
    target.tvShare = null;
    target.tvCount = null;
    target.tvCreditScore = null;
    target.tvFirst = null;
    target.tvSecond = null;
  }
}
