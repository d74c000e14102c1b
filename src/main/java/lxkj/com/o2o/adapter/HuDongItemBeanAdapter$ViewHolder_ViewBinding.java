/*
 * Finds the four views a HuDongItemBeanAdapter.ViewHolder uses in one row view and later clears
 * them. The constructor fills the fields, unbind nulls them once, and a second unbind throws
 * because target is already null.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.FeedBackGridView;

public class HuDongItemBeanAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HuDongItemBeanAdapter.ViewHolder target;

    @UiThread
    public HuDongItemBeanAdapter$ViewHolder_ViewBinding(HuDongItemBeanAdapter.ViewHolder target, View source) {
        this.target = target;

        // The view id tv_delete_item differs in form from the field name tvDeleteItem; the quoted
        // name only feeds the error raised when the view is missing or has another type.
        target.tvDeleteItem = Utils.findRequiredViewAsType(source, R.id.tv_delete_item, "field 'tvDeleteItem'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
        target.gvPics = Utils.findRequiredViewAsType(source, R.id.gv_pics, "field 'gvPics'", FeedBackGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuDongItemBeanAdapter.ViewHolder target = this.target;
        // Null target means unbind already ran, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDeleteItem = null;
        target.etContent = null;
        target.tvHint = null;
        target.gvPics = null;
    }
}
