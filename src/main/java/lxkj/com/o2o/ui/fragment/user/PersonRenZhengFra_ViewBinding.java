/*
 * ButterKnife binding for PersonRenZhengFra. The constructor finds the nine form views in the
 * inflated root by id and assigns them to the fragment's package-private fields, and unbind clears
 * them again. It must be created after inflation and before initView touches any of these fields,
 * which is the order onCreateView follows.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;

public class PersonRenZhengFra_ViewBinding implements Unbinder {
  private PersonRenZhengFra target;

  @UiThread
  public PersonRenZhengFra_ViewBinding(PersonRenZhengFra target, View source) {
    // Kept so that unbind knows which fragment to clear; a null target marks the binding as
    // released.
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout and the field declarations must agree.
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.etPrice, "field 'etPrice'", EditText.class);
    target.ivZmImage = Utils.findRequiredViewAsType(source, R.id.ivZmImage, "field 'ivZmImage'", ImageView.class);
    // The field name ivbMImage follows the layout id R.id.ivbMImage as written.
    target.ivbMImage = Utils.findRequiredViewAsType(source, R.id.ivbMImage, "field 'ivbMImage'", ImageView.class);
    target.ivZzImage = Utils.findRequiredViewAsType(source, R.id.ivZzImage, "field 'ivZzImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonRenZhengFra target = this.target;
    // Throws on a second call, so onDestroyView must unbind once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the fragment's view fields stay null until the next bind in onCreateView.
    target.tvCategoryName = null;
    target.etName = null;
    target.etTelephone = null;
    target.etCardNum = null;
    target.tvAddress = null;
    target.etPrice = null;
    target.ivZmImage = null;
    target.ivbMImage = null;
    target.ivZzImage = null;
  }
}
