/*
 * Assigns ServiceFra's view fields by id from a root view in the constructor, and sets the same
 * fields back to null in unbind. Each lookup goes through a required-view helper, which throws
 * when the id is missing. The typed variant also throws when the found view is not of the expected
 * class, and the field name given in each call appears in that message. The binding holds its
 * ServiceFra in target until unbind clears it, so a second unbind call fails.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.ymex.widget.banner.Banner;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.MyListView;

public class ServiceFra_ViewBinding implements Unbinder {
  private ServiceFra target;

  /**
   * Runs on the UI thread against a fully inflated layout. All thirty-three fields are looked up
   * here in a single pass.
   */
  @UiThread
  public ServiceFra_ViewBinding(ServiceFra target, View source) {
    this.target = target;

    // Two different banner widgets are bound: BGABanner for banner and the other Banner class for
    // serviceBanner, zxBanner and hdBanner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.ivFw = Utils.findRequiredViewAsType(source, R.id.ivFw, "field 'ivFw'", ImageView.class);
    target.tvFw = Utils.findRequiredViewAsType(source, R.id.tvFw, "field 'tvFw'", TextView.class);
    target.llFw = Utils.findRequiredViewAsType(source, R.id.llFw, "field 'llFw'", LinearLayout.class);
    target.ivZx = Utils.findRequiredViewAsType(source, R.id.ivZx, "field 'ivZx'", ImageView.class);
    target.tvZx = Utils.findRequiredViewAsType(source, R.id.tvZx, "field 'tvZx'", TextView.class);
    target.llZx = Utils.findRequiredViewAsType(source, R.id.llZx, "field 'llZx'", LinearLayout.class);
    target.ivHd = Utils.findRequiredViewAsType(source, R.id.ivHd, "field 'ivHd'", ImageView.class);
    target.tvHd = Utils.findRequiredViewAsType(source, R.id.tvHd, "field 'tvHd'", TextView.class);
    target.llHd = Utils.findRequiredViewAsType(source, R.id.llHd, "field 'llHd'", LinearLayout.class);
    // lvAd is bound as the project's own MyListView, while lvData further down is a RecyclerView.
    target.lvAd = Utils.findRequiredViewAsType(source, R.id.lvAd, "field 'lvAd'", MyListView.class);
    target.ivClassify = Utils.findRequiredViewAsType(source, R.id.ivClassify, "field 'ivClassify'", ImageView.class);
    target.tvLvFw = Utils.findRequiredViewAsType(source, R.id.tvLvFw, "field 'tvLvFw'", TextView.class);
    // fwLvView, zxLvView and hdLvView are bound as plain View with no type check, because the
    // untyped lookup is used for them.
    target.fwLvView = Utils.findRequiredView(source, R.id.fwLvView, "field 'fwLvView'");
    target.llLvFw = Utils.findRequiredViewAsType(source, R.id.llLvFw, "field 'llLvFw'", LinearLayout.class);
    target.tvLvZx = Utils.findRequiredViewAsType(source, R.id.tvLvZx, "field 'tvLvZx'", TextView.class);
    target.zxLvView = Utils.findRequiredView(source, R.id.zxLvView, "field 'zxLvView'");
    target.llLvZx = Utils.findRequiredViewAsType(source, R.id.llLvZx, "field 'llLvZx'", LinearLayout.class);
    target.tvLvHd = Utils.findRequiredViewAsType(source, R.id.tvLvHd, "field 'tvLvHd'", TextView.class);
    target.hdLvView = Utils.findRequiredView(source, R.id.hdLvView, "field 'hdLvView'");
    target.llLvHd = Utils.findRequiredViewAsType(source, R.id.llLvHd, "field 'llLvHd'", LinearLayout.class);
    target.lvData = Utils.findRequiredViewAsType(source, R.id.lvData, "field 'lvData'", RecyclerView.class);
    // refreshLayout is the TwinklingRefreshLayout found under the id refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", TwinklingRefreshLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    // ivPerson and ivService are bound as RoundedImageView, so the layout must use that class for
    // those ids or the lookup throws.
    target.ivPerson = Utils.findRequiredViewAsType(source, R.id.ivPerson, "field 'ivPerson'", RoundedImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", RoundedImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.serviceBanner = Utils.findRequiredViewAsType(source, R.id.serviceBanner, "field 'serviceBanner'", Banner.class);
    target.zxBanner = Utils.findRequiredViewAsType(source, R.id.zxBanner, "field 'zxBanner'", Banner.class);
    target.hdBanner = Utils.findRequiredViewAsType(source, R.id.hdBanner, "field 'hdBanner'", Banner.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'ivAdd'", ImageView.class);
    target.ivHorizontalImage = Utils.findRequiredViewAsType(source, R.id.ivHorizontalImage, "field 'ivHorizontalImage'", ImageView.class);
  }

  /**
   * Must be called at most once per binding. It is marked CallSuper, so any subclass override has
   * to call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ServiceFra target = this.target;
    // Guards against clearing twice. The target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, in the same order.
    target.banner = null;
    target.marqueeView = null;
    target.ivFw = null;
    target.tvFw = null;
    target.llFw = null;
    target.ivZx = null;
    target.tvZx = null;
    target.llZx = null;
    target.ivHd = null;
    target.tvHd = null;
    target.llHd = null;
    target.lvAd = null;
    target.ivClassify = null;
    target.tvLvFw = null;
    target.fwLvView = null;
    target.llLvFw = null;
    target.tvLvZx = null;
    target.zxLvView = null;
    target.llLvZx = null;
    target.tvLvHd = null;
    target.hdLvView = null;
    target.llLvHd = null;
    target.lvData = null;
    target.refreshLayout = null;
    target.ivSearch = null;
    target.ivPerson = null;
    target.ivService = null;
    target.tvLocation = null;
    target.serviceBanner = null;
    target.zxBanner = null;
    target.hdBanner = null;
    target.ivAdd = null;
    target.ivHorizontalImage = null;
  }
}
