/*
 * Connects UserXyzxFra's view fields to the views in its inflated layout and later clears them.
 * The constructor looks up each id under source and casts the view to the field's type.
 * findRequiredViewAsType is given a description of the field to use when the view is missing or of
 * another type. unbind may run only once per binding: it drops its target, then nulls every field
 * the constructor set, so the fragment keeps no views after its view is destroyed.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.CycleProgress;

/**
 * This is the Unbinder that UserXyzxFra stores in its unbinder field and calls in onDestroyView.
 */
public class UserXyzxFra_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private UserXyzxFra target;

    /**
     * Assigns the fields directly, so they must not be private in UserXyzxFra; source must be the
     * root of the layout that holds every id below.
     */
    @UiThread
    public UserXyzxFra_ViewBinding(UserXyzxFra target, View source) {
        this.target = target;

        target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
        target.tvTotalScore = Utils.findRequiredViewAsType(source, R.id.tvTotalScore, "field 'tvTotalScore'", TextView.class);
        target.tvTodayScore = Utils.findRequiredViewAsType(source, R.id.tvTodayScore, "field 'tvTodayScore'", TextView.class);
        target.tvRegisteredInitialValue = Utils.findRequiredViewAsType(source, R.id.tvRegisteredInitialValue, "field 'tvRegisteredInitialValue'", TextView.class);
        target.tvOtherCreditReference = Utils.findRequiredViewAsType(source, R.id.tvOtherCreditReference, "field 'tvOtherCreditReference'", TextView.class);
        target.tvInvestmentCreditReference = Utils.findRequiredViewAsType(source, R.id.tvInvestmentCreditReference, "field 'tvInvestmentCreditReference'", TextView.class);
        target.tvSystemManagementValue = Utils.findRequiredViewAsType(source, R.id.tvSystemManagementValue, "field 'tvSystemManagementValue'", TextView.class);
        target.tvThirdCreditReference = Utils.findRequiredViewAsType(source, R.id.tvThirdCreditReference, "field 'tvThirdCreditReference'", TextView.class);
        target.tvWcScore = Utils.findRequiredViewAsType(source, R.id.tvWcScore, "field 'tvWcScore'", TextView.class);
        target.tvSdScore = Utils.findRequiredViewAsType(source, R.id.tvSdScore, "field 'tvSdScore'", TextView.class);
        target.tvHdScore = Utils.findRequiredViewAsType(source, R.id.tvHdScore, "field 'tvHdScore'", TextView.class);
        target.tvXdScore = Utils.findRequiredViewAsType(source, R.id.tvXdScore, "field 'tvXdScore'", TextView.class);
        target.tvYqScore = Utils.findRequiredViewAsType(source, R.id.tvYqScore, "field 'tvYqScore'", TextView.class);
        target.tvZxScore = Utils.findRequiredViewAsType(source, R.id.tvZxScore, "field 'tvZxScore'", TextView.class);
        target.ivAd = Utils.findRequiredViewAsType(source, R.id.ivAd, "field 'ivAd'", ImageView.class);
        // The view at R.id.cycle_progress must be a CycleProgress, or this lookup fails.
        target.cycleProgress = Utils.findRequiredViewAsType(source, R.id.cycle_progress, "field 'cycleProgress'", CycleProgress.class);
        target.flXy = Utils.findRequiredViewAsType(source, R.id.flXy, "field 'flXy'", FrameLayout.class);
        target.tvHdScoreScore = Utils.findRequiredViewAsType(source, R.id.tvHdScoreScore, "field 'tvHdScoreScore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserXyzxFra target = this.target;
        // A second unbind throws here instead of silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so the guard above trips on any
        // later call.
        this.target = null;

        // After these assignments UserXyzxFra must not touch a bound view; its response callback
        // checks getView() for this reason.
        target.ivXy = null;
        target.tvTotalScore = null;
        target.tvTodayScore = null;
        target.tvRegisteredInitialValue = null;
        target.tvOtherCreditReference = null;
        target.tvInvestmentCreditReference = null;
        target.tvSystemManagementValue = null;
        target.tvThirdCreditReference = null;
        target.tvWcScore = null;
        target.tvSdScore = null;
        target.tvHdScore = null;
        target.tvXdScore = null;
        target.tvYqScore = null;
        target.tvZxScore = null;
        target.ivAd = null;
        target.cycleProgress = null;
        target.flXy = null;
        target.tvHdScoreScore = null;
    }
}
