/*
 * Connects UserInfoFra's annotated view fields to the views in its inflated layout and releases
 * them again. The constructor looks up each id in the given root view and casts it to the field's
 * type. findRequiredViewAsType fails when an id is missing or has another type, naming the quoted
 * field in the message. unbind clears the stored target first, so a second call throws, and then
 * nulls every view field.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

public class UserInfoFra_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; that state is what detects a repeated
   * unbind.
   */
  private UserInfoFra target;

  @UiThread
  public UserInfoFra_ViewBinding(UserInfoFra target, View source) {
    this.target = target;

    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tvPhotoCount, "field 'tvPhotoCount'", TextView.class);
    target.llWdxc = Utils.findRequiredViewAsType(source, R.id.llWdxc, "field 'llWdxc'", LinearLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.llGrqm = Utils.findRequiredViewAsType(source, R.id.llGrqm, "field 'llGrqm'", LinearLayout.class);
    target.llXxzl = Utils.findRequiredViewAsType(source, R.id.llXxzl, "field 'llXxzl'", LinearLayout.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
    target.llSex = Utils.findRequiredViewAsType(source, R.id.llSex, "field 'llSex'", LinearLayout.class);
    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFra target = this.target;
    // A second unbind, for example if onDestroyView ran twice on the same binding, throws here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the destroyed view tree be released while the fragment
    // instance lives on.
    target.ivUserIcon = null;
    target.llHead = null;
    target.tvNickName = null;
    target.llName = null;
    target.tvPhoneNum = null;
    target.llPhone = null;
    target.tvAge = null;
    target.tvSex = null;
    target.tvAddress = null;
    target.tvPhotoCount = null;
    target.llWdxc = null;
    target.tvSignature = null;
    target.llGrqm = null;
    target.llXxzl = null;
    target.llAge = null;
    target.llSex = null;
    target.llAddress = null;
  }
}
