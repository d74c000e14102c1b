/*
 * Connects UserHomeFra's annotated view fields to the views of its inflated layout and clears them
 * again. The constructor looks up each id in source and assigns it to the matching field; unbind
 * nulls the same fields, and UserHomeFra calls it from onDestroyView through the Unbinder returned
 * by ButterKnife.bind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.MyGridView;

public class UserHomeFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null once unbind has run, which marks this binding as spent.
   */
  private UserHomeFra target;

  @UiThread
  public UserHomeFra_ViewBinding(UserHomeFra target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, naming the
    // quoted field in the message, so a layout change that drops a view fails at bind time instead
    // of later.
    target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", MyGridView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.ivSex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
    target.tvAttent = Utils.findRequiredViewAsType(source, R.id.tvAttent, "field 'tvAttent'", TextView.class);
    target.tvAttenNum = Utils.findRequiredViewAsType(source, R.id.tvAttenNum, "field 'tvAttenNum'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tvFansNum, "field 'tvFansNum'", TextView.class);
    target.tvAssetsNum = Utils.findRequiredViewAsType(source, R.id.tvAssetsNum, "field 'tvAssetsNum'", TextView.class);
    target.tvPrizeNum = Utils.findRequiredViewAsType(source, R.id.tvPrizeNum, "field 'tvPrizeNum'", TextView.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", XTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.activityMain = Utils.findRequiredViewAsType(source, R.id.activity_main, "field 'activityMain'", CoordinatorLayout.class);
    target.llJz = Utils.findRequiredViewAsType(source, R.id.llJz, "field 'llJz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHomeFra target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding cannot be used again.
    this.target = null;

    // Dropping the references leaves the fragment holding no views after its view tree is
    // destroyed.
    target.gvPic = null;
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.ivXy = null;
    target.tvAttent = null;
    target.tvAttenNum = null;
    target.tvFansNum = null;
    target.tvAssetsNum = null;
    target.tvPrizeNum = null;
    target.collapsing = null;
    target.tab = null;
    target.viewPager = null;
    target.activityMain = null;
    target.llJz = null;
  }
}
