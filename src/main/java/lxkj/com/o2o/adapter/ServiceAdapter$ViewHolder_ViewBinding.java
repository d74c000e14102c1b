/*
 * Wires the eleven views of a ServiceAdapter.ViewHolder from an inflated service row and later
 * releases them. The constructor looks up each view by id and stores it in the matching holder
 * field. unbind first clears the stored holder reference and then nulls all eleven fields, after
 * which the holder can no longer show data.
 */
package lxkj.com.o2o.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lzy.ninegrid.NineGridView;

import lxkj.com.o2o.R;

public class ServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ServiceAdapter.ViewHolder target;

    @UiThread
    public ServiceAdapter$ViewHolder_ViewBinding(ServiceAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup is required and typed. An id absent from the row, or a view not of the
        // stated class (for example a gvImage that is not a NineGridView), makes the constructor
        // throw instead of leaving a null field.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tvClassify, "field 'tvClassify'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        target.flVideo = Utils.findRequiredViewAsType(source, R.id.flVideo, "field 'flVideo'", FrameLayout.class);
        target.gvImage = Utils.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", NineGridView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceAdapter.ViewHolder target = this.target;
        // Guards against a double release: the second call sees target as null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvTitle = null;
        target.tvClassify = null;
        target.tvMoney = null;
        target.tvContent = null;
        target.ivVideo = null;
        target.flVideo = null;
        target.gvImage = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.llItem = null;
    }
}
