/*
 * Connects MessageFra's view fields to the matching views inside a given root view, and clears
 * them again. The constructor looks up each id and casts the view to the field's type. unbind sets
 * every field back to null and can succeed only once.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import lxkj.com.o2o.R;

public class MessageFra_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs; null afterwards marks the binding as cleared.
   */
  private MessageFra target;

  @UiThread
  public MessageFra_ViewBinding(MessageFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different class; the
    // quoted text names the field in that error.
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rbAll, "field 'rbAll'", RadioButton.class);
    target.rbSystem = Utils.findRequiredViewAsType(source, R.id.rbSystem, "field 'rbSystem'", RadioButton.class);
    target.rbFw = Utils.findRequiredViewAsType(source, R.id.rbFw, "field 'rbFw'", RadioButton.class);
    target.rbHd = Utils.findRequiredViewAsType(source, R.id.rbHd, "field 'rbHd'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFra target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.rbAll = null;
    target.rbSystem = null;
    target.rbFw = null;
    target.rbHd = null;
    target.rg = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
