/*
 * Connects fourteen ZiLiaoFra fields to views under source by id: the twelve profile text views,
 * the switch icon ivSwitch and the row llSwitch that holds it. The constructor fills them all at
 * once, and unbind sets each back to null along with the stored target.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class ZiLiaoFra_ViewBinding implements Unbinder {
  private ZiLiaoFra target;

  @UiThread
  public ZiLiaoFra_ViewBinding(ZiLiaoFra target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view there is not the
    // expected class, so the layout must contain all fourteen ids.
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tvSignature, "field 'tvSignature'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tvProfession, "field 'tvProfession'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tvMonthlyIncome, "field 'tvMonthlyIncome'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tvSchool, "field 'tvSchool'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tvMaritalStatus, "field 'tvMaritalStatus'", TextView.class);
    target.tvCarPurchase = Utils.findRequiredViewAsType(source, R.id.tvCarPurchase, "field 'tvCarPurchase'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvBirthplace = Utils.findRequiredViewAsType(source, R.id.tvBirthplace, "field 'tvBirthplace'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
    target.tvZodiac = Utils.findRequiredViewAsType(source, R.id.tvZodiac, "field 'tvZodiac'", TextView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    target.llSwitch = Utils.findRequiredViewAsType(source, R.id.llSwitch, "field 'llSwitch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read into a local first, so the fields can still be cleared after this.target is
    // set to null.
    ZiLiaoFra target = this.target;
    // Unbinding twice throws IllegalStateException, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any code that touches them later gets a
    // NullPointerException.
    target.tvSignature = null;
    target.tvProfession = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvMonthlyIncome = null;
    target.tvSchool = null;
    target.tvMaritalStatus = null;
    target.tvCarPurchase = null;
    target.tvNationality = null;
    target.tvBirthplace = null;
    target.tvConstellation = null;
    target.tvZodiac = null;
    target.ivSwitch = null;
    target.llSwitch = null;
  }
}
