/*
 * Fills MapServiceFra's mapView, an AMap 2D MapView, from the root view by id, and throws if it is
 * missing or of another type. unbind nulls it and rejects a second call with
 * IllegalStateException.
 */
package lxkj.com.o2o.ui.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import lxkj.com.o2o.R;

public class MapServiceFra_ViewBinding implements Unbinder {
  private MapServiceFra target;

  @UiThread
  public MapServiceFra_ViewBinding(MapServiceFra target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapServiceFra target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
