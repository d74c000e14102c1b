/*
 * Connects the eight views of a service point row to the fields of FwdAdapter.ViewHolder by
 * resource id, and releases them on unbind. The constructor needs the row's root view and casts
 * each match to its field's type, including the RoundedImageView logo. unbind() nulls the stored
 * holder first, so only its first call succeeds and any later call throws.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import lxkj.com.o2o.R;

public class FwdAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder between binding and unbind(); null afterwards.
   */
  private FwdAdapter.ViewHolder target;

  @UiThread
  public FwdAdapter$ViewHolder_ViewBinding(FwdAdapter.ViewHolder target, View source) {
    this.target = target;

    // The cast type must match the widget in the row layout, and the quoted field name labels the
    // error if the lookup fails.
    target.ivLogoImage = Utils.findRequiredViewAsType(source, R.id.ivLogoImage, "field 'ivLogoImage'", RoundedImageView.class);
    target.tvServicePointName = Utils.findRequiredViewAsType(source, R.id.tvServicePointName, "field 'tvServicePointName'", TextView.class);
    target.tvTell = Utils.findRequiredViewAsType(source, R.id.tvTell, "field 'tvTell'", TextView.class);
    target.tvXzt = Utils.findRequiredViewAsType(source, R.id.tvXzt, "field 'tvXzt'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tvWx, "field 'tvWx'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FwdAdapter.ViewHolder target = this.target;
    // Guarding on the cleared target makes a repeated unbind throw instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLogoImage = null;
    target.tvServicePointName = null;
    target.tvTell = null;
    target.tvXzt = null;
    target.tvName = null;
    target.tvWx = null;
    target.tvAddress = null;
    target.llItem = null;
  }
}
