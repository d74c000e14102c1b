/*
 * Looks up each of SettingFra's @BindView views in the inflated layout by id, stores it in the
 * fragment's fields, and nulls them again on unbind. The constructor needs every id to be present
 * with the expected widget type. unbind drops its target reference first, so it works once and a
 * second call throws IllegalStateException. Only fields are set here; SettingFra attaches its
 * click listeners itself in initView.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class SettingFra_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; setting it to null is what marks the binding as
   * cleared.
   */
  private SettingFra target;

  @UiThread
  public SettingFra_ViewBinding(SettingFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted field name
    // labels that error.
    target.tvVersionUpdate = Utils.findRequiredViewAsType(source, R.id.tvVersionUpdate, "field 'tvVersionUpdate'", TextView.class);
    target.tvClearCache = Utils.findRequiredViewAsType(source, R.id.tvClearCache, "field 'tvClearCache'", TextView.class);
    target.tvCacheData = Utils.findRequiredViewAsType(source, R.id.tvCacheData, "field 'tvCacheData'", TextView.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", LinearLayout.class);
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tvVersionCode, "field 'tvVersionCode'", TextView.class);
    target.llVersionUpdate = Utils.findRequiredViewAsType(source, R.id.llVersionUpdate, "field 'llVersionUpdate'", LinearLayout.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btnLogout, "field 'btnLogout'", Button.class);
    target.llChangePsw = Utils.findRequiredViewAsType(source, R.id.llChangePsw, "field 'llChangePsw'", LinearLayout.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    target.llAppXieYi = Utils.findRequiredViewAsType(source, R.id.llAppXieYi, "field 'llAppXieYi'", LinearLayout.class);
    target.llZxzh = Utils.findRequiredViewAsType(source, R.id.llZxzh, "field 'llZxzh'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFra target = this.target;
    // Guards against a second unbind, which would otherwise silently null fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the fragment's view fields are null, so code running after onDestroyView must
    // not touch them.
    target.tvVersionUpdate = null;
    target.tvClearCache = null;
    target.tvCacheData = null;
    target.llClearCache = null;
    target.tvVersionCode = null;
    target.llVersionUpdate = null;
    target.btnLogout = null;
    target.llChangePsw = null;
    target.ivSwitch = null;
    target.llAppXieYi = null;
    target.llZxzh = null;
  }
}
