/*
 * Looks up each view a HuDongAdapter.ViewHolder needs inside its row view and stores it in the
 * holder's fields, then clears those fields again on unbind. The constructor and unbind run in
 * that order, once each: the holder is kept in target between them, and a second unbind finds
 * target null and throws. Every lookup is required, so a row layout missing any of the sixteen ids
 * fails when the holder is bound instead of leaving a null field.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import lxkj.com.o2o.R;

public class HuDongAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; set only by the constructor and cleared by unbind,
     * so it also shows whether the binding is still live.
     */
    private HuDongAdapter.ViewHolder target;

    @UiThread
    public HuDongAdapter$ViewHolder_ViewBinding(HuDongAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each call finds the id under source and casts it to the given class; the quoted field
        // name only appears in the error raised when the id is absent or has another type.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
        target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.tvIsJoin = Utils.findRequiredViewAsType(source, R.id.tvIsJoin, "field 'tvIsJoin'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvIsFee = Utils.findRequiredViewAsType(source, R.id.tvIsFee, "field 'tvIsFee'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvPushTime = Utils.findRequiredViewAsType(source, R.id.tvPushTime, "field 'tvPushTime'", TextView.class);
        target.btnKp = Utils.findRequiredViewAsType(source, R.id.btnKp, "field 'btnKp'", Button.class);
        target.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tvZanNum, "field 'tvZanNum'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuDongAdapter.ViewHolder target = this.target;
        // Null here means unbind already ran, so a repeated call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding no longer references the holder once unbind
        // returns.
        this.target = null;

        // Each field is nulled so the holder stops referencing the row's views after unbind.
        target.ivHead = null;
        target.tvUserName = null;
        target.ivXy = null;
        target.tvClassify = null;
        target.ivPic = null;
        target.tvIsJoin = null;
        target.tvTitle = null;
        target.tvIsFee = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvNum = null;
        target.tvPushTime = null;
        target.btnKp = null;
        target.tvZanNum = null;
        target.tvCommentCount = null;
        target.llItem = null;
    }
}
