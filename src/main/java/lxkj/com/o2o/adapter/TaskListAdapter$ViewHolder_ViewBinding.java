/*
 * Binds and releases the twelve views of a TaskListAdapter.ViewHolder. The constructor looks up
 * each view by id in the row's root view and assigns it straight to the holder's package-visible
 * field. unbind clears the same fields and drops the holder reference. ButterKnife.bind in the
 * holder's constructor finds this class by its name and calls the constructor.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

public class TaskListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TaskListAdapter.ViewHolder target;

  @UiThread
  public TaskListAdapter$ViewHolder_ViewBinding(TaskListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the quoted
    // description, when the id is absent from the row or the view is not of the given class. A
    // layout mismatch therefore fails when the holder is created, not later at bind.
    target.tvClassname = Utils.findRequiredViewAsType(source, R.id.tvClassname, "field 'tvClassname'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvBudgets = Utils.findRequiredViewAsType(source, R.id.tvBudgets, "field 'tvBudgets'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tvDays, "field 'tvDays'", TextView.class);
    target.tvConditions = Utils.findRequiredViewAsType(source, R.id.tvConditions, "field 'tvConditions'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tvCount3, "field 'tvCount3'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvUserAuth = Utils.findRequiredViewAsType(source, R.id.tvUserAuth, "field 'tvUserAuth'", TextView.class);
    target.tvUserZhiMa = Utils.findRequiredViewAsType(source, R.id.tvUserZhiMa, "field 'tvUserZhiMa'", TextView.class);
    target.tvLookNum = Utils.findRequiredViewAsType(source, R.id.tvLookNum, "field 'tvLookNum'", TextView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskListAdapter.ViewHolder target = this.target;
    // A second unbind throws because target is nulled on the first. The local copy keeps the
    // holder reachable while its fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassname = null;
    target.tvTitle = null;
    target.tvBudgets = null;
    target.tvDays = null;
    target.tvConditions = null;
    target.tvCount3 = null;
    target.ivUserIcon = null;
    target.tvUserName = null;
    target.tvUserAuth = null;
    target.tvUserZhiMa = null;
    target.tvLookNum = null;
    target.llItem = null;
  }
}
