/*
 * Shows an order's amount, lets the user pick one of three payment methods (wallet balance, WeChat
 * or Alipay) and an optional coupon, then completes the payment. Tapping pay goes straight to
 * pay() with the caller's order number, except when AppConsts.PAYTYPE is 0: then payService()
 * first asks the server for a separate service order number and reward-coupon details, and its
 * callback calls pay(). pay() sends zero amounts and balance payments to the server through
 * payByBalance(), and sends app payments through BCPay with bcCallback. bcCallback reports its
 * outcome through mHandler, which shows the message and, on success, opens the success screen and
 * closes this one. The fields money, channel and the sendCoupon* values are shared state written
 * by listeners and callbacks and read later by pay() and the success paths.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.BuySuccessMessage;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.UserWalletAct;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.DecimalUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class PayOrderFra extends TitleFragment {
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.cb_Balance)
    CheckBox cbBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tvCz)
    TextView tvCz;
    @BindView(R.id.cb_Alipay)
    CheckBox cbAlipay;
    @BindView(R.id.cb_WeChat)
    CheckBox cbWeChat;
    @BindView(R.id.tvPay)
    Button tvPay;
    @BindView(R.id.llYhq)
    LinearLayout llYhq;
    @BindView(R.id.tvAvailableCount)
    TextView tvAvailableCount;

    /**
     * Amount actually charged, as a decimal string. It starts as the "money" argument and becomes
     * payMoney minus the coupon value once a coupon is chosen.
     */
    private String money = "0";
    private String balance = "0";
    /**
     * Selected payment method: "alipay", "wx" or "balance". It stays null until a box is checked,
     * and pay() refuses to run while it is null.
     */
    private String channel;
    private String masterId;
    private String couponId;
    private String couponMoney;
    private String orderNum;
    /**
     * Pre-coupon amount. It is never changed after initView, so each coupon discount is computed
     * from this value.
     */
    private String payMoney;
    /**
     * These four reward-coupon fields are filled only by payService's response. Both success paths
     * copy every non-null one into the bundle for PaySuccessFra.
     */
    private String sendCouponMoney = "0";
    private String sendCouponId;
    private String sendCouponTitle;
    private String sendCouponSytjMoney;
    /**
     * Order number returned by payService. payByBalance uses it instead of orderNum when PAYTYPE
     * is 0.
     */
    private String serviceOrderNum;

    //显示加载对话框
    private ProgressDialog loadingDialog;
    //显示信息
    private String toastMsg;
    Unbinder unbinder;
    /**
     * Receives the result of an app payment started in pay(). It picks the toast text, marks the
     * message as success (what = 1) or anything else (what = 2), and leaves all UI work to
     * mHandler.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();

            Message msg = mHandler.obtainMessage();
            // Defaults to the non-success code, so CANCEL, FAIL, UNKNOWN and unrecognised results
            // only show a toast.
            msg.what = 2;

            if (result.equals("SUCCESS")) {
                msg.what = 1;
                toastMsg = "用户支付成功";
            } else if (result.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (result.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();

                // A FAIL caused by unset Alipay parameters gets a fixed explanatory message
                // instead of the raw error code and detail text.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);
            } else if (result.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }

            mHandler.sendMessage(msg);
        }

    };
    /**
     * Bound to the looper of the thread that constructs the fragment. It reads toastMsg, which
     * bcCallback writes just before sending the message.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            //弹出处理结果
            if (null != toastMsg) {
                Toast.makeText(getContext(), toastMsg,
                        Toast.LENGTH_SHORT).show();
            }
            // On success it does the same as payByBalance's success path: it passes the
            // reward-coupon extras to PaySuccessFra, fires both events, posts BuySuccessMessage
            // for orderNum and finishes the host.
            if (msg.what == 1) {
                Bundle bundle = new Bundle();
                if (sendCouponId != null) {
                    bundle.putString("sendCouponId", sendCouponId);
                }
                if (sendCouponMoney != null) {
                    bundle.putString("sendCouponMoney", sendCouponMoney);
                }
                if (sendCouponSytjMoney != null) {
                    bundle.putString("sendCouponSytjMoney", sendCouponSytjMoney);
                }
                if (sendCouponTitle != null) {
                    bundle.putString("sendCouponTitle", sendCouponTitle);
                }
                ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                ToastUtil.show("支付成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                EventBus.getDefault().post(new BuySuccessMessage(orderNum));
                act.finishSelf();
            }

            return true;
        }
    });

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pay_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    /**
     * Reads the arguments "balance", "money", "orderNum" and, for PAYTYPE 0, "availableCount" and
     * "masterId". It then configures the payment SDK, builds the loading dialog and wires every
     * listener. It runs from onCreateView, so loadingDialog exists before onResume uses it.
     */
    private void initView() {
        balance = getArguments().getString("balance");
        payMoney = getArguments().getString("money");
        money = getArguments().getString("money");
        orderNum = getArguments().getString("orderNum");


        if (balance != null) {
            tvBalance.setText("（￥" + balance + ")");
        }

        // The coupon row appears only for PAYTYPE 0 with an availableCount other than null or "0".
        // PAYTYPE 1 to 5 hide it, and any other value leaves the layout's visibility.
        switch (AppConsts.PAYTYPE) {
            case 0:
                if (getArguments().getString("availableCount") != null
                        && !getArguments().getString("availableCount").equals("0")) {
                    masterId = getArguments().getString("masterId");
                    llYhq.setVisibility(View.VISIBLE);
                    tvAvailableCount.setText(getArguments().getString("availableCount") + "张可用");
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                llYhq.setVisibility(View.GONE);
                break;
        }

        if (money != null) {
            tvMoney.setText(money);
        }
        //初始化BeeCloud
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");

        //设置微信APPID
        String result = BCPay.initWechatPay(getContext(), "YOUR_WECHAT_APP_ID");
        // A non-null result is treated as the WeChat initialisation error text. Null means
        // initialisation succeeded.
        if (result != null) ToastUtil.show("微信初始化失败：" + result);
        //初始化加载对话框
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);

        // The three check listeners make the boxes act as a single choice: checking one sets
        // channel and unchecks the other two. Unchecking a box leaves channel at its last value.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    channel = "alipay";
                    cbWeChat.setChecked(false);
                    cbBalance.setChecked(false);
                }
            }
        });

        cbWeChat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    channel = "wx";
                    cbAlipay.setChecked(false);
                    cbBalance.setChecked(false);
                }
            }
        });

        cbBalance.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    channel = "balance";
                    cbAlipay.setChecked(false);
                    cbWeChat.setChecked(false);
                }
            }
        });


        // PAYTYPE 0 must go through payService so that serviceOrderNum and the reward-coupon
        // fields exist before pay() runs.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //支付订单（向服务器获取订单号）
                if (AppConsts.PAYTYPE == 0) {
                    payService();
                } else {

                    pay(orderNum);
                }
            }
        });
        tvCz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.start(act, UserWalletAct.class);
            }
        });
        // masterId is set only in the PAYTYPE 0 branch of initView, which is also the only case
        // where this row is shown.
        llYhq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("masterId", masterId);
                bundle.putString("totalMoney", payMoney);
                // Request code 0 is the one onActivityResult checks for.
                ActivitySwitcher.startFrgForResult(act, SelectCouponFra.class, bundle, 0);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A coupon counts as chosen only for request code 0 with result code 1. For example,
        // payMoney "100" and a coupon "money" of "20" give a label of "- ¥20" and money =
        // DecimalUtil.subtract("100", "20"). Picking another coupon recomputes from payMoney, so
        // discounts do not stack.
        if (requestCode == 0) {
            if (resultCode == 1) {
                couponId = data.getStringExtra("couponId");
                couponMoney = data.getStringExtra("money");
                tvAvailableCount.setText("- ¥" + couponMoney);
                money = DecimalUtil.subtract(payMoney, couponMoney);
                tvMoney.setText(money);
            }
        }
    }

    /**
     * Sends the charged amount, the chosen couponId (null if none), the uid and the order id to
     * the server. On success it stores the returned order number and reward-coupon data, then pays
     * against the new order number.
     */
    private void payService() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "payService");
        map.put("payMoney", money);
        map.put("couponId", couponId);
        map.put("uid", userId);
        map.put("orderId", orderNum);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                serviceOrderNum = resultBean.orderNum;
                sendCouponId = resultBean.couponId;
                sendCouponMoney = resultBean.money;
                sendCouponTitle = resultBean.title;
                sendCouponSytjMoney = resultBean.sytjMoney;
                pay(resultBean.orderNum);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("网络请求失败");
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Needs a channel. If money parses to 0, it pays through the balance endpoint whatever channel
     * was picked. Otherwise it starts a WeChat or Alipay payment, or checks the balance first.
     * Double.parseDouble throws if money is null or not numeric.
     */
    private void pay(String orderId) {

        if (null == channel) {
            ToastUtil.show("请选择支付方式！");
            return;
        }

        if (Double.parseDouble(money) == 0) {
            payByBalance();
        } else {
            switch (channel) {
                case "wx":
                    // The dialog is shown before the WeChat support check, so the failure branch
                    // must dismiss it.
                    loadingDialog.show();
                    if (!BCPay.isWXAppInstalledAndSupported() || !BCPay.isWXPaySupported()) {
                        Toast.makeText(getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                        //隐藏加载对话框
                        loadingDialog.dismiss();
                        return;
                    }

                    // The fee is in cents and rounded: "12.34" * 100 gives 1233.999…, which rounds
                    // to 1234. The bill number appends a random 4-digit suffix in 1000–9999 to the
                    // order id. For example, random 0.5 gives (0.5*9+1)*1000 = 5500, so "A100"
                    // becomes "A1005500".
                    BCPay.PayParams wxPayParams = new BCPay.PayParams();
                    wxPayParams.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    //订单标题
                    wxPayParams.billTitle = "订单支付";

                    //费用金额（分）
                    wxPayParams.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);

                    Map<String, String> map = new HashMap<>();
                    map.put("orderType", "" + AppConsts.PAYTYPE);
                    wxPayParams.optional = map;
                    //订单流水号（订单号加随机数）
                    wxPayParams.billNum = orderId + (int) ((Math.random() * 9 + 1) * 1000);
                    BCPay.getInstance(getContext()).reqPaymentAsync(wxPayParams, bcCallback);

                    break;
                case "alipay":
                    loadingDialog.show();
                    // Built the same way as the WeChat branch (cents, orderType extra, random
                    // suffix), but on the Alipay app channel and without an installation check.
                    BCPay.PayParams payParams = new BCPay.PayParams();
                    payParams.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                    payParams.billTitle = "订单支付";

                    //费用金额（分）
                    payParams.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);

                    Map<String, String> aliMap = new HashMap<>();
                    aliMap.put("orderType", "" + AppConsts.PAYTYPE);
                    payParams.optional = aliMap;
                    //订单流水号（订单号加随机数）
                    payParams.billNum = orderId + (int) ((Math.random() * 9 + 1) * 1000);
                    BCPay.getInstance(getContext()).reqPaymentAsync(payParams, bcCallback);
                    break;
                case "balance":
                    if (balance != null) {
                        // The shortfall check runs only when a balance is known. With a null
                        // balance the server request goes ahead unchecked.
                        if (Double.parseDouble(balance) < Double.parseDouble(money)) {
                            ToastUtil.show("余额不足，请选择其他方式！");
                            return;
                        }
                    }
                    payByBalance();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Refreshes the wallet balance from the server. The balance field, which pay() compares
     * against money, takes resultBean.balance, while the label shows resultBean.dataobject's
     * balance.
     */
    private void getUserData() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "myWallet");
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Skips the update if the view has been destroyed, because unbind has nulled
                // tvBalance.
                if (getView() == null) return;
                if (resultBean != null) {
                    balance = resultBean.balance;
                    tvBalance.setText("(￥" + resultBean.dataobject.getBalance() + ")");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Pays from the wallet on the server using the service order number for PAYTYPE 0 and the
     * caller's order number otherwise. The payment type is sent as "type". Success does the same
     * steps as mHandler's success branch.
     */
    private void payByBalance() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "balancePayOrder");
        map.put("uid", userId);
        if (AppConsts.PAYTYPE == 0) {
            map.put("orderNum", serviceOrderNum);
        } else {
            map.put("orderNum", orderNum);
        }
        map.put("payMoney", money);
        map.put("type", AppConsts.PAYTYPE);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                Bundle bundle = new Bundle();
                if (sendCouponId != null) {
                    bundle.putString("sendCouponId", sendCouponId);
                }
                if (sendCouponMoney != null) {
                    bundle.putString("sendCouponMoney", sendCouponMoney);
                }
                if (sendCouponSytjMoney != null) {
                    bundle.putString("sendCouponSytjMoney", sendCouponSytjMoney);
                }
                if (sendCouponTitle != null) {
                    bundle.putString("sendCouponTitle", sendCouponTitle);
                }
                ActivitySwitcher.startFragment(act, PaySuccessFra.class, bundle);
                ToastUtil.show("支付成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_PAYSUCCESS);
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
                EventBus.getDefault().post(new BuySuccessMessage(orderNum));
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an external payment app can leave the dialog showing, so it is dismissed
        // here. The balance is then reloaded, since it may have changed in the wallet screen
        // opened by tvCz.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        getUserData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, which nulls every @BindView field.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "支付";
    }
}
