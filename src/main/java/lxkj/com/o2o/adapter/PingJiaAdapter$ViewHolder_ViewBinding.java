/*
 * Wires the rating row's views into a PingJiaAdapter.ViewHolder and later clears them. The
 * constructor looks up each view by id in the inflated row and assigns it to the matching holder
 * field. unbind first drops the holder reference and then nulls every field, so a binding can be
 * undone only once.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class PingJiaAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PingJiaAdapter.ViewHolder target;

    @UiThread
    public PingJiaAdapter$ViewHolder_ViewBinding(PingJiaAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup is required. If the id is missing or the view is of another type, the
        // constructor throws instead of leaving a null field.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        target.score = Utils.findRequiredViewAsType(source, R.id.score, "field 'score'", MaterialRatingBar.class);
        target.tvAdtime = Utils.findRequiredViewAsType(source, R.id.tvAdtime, "field 'tvAdtime'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PingJiaAdapter.ViewHolder target = this.target;
        // A second unbind call finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivUserIcon = null;
        target.tvNickName = null;
        target.score = null;
        target.tvAdtime = null;
        target.tvContent = null;
    }
}
