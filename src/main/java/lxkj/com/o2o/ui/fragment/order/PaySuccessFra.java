/*
 * Shows the result screen after a payment or a publication, with hint and button texts chosen by
 * the global AppConsts.PAYTYPE, and can also offer one coupon passed in through the arguments. The
 * coupon card is shown only when the arguments hold a coupon id and PAYTYPE is 0. Tapping its use
 * button posts a receiveCoupon command and hides the card once that succeeds. The home button and
 * the title bar's back arrow both run finish(), which sends EventCenter events picked by PAYTYPE.
 * PAYTYPE is read both when the view is built and when the user leaves, so the texts and the
 * navigation match only if it stays unchanged in between.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.user.UserZcFra;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

public class PaySuccessFra extends TitleFragment {
    @BindView(R.id.tvToHome)
    TextView tvToHome;
    @BindView(R.id.tvHint)
    TextView tvHint;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvSytjMoney)
    TextView tvSytjMoney;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvUse)
    TextView tvUse;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    /**
     * Holds the binding made in onCreateView and is released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Stays null when the arguments carry no coupon, which keeps the coupon card hidden; otherwise
     * it is the couponId that receiveCoupon sends.
     */
    private String sendCouponId;
    /**
     * The initial "0" is always overwritten in initView by the argument value, which is null when
     * that key is absent.
     */
    private String sendCouponMoney="0";
    private String sendCouponSytjMoney;
    private String sendCouponTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_paysuccess, container, false);
        // Binding has to come before initView, because initView sets texts and listeners on the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // The fragment must be started with an arguments Bundle; without one, getArguments()
        // returns null and this line throws.
        sendCouponId = getArguments().getString("sendCouponId");
        sendCouponMoney = getArguments().getString("sendCouponMoney");
        sendCouponSytjMoney = getArguments().getString("sendCouponSytjMoney");
        sendCouponTitle = getArguments().getString("sendCouponTitle");

        // Both conditions are needed: with PAYTYPE 1 to 5 the card stays hidden even if a coupon
        // id was passed.
        if (sendCouponId != null&&AppConsts.PAYTYPE==0) {
            llCoupon.setVisibility(View.VISIBLE);
            tvTitle.setText(sendCouponTitle);
            // Wraps the threshold amount in the label text, so an argument of "100" is shown as
            // 满100元可用.
            tvSytjMoney.setText("满" + sendCouponSytjMoney + "元可用");
            tvMoney.setText(sendCouponMoney);
        }

        // The use button claims the coupon rather than opening it.
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                receiveCoupon();
            }
        });

        tvToHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Replaces the host activity's back-arrow handler, so leaving through the title bar also
        // sends the navigation events from finish().
        act.arrowLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // PAYTYPE 1 to 3 share one pair of texts, and 4 and 5 share one hint. For 5 the button
        // keeps its layout text, and any other value leaves both views unchanged.
        switch (AppConsts.PAYTYPE) {
            case 0:
                tvHint.setText("感谢！您下单成功");
                tvToHome.setText("查看订单详情");
                break;
            case 1:
                tvHint.setText("发布成功！");
                tvToHome.setText("查看详情");
                break;
            case 2:
                tvHint.setText("发布成功！");
                tvToHome.setText("查看详情");
                break;
            case 3:
                tvHint.setText("发布成功！");
                tvToHome.setText("查看详情");
                break;
            case 4:
                tvHint.setText("恭喜您购买付款成功！");
                tvToHome.setText("查看详情");
                break;
            case 5:
                tvHint.setText("恭喜您购买付款成功！");
                break;
        }
    }

    /**
     * Posts cmd, couponId and uid as JSON to the server. On success it shows a toast and hides the
     * card, so the same coupon can't be claimed again from this screen. onError is empty, so after
     * a failure the card stays visible and the user can tap again.
     */
    private void receiveCoupon() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "receiveCoupon");
        params.put("couponId", sendCouponId);
        params.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("领取成功！");
                llCoupon.setVisibility(View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "成功";
    }

    /**
     * Every branch sends EVT_TOHOME first. PAYTYPE 0, 1, 2 and 4 then send a second event, 3 opens
     * UserZcFra instead, and 5 or any other value sends only the home event.
     */
    private void finish() {
        switch (AppConsts.PAYTYPE) {
            case 0:
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                eventCenter.sendType(EventCenter.EventType.EVT_TOORDER);
                break;
            case 1:
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                eventCenter.sendType(EventCenter.EventType.EVT_TOZX);
                break;
            case 2:
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                eventCenter.sendType(EventCenter.EventType.EVT_TOHD);
                break;
            case 3:
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                ActivitySwitcher.startFragment(act, UserZcFra.class);
                break;
            case 4:
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                eventCenter.sendType(EventCenter.EventType.EVT_TOZX);
                break;
            default:
                eventCenter.sendType(EventCenter.EventType.EVT_TOHOME);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. This may run only once per binding, because a second
        // unbind throws.
        unbinder.unbind();
    }
}
