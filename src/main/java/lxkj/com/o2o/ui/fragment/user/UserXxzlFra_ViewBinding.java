/*
 * Connects UserXxzlFra to its layout. The constructor looks up each of the 22 views in the
 * inflated root by id and stores it in the fragment's matching field, and unbind clears them
 * again. ButterKnife.bind(fragment, rootView) builds this object and hands it back as the
 * fragment's Unbinder, so onCreateView wires the views and onDestroyView releases them. The target
 * reference doubles as a flag that permits exactly one unbind.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class UserXxzlFra_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null so a second unbind is detected.
   */
  private UserXxzlFra target;

  @UiThread
  public UserXxzlFra_ViewBinding(UserXxzlFra target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is missing
    // from the layout or the view has another type. A layout missing any of these ids therefore
    // fails at bind time rather than on first use.
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tvProfession, "field 'tvProfession'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tvEducation, "field 'tvEducation'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tvHeight, "field 'tvHeight'", TextView.class);
    target.tvMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.tvMonthlyIncome, "field 'tvMonthlyIncome'", TextView.class);
    target.etSchool = Utils.findRequiredViewAsType(source, R.id.etSchool, "field 'etSchool'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tvMaritalStatus, "field 'tvMaritalStatus'", TextView.class);
    target.tvCarPurchase = Utils.findRequiredViewAsType(source, R.id.tvCarPurchase, "field 'tvCarPurchase'", TextView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvBirthplace = Utils.findRequiredViewAsType(source, R.id.tvBirthplace, "field 'tvBirthplace'", TextView.class);
    target.tvConstellation = Utils.findRequiredViewAsType(source, R.id.tvConstellation, "field 'tvConstellation'", TextView.class);
    target.tvZodiac = Utils.findRequiredViewAsType(source, R.id.tvZodiac, "field 'tvZodiac'", TextView.class);
    // The row containers are bound the same way as LinearLayouts; llSchool is bound even though
    // the fragment attaches no listener to it.
    target.llProfession = Utils.findRequiredViewAsType(source, R.id.llProfession, "field 'llProfession'", LinearLayout.class);
    target.llEducation = Utils.findRequiredViewAsType(source, R.id.llEducation, "field 'llEducation'", LinearLayout.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    target.llMonthlyIncome = Utils.findRequiredViewAsType(source, R.id.llMonthlyIncome, "field 'llMonthlyIncome'", LinearLayout.class);
    target.llSchool = Utils.findRequiredViewAsType(source, R.id.llSchool, "field 'llSchool'", LinearLayout.class);
    target.llMaritalStatus = Utils.findRequiredViewAsType(source, R.id.llMaritalStatus, "field 'llMaritalStatus'", LinearLayout.class);
    target.llCarPurchase = Utils.findRequiredViewAsType(source, R.id.llCarPurchase, "field 'llCarPurchase'", LinearLayout.class);
    target.llNationality = Utils.findRequiredViewAsType(source, R.id.llNationality, "field 'llNationality'", LinearLayout.class);
    target.llBirthplace = Utils.findRequiredViewAsType(source, R.id.llBirthplace, "field 'llBirthplace'", LinearLayout.class);
    target.llConstellation = Utils.findRequiredViewAsType(source, R.id.llConstellation, "field 'llConstellation'", LinearLayout.class);
    target.llZodiac = Utils.findRequiredViewAsType(source, R.id.llZodiac, "field 'llZodiac'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserXxzlFra target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the check above fires on any later
    // call.
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be garbage-collected while the fragment
    // lives on. Afterwards the fragment's code must not touch these fields, which is why its
    // network callback checks getView().
    target.tvProfession = null;
    target.tvEducation = null;
    target.tvHeight = null;
    target.tvMonthlyIncome = null;
    target.etSchool = null;
    target.tvMaritalStatus = null;
    target.tvCarPurchase = null;
    target.tvNationality = null;
    target.tvBirthplace = null;
    target.tvConstellation = null;
    target.tvZodiac = null;
    target.llProfession = null;
    target.llEducation = null;
    target.llHeight = null;
    target.llMonthlyIncome = null;
    target.llSchool = null;
    target.llMaritalStatus = null;
    target.llCarPurchase = null;
    target.llNationality = null;
    target.llBirthplace = null;
    target.llConstellation = null;
    target.llZodiac = null;
  }
}
