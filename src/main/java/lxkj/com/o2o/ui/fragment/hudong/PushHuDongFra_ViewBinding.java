/*
 * Binds PushHuDongFra's twelve view fields by id when ButterKnife.bind runs, and nulls them on
 * unbind. Each lookup throws if the layout lacks the id or the view has another type, so the
 * layout and the fields must stay in step.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.MyListView;

public class PushHuDongFra_ViewBinding implements Unbinder {
  private PushHuDongFra target;

  @UiThread
  public PushHuDongFra_ViewBinding(PushHuDongFra target, View source) {
    this.target = target;

    target.lvAddView = Utils.findRequiredViewAsType(source, R.id.lvAddView, "field 'lvAddView'", MyListView.class);
    target.tvAddView = Utils.findRequiredViewAsType(source, R.id.tvAddView, "field 'tvAddView'", TextView.class);
    target.btnPush = Utils.findRequiredViewAsType(source, R.id.btnPush, "field 'btnPush'", Button.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
    target.tvClassifyName = Utils.findRequiredViewAsType(source, R.id.tvClassifyName, "field 'tvClassifyName'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    target.tvCutoffTime = Utils.findRequiredViewAsType(source, R.id.tvCutoffTime, "field 'tvCutoffTime'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.etCount, "field 'etCount'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushHuDongFra target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object itself
    // lives on.
    target.lvAddView = null;
    target.tvAddView = null;
    target.btnPush = null;
    target.etTitle = null;
    target.tvClassifyName = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvCutoffTime = null;
    target.etAddress = null;
    target.etTelephone = null;
    target.etCount = null;
    target.etPrice = null;
  }
}
