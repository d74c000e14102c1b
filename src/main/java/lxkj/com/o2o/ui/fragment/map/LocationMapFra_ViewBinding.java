/*
 * Fills LocationMapFra's four view fields from the inflated layout by id and clears them again.
 * Each lookup uses findRequiredViewAsType, which fails if the view is missing or of the wrong
 * type.
 */
package lxkj.com.o2o.ui.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

public class LocationMapFra_ViewBinding implements Unbinder {
  private LocationMapFra target;

  @UiThread
  public LocationMapFra_ViewBinding(LocationMapFra target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTellPhone = Utils.findRequiredViewAsType(source, R.id.tvTellPhone, "field 'tvTellPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocationMapFra target = this.target;
    // Unbinding is allowed only once; because target is cleared straight after this check, a
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvTellPhone = null;
  }
}
