/*
 * Shows the user's credit center: when the view is created it binds the views, reads the "isOpen"
 * argument and posts a "creditCenter" request. On success, the callback fills the score labels and
 * animates the ring to twice today's score. It also picks a badge image for grades "1" to "10" and
 * either shows the bottom ad or hides it, keeping its link in adUrl for the ad tap handler. A tap
 * on flXy shows a hint dialog or opens DhXykFra, depending on isOpen, and the title bar's
 * right-hand text opens XymzFra. onDestroyView stops the ring animation before unbinding, because
 * unbinding nulls the view fields.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.actlink.NaviRightListener;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.view.CustomHintDialog;
import lxkj.com.o2o.view.CycleProgress;

import okhttp3.Response;

/**
 * Implementing NaviRightListener lets the title bar take its right-hand label from rightText and
 * route that label's clicks to onRightClicked.
 */
public class UserXyzxFra extends TitleFragment implements NaviRightListener {

    /**
     * Badge image, chosen in the creditCenter success callback from resultBean.grade.
     */
    @BindView(R.id.ivXy)
    ImageView ivXy;
    @BindView(R.id.tvTotalScore)
    TextView tvTotalScore;
    @BindView(R.id.tvTodayScore)
    TextView tvTodayScore;
    @BindView(R.id.tvRegisteredInitialValue)
    TextView tvRegisteredInitialValue;
    @BindView(R.id.tvOtherCreditReference)
    TextView tvOtherCreditReference;
    @BindView(R.id.tvInvestmentCreditReference)
    TextView tvInvestmentCreditReference;
    @BindView(R.id.tvSystemManagementValue)
    TextView tvSystemManagementValue;
    @BindView(R.id.tvThirdCreditReference)
    TextView tvThirdCreditReference;
    @BindView(R.id.tvWcScore)
    TextView tvWcScore;
    @BindView(R.id.tvSdScore)
    TextView tvSdScore;
    @BindView(R.id.tvHdScore)
    TextView tvHdScore;
    @BindView(R.id.tvXdScore)
    TextView tvXdScore;
    @BindView(R.id.tvYqScore)
    TextView tvYqScore;
    @BindView(R.id.tvZxScore)
    TextView tvZxScore;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    /**
     * Ring animated to twice today's score; it has to be stopped in onDestroyView while the
     * reference is still bound.
     */
    @BindView(R.id.cycle_progress)
    CycleProgress cycleProgress;
    @BindView(R.id.flXy)
    FrameLayout flXy;
    @BindView(R.id.tvHdScoreScore)
    TextView tvHdScoreScore;
    Unbinder unbinder;
    /**
     * Copied from the "isOpen" argument in initView; it decides whether a tap on flXy shows
     * hintDialog or opens DhXykFra.
     */
    boolean isOpen;
    /**
     * Built once in initView; each tap made while isOpen is false shows this same instance again.
     */
    CustomHintDialog hintDialog;

    @Override
    public String getTitleName() {
        return "信用中心";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xyzx_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be started with an arguments Bundle, since getArguments() is
        // dereferenced here; a missing "isOpen" key reads as false, so the exchange stays closed
        // by default.
        isOpen = getArguments().getBoolean("isOpen");
        hintDialog = new CustomHintDialog(mContext, "温馨提示", "兑换系统暂未开放，请留意系统通知");

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adUrl stays null until a success response carrying a bottomAdImage arrives, so
                // taps before that do nothing.
                if (adUrl == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", adUrl);
                bundle.putString("title", "");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
            }
        });
        creditCenter();
        flXy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOpen) {
                    hintDialog.show();
                } else {

                    ActivitySwitcher.startFragment(act, DhXykFra.class);
                }
            }
        });
    }

    /**
     * Posts the creditCenter command as JSON; "uid" is added only when userId is non-empty, so a
     * request without a user id simply omits the key.
     */
    private void creditCenter() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "creditCenter");
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views; a null
                // getView() then means the view fields are null, so the callback returns before
                // touching them.
                if (getView() == null) return;

                tvTotalScore.setText(resultBean.totalScore);
                tvTodayScore.setText(resultBean.todayScore);
                // The ring target is the parsed score doubled, so todayScore must be numeric text:
                // "12.5" animates to 25.0.
                cycleProgress.setAnimator(Float.parseFloat(resultBean.todayScore) * 2);
                cycleProgress.startAnimator();
                tvRegisteredInitialValue.setText(resultBean.registeredInitialValue);
                tvOtherCreditReference.setText(resultBean.otherCreditReference);
                tvInvestmentCreditReference.setText(resultBean.investmentCreditReference);
                tvSystemManagementValue.setText(resultBean.systemManagementValue);
                tvThirdCreditReference.setText(resultBean.thirdCreditReference);
                // Each rate label wraps the raw server value as "+value/unit"; for example,
                // wcScore "3" shows "+3/元".
                tvWcScore.setText("+" + resultBean.wcScore + "/元");
                tvSdScore.setText("+" + resultBean.sdScore + "/天");
                tvHdScore.setText("+" + resultBean.hdScore + "/次");
                tvXdScore.setText("+" + resultBean.xdScore + "/元");
                tvYqScore.setText("+" + resultBean.yqScore + "/人");
                tvZxScore.setText("+" + resultBean.zxScore + "/次");
                // tvHdScoreScore shows the same hdScore text as tvHdScore.
                tvHdScoreScore.setText("+" + resultBean.hdScore + "/次");

                // Only grades "1" through "10" map to an xy image; any other string leaves ivXy as
                // the layout set it.
                switch (resultBean.grade) {
                    case "1":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy1, ivXy);
                        break;
                    case "2":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy2, ivXy);
                        break;
                    case "3":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy3, ivXy);
                        break;
                    case "4":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy4, ivXy);
                        break;
                    case "5":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy5, ivXy);
                        break;
                    case "6":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy6, ivXy);
                        break;
                    case "7":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy7, ivXy);
                        break;
                    case "8":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy8, ivXy);
                        break;
                    case "9":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy9, ivXy);
                        break;
                    case "10":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy10, ivXy);
                        break;
                }
                // The link is stored only alongside an image; with no image, ivAd is hidden and
                // adUrl keeps its previous value.
                if (resultBean.bottomAdImage != null) {
                    PicassoUtil.setImag(getContext(), resultBean.bottomAdImage, ivAd);
                    adUrl = resultBean.thirdLink;
                } else {
                    ivAd.setVisibility(View.GONE);
                }
            }

            // Errors are ignored, so the labels keep whatever the layout shows.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Link opened by ivAd taps; only the creditCenter success path writes it.
     */
    private String adUrl;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs before unbind because unbind sets cycleProgress to null.
        cycleProgress.stopAnimator();
        unbinder.unbind();
    }

    @Override
    public int rightText() {
        // String resource used as the title bar's right-hand label; onRightClicked handles its
        // clicks.
        return R.string.xymx;
    }

    @Override
    public void onRightClicked(View v) {
        ActivitySwitcher.startFragment(act, XymzFra.class);
    }


}
