/*
 * Attaches ZiXunFra's xRecyclerView and ivKong fields to the views with those ids under the given
 * root view, and sets them back to null in unbind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import lxkj.com.o2o.R;

public class ZiXunFra_ViewBinding implements Unbinder {
  private ZiXunFra target;

  @UiThread
  public ZiXunFra_ViewBinding(ZiXunFra target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws here rather than leaving the field null.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
    target.ivKong = Utils.findRequiredViewAsType(source, R.id.iv_kong, "field 'ivKong'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunFra target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is detected.
    this.target = null;

    target.xRecyclerView = null;
    target.ivKong = null;
  }
}
