/*
 * Binds the purchase fragment's view fields to their views by id and clears them again. The
 * constructor looks up each id under the source view, casts it to the field's type and assigns it
 * straight into the fragment's package-visible fields. unbind nulls those same fields and the
 * target, so it can run only once per binding.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class BaoMingHuDongFra_ViewBinding implements Unbinder {
  private BaoMingHuDongFra target;

  @UiThread
  public BaoMingHuDongFra_ViewBinding(BaoMingHuDongFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the inflated
    // layout or the view has another type.
    target.btnPush = Utils.findRequiredViewAsType(source, R.id.btnPush, "field 'btnPush'", Button.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", TextView.class);
    target.etJoinNum = Utils.findRequiredViewAsType(source, R.id.etJoinNum, "field 'etJoinNum'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoMingHuDongFra target = this.target;
    // A null target means unbind already ran. Because target is cleared first, any later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPush = null;
    target.etName = null;
    target.etTelephone = null;
    target.etJoinNum = null;
    target.tvMoney = null;
    target.etAddress = null;
    target.ivAd = null;
  }
}
