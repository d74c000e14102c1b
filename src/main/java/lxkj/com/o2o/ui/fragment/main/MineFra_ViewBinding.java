/*
 * Connects a MineFra instance to the views of an already inflated layout and later detaches it.
 * The constructor looks up each view by resource id under the given root and stores it in a field
 * of the fragment. For 28 of those views it also installs a debounced click listener that forwards
 * to the fragment's single onViewClicked(View) method. Seven more views are stored without a
 * listener. The binding keeps its own references to the target and to the clickable views, so that
 * unbind() can clear the fragment's fields, remove every listener it installed, and refuse to run
 * a second time.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;

/**
 * Implementing Unbinder lets the holder keep this object as a plain handle whose only later use is
 * one unbind() call.
 */
public class MineFra_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and nulled by unbind(); a null value is what marks the bindings as
   * already cleared.
   */
  private MineFra target;

  /**
   * Each of these fields holds a view that received a click listener. They are kept here rather
   * than read back from the fragment because unbind() nulls the fragment's fields before it
   * removes the listeners. Without these copies it would have no way left to reach the views.
   */
  private View ivMessageClickView;
  private View tvGzClickView;
  private View tvFsClickView;
  private View llUserInfoClickView;
  private View llZcClickView;
  private View llHjClickView;
  private View tvWalletClickView;
  private View tvUserHomeClickView;
  private View tvJdrzClickView;
  private View tvZcClickView;
  private View tvYhqClickView;
  private View tvIncomeClickView;
  private View tvXyzxClickView;
  private View tvWdpjClickView;
  private View tvXxpxClickView;
  private View tvGghzClickView;
  private View tvYqhyClickView;
  private View tvFbxqClickView;
  private View tvHdClickView;
  private View tvZxClickView;
  private View tvHelpClickView;
  private View tvDtfwClickView;
  private View tvFeedbackClickView;
  private View tvAboutUsClickView;
  private View tvSetClickView;
  private View ivAdClickView;
  private View ivSwitchClickView;
  private View tvZgphClickView;

  /**
   * Must run on the main thread, since it reads the view tree and sets listeners on it. source is
   * the root that every lookup searches under. Every lookup is required, so one absent id stops
   * binding partway with an exception, leaving earlier fields set and later ones unset.
   */
  @UiThread
  public MineFra_ViewBinding(MineFra target, View source) {
    this.target = target;

    // Reused scratch variable. Each clickable view is looked up once into it, then both cast into
    // the fragment field and kept for listener removal.
    View view;
    // The description string is only used in the exception message when the id is not found under
    // source, naming both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.ivMessage, "field 'ivMessage' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout declares a different widget type for this id.
    target.ivMessage = Utils.castView(view, R.id.ivMessage, "field 'ivMessage'", ImageView.class);
    ivMessageClickView = view;
    // The debouncing listener drops a click that arrives while an earlier click on a debounced
    // view is still being dispatched, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The captured target is the constructor parameter, so this listener keeps the fragment
        // reachable from the view until unbind() removes it. Every clickable view forwards here
        // with itself as v, so onViewClicked has to tell the 28 sources apart by the view it
        // receives. For example, a tap on tvWallet arrives with v being the tvWallet view.
        target.onViewClicked(v);
      }
    });
    // Views bound without a click handler go through findRequiredViewAsType, which does the lookup
    // and the type check in one call and needs no extra reference in this class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", TwinklingRefreshLayout.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.ivUserIcon, "field 'ivUserIcon'", CircleImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // ivXy is typed as ImageView here, so if the layout changes its widget class, binding fails at
    // this line rather than at first use in the fragment.
    target.ivXy = Utils.findRequiredViewAsType(source, R.id.ivXy, "field 'ivXy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvGz, "field 'tvGz' and method 'onViewClicked'");
    target.tvGz = Utils.castView(view, R.id.tvGz, "field 'tvGz'", TextView.class);
    tvGzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFs, "field 'tvFs' and method 'onViewClicked'");
    target.tvFs = Utils.castView(view, R.id.tvFs, "field 'tvFs'", TextView.class);
    tvFsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llUserInfo, "field 'llUserInfo' and method 'onViewClicked'");
    target.llUserInfo = Utils.castView(view, R.id.llUserInfo, "field 'llUserInfo'", LinearLayout.class);
    llUserInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvAssetsNum, like tvPrizeNum below, sits between clickable containers but is only stored, so
    // there is no listener and nothing to detach for it in unbind().
    target.tvAssetsNum = Utils.findRequiredViewAsType(source, R.id.tvAssetsNum, "field 'tvAssetsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llZc, "field 'llZc' and method 'onViewClicked'");
    target.llZc = Utils.castView(view, R.id.llZc, "field 'llZc'", LinearLayout.class);
    llZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPrizeNum = Utils.findRequiredViewAsType(source, R.id.tvPrizeNum, "field 'tvPrizeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHj, "field 'llHj' and method 'onViewClicked'");
    target.llHj = Utils.castView(view, R.id.llHj, "field 'llHj'", LinearLayout.class);
    llHjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same four steps repeat for each clickable view: a required lookup, a typed cast into the
    // fragment, storage in the matching ClickView field, and the forwarding listener. Adding
    // another clickable view needs all four steps, plus the matching two lines in unbind().
    view = Utils.findRequiredView(source, R.id.tvWallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    tvWalletClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUserHome, "field 'tvUserHome' and method 'onViewClicked'");
    target.tvUserHome = Utils.castView(view, R.id.tvUserHome, "field 'tvUserHome'", TextView.class);
    tvUserHomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJdrz, "field 'tvJdrz' and method 'onViewClicked'");
    target.tvJdrz = Utils.castView(view, R.id.tvJdrz, "field 'tvJdrz'", TextView.class);
    tvJdrzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZc, "field 'tvZc' and method 'onViewClicked'");
    target.tvZc = Utils.castView(view, R.id.tvZc, "field 'tvZc'", TextView.class);
    tvZcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYhq, "field 'tvYhq' and method 'onViewClicked'");
    target.tvYhq = Utils.castView(view, R.id.tvYhq, "field 'tvYhq'", TextView.class);
    tvYhqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvIncome, "field 'tvIncome' and method 'onViewClicked'");
    target.tvIncome = Utils.castView(view, R.id.tvIncome, "field 'tvIncome'", TextView.class);
    tvIncomeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXyzx, "field 'tvXyzx' and method 'onViewClicked'");
    target.tvXyzx = Utils.castView(view, R.id.tvXyzx, "field 'tvXyzx'", TextView.class);
    tvXyzxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWdpj, "field 'tvWdpj' and method 'onViewClicked'");
    target.tvWdpj = Utils.castView(view, R.id.tvWdpj, "field 'tvWdpj'", TextView.class);
    tvWdpjClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvXxpx, "field 'tvXxpx' and method 'onViewClicked'");
    target.tvXxpx = Utils.castView(view, R.id.tvXxpx, "field 'tvXxpx'", TextView.class);
    tvXxpxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGghz, "field 'tvGghz' and method 'onViewClicked'");
    target.tvGghz = Utils.castView(view, R.id.tvGghz, "field 'tvGghz'", TextView.class);
    tvGghzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYqhy, "field 'tvYqhy' and method 'onViewClicked'");
    target.tvYqhy = Utils.castView(view, R.id.tvYqhy, "field 'tvYqhy'", TextView.class);
    tvYqhyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFbxq, "field 'tvFbxq' and method 'onViewClicked'");
    target.tvFbxq = Utils.castView(view, R.id.tvFbxq, "field 'tvFbxq'", TextView.class);
    tvFbxqClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHd, "field 'tvHd' and method 'onViewClicked'");
    target.tvHd = Utils.castView(view, R.id.tvHd, "field 'tvHd'", TextView.class);
    tvHdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvZx, "field 'tvZx' and method 'onViewClicked'");
    target.tvZx = Utils.castView(view, R.id.tvZx, "field 'tvZx'", TextView.class);
    tvZxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHelp, "field 'tvHelp' and method 'onViewClicked'");
    target.tvHelp = Utils.castView(view, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    tvHelpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDtfw, "field 'tvDtfw' and method 'onViewClicked'");
    target.tvDtfw = Utils.castView(view, R.id.tvDtfw, "field 'tvDtfw'", TextView.class);
    tvDtfwClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFeedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tvFeedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAboutUs, "field 'tvAboutUs' and method 'onViewClicked'");
    target.tvAboutUs = Utils.castView(view, R.id.tvAboutUs, "field 'tvAboutUs'", TextView.class);
    tvAboutUsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSet, "field 'tvSet' and method 'onViewClicked'");
    target.tvSet = Utils.castView(view, R.id.tvSet, "field 'tvSet'", TextView.class);
    tvSetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivAd and ivSwitch are cast to ImageView, unlike the TextView and LinearLayout entries around
    // them. Their listener path is the same as for every other clickable view.
    view = Utils.findRequiredView(source, R.id.ivAd, "field 'ivAd' and method 'onViewClicked'");
    target.ivAd = Utils.castView(view, R.id.ivAd, "field 'ivAd'", ImageView.class);
    ivAdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSwitch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.ivSwitch, "field 'ivSwitch'", ImageView.class);
    ivSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // isNewView is kept as a plain View with no cast, so any widget class at that id is accepted;
    // it also gets no listener.
    target.isNewView = Utils.findRequiredView(source, R.id.isNewView, "field 'isNewView'");
    // tvZgph is the last clickable view bound. If any earlier lookup throws, this view never gets
    // a listener and tvZgphClickView stays null.
    view = Utils.findRequiredView(source, R.id.tvZgph, "field 'tvZgph' and method 'onViewClicked'");
    target.tvZgph = Utils.castView(view, R.id.tvZgph, "field 'tvZgph'", TextView.class);
    tvZgphClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFra target = this.target;
    // A second call throws here, because the first call nulled this.target. The local copy lets
    // the method keep clearing the fragment's fields after the field itself is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a retry after a failure further down also stops at the
    // check above instead of running the clearing twice.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a hierarchy that is going
    // away. Any later use of them from the fragment then fails with a NullPointerException instead
    // of acting on a detached view.
    target.ivMessage = null;
    target.swipeRefreshLayout = null;
    target.ivUserIcon = null;
    target.tvNickName = null;
    target.ivXy = null;
    target.tvGz = null;
    target.tvFs = null;
    target.llUserInfo = null;
    target.tvAssetsNum = null;
    target.llZc = null;
    target.tvPrizeNum = null;
    target.llHj = null;
    target.tvWallet = null;
    target.tvUserHome = null;
    target.tvJdrz = null;
    target.tvZc = null;
    target.tvYhq = null;
    target.tvIncome = null;
    target.tvXyzx = null;
    target.tvWdpj = null;
    target.tvXxpx = null;
    target.tvGghz = null;
    target.tvYqhy = null;
    target.tvFbxq = null;
    target.tvHd = null;
    target.tvZx = null;
    target.tvHelp = null;
    target.tvDtfw = null;
    target.tvFeedback = null;
    target.tvAboutUs = null;
    target.tvSet = null;
    target.ivAd = null;
    target.ivSwitch = null;
    // isNewView is cleared like the other fields even though it never had a listener; only the 28
    // ClickView fields below need detaching.
    target.isNewView = null;
    target.tvZgph = null;

    // Passing null removes the forwarding listener, which had captured the fragment, so this view
    // no longer holds the fragment. Only after that is the binding's own reference to the view
    // dropped.
    ivMessageClickView.setOnClickListener(null);
    ivMessageClickView = null;
    tvGzClickView.setOnClickListener(null);
    tvGzClickView = null;
    tvFsClickView.setOnClickListener(null);
    tvFsClickView = null;
    llUserInfoClickView.setOnClickListener(null);
    llUserInfoClickView = null;
    llZcClickView.setOnClickListener(null);
    llZcClickView = null;
    llHjClickView.setOnClickListener(null);
    llHjClickView = null;
    tvWalletClickView.setOnClickListener(null);
    tvWalletClickView = null;
    tvUserHomeClickView.setOnClickListener(null);
    tvUserHomeClickView = null;
    tvJdrzClickView.setOnClickListener(null);
    tvJdrzClickView = null;
    tvZcClickView.setOnClickListener(null);
    tvZcClickView = null;
    tvYhqClickView.setOnClickListener(null);
    tvYhqClickView = null;
    tvIncomeClickView.setOnClickListener(null);
    tvIncomeClickView = null;
    tvXyzxClickView.setOnClickListener(null);
    tvXyzxClickView = null;
    tvWdpjClickView.setOnClickListener(null);
    tvWdpjClickView = null;
    tvXxpxClickView.setOnClickListener(null);
    tvXxpxClickView = null;
    tvGghzClickView.setOnClickListener(null);
    tvGghzClickView = null;
    tvYqhyClickView.setOnClickListener(null);
    tvYqhyClickView = null;
    tvFbxqClickView.setOnClickListener(null);
    tvFbxqClickView = null;
    tvHdClickView.setOnClickListener(null);
    tvHdClickView = null;
    tvZxClickView.setOnClickListener(null);
    tvZxClickView = null;
    tvHelpClickView.setOnClickListener(null);
    tvHelpClickView = null;
    tvDtfwClickView.setOnClickListener(null);
    tvDtfwClickView = null;
    tvFeedbackClickView.setOnClickListener(null);
    tvFeedbackClickView = null;
    tvAboutUsClickView.setOnClickListener(null);
    tvAboutUsClickView = null;
    tvSetClickView.setOnClickListener(null);
    tvSetClickView = null;
    ivAdClickView.setOnClickListener(null);
    ivAdClickView = null;
    ivSwitchClickView.setOnClickListener(null);
    ivSwitchClickView = null;
    // After this last pair, this object holds no views and no target, and any further unbind()
    // call ends at the null check at the top.
    tvZgphClickView.setOnClickListener(null);
    tvZgphClickView = null;
  }
}
