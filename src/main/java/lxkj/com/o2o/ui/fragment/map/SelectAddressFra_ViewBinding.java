/*
 * Wires six views from an inflated layout into fields of a SelectAddressFra and later clears them
 * again. The constructor looks up each view by resource id and casts it to the expected widget
 * type. Unbind drops its own reference to the fragment first, then nulls every bound field.
 */
package lxkj.com.o2o.ui.fragment.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

import lxkj.com.o2o.R;

public class SelectAddressFra_ViewBinding implements Unbinder {
  private SelectAddressFra target;

  @UiThread
  public SelectAddressFra_ViewBinding(SelectAddressFra target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup throw, and the quoted text names
    // the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.etKeywords = Utils.findRequiredViewAsType(source, R.id.etKeywords, "field 'etKeywords'", EditText.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'btnSearch'", Button.class);
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
    target.lvPoi = Utils.findRequiredViewAsType(source, R.id.lvPoi, "field 'lvPoi'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAddressFra target = this.target;
    // Because target was cleared by the first call, a second unbind fails here instead of
    // repeating silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.ivCenter = null;
    target.etKeywords = null;
    target.btnSearch = null;
    target.lv = null;
    target.lvPoi = null;
  }
}
