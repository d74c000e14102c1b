/*
 * Binds UserStarFra's grade and score text views from the inflated layout, and clears them on
 * unbind. Each lookup fails if its id is missing or is not a TextView.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class UserStarFra_ViewBinding implements Unbinder {
  private UserStarFra target;

  @UiThread
  public UserStarFra_ViewBinding(UserStarFra target, View source) {
    this.target = target;

    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserStarFra target = this.target;
    // The target is nulled first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGrade = null;
    target.tvScore = null;
  }
}
