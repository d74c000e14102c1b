/*
 * Shows the wallet balance and a grid of recharge packages from the server, and pays for the
 * chosen package through BeeCloud with Alipay or WeChat. onCreate binds the views and calls
 * initView, which sets up the payment SDK and the listeners, then loads the packages with
 * getVipList. The pay button needs a package picked in the grid. recharge then asks the server for
 * an order number, pay sends that order to BCPay, and bcCallback hands the result to mHandler.
 * payType, money, vipId, arrivalMoney and toastMsg are shared between these steps.
 */
package lxkj.com.o2o.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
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

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.socialize.utils.ContextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.VipAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.user.OpenVipSuccessFra;
import lxkj.com.o2o.ui.fragment.user.SzmxFra;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.MyGridView;

import okhttp3.Response;

public class UserWalletAct extends BaseFragAct {


    Unbinder unbinder;
    /**
     * listBeans is the adapter's backing list; getVipList fills this same instance in place, so
     * the adapter sees the new items once notified.
     */
    VipAdapter vipAdapter;
    List<DataListBean> listBeans;
    /**
     * Only "alipay" or "wechat" are ever written here, and they are the two cases the switch in
     * pay matches; it starts as "alipay".
     */
    private String payType = "alipay";
    /**
     * Price string of the selected package; pay parses it as a decimal amount in yuan.
     */
    private String money;
    /**
     * Stays null until a grid item is clicked, which is what the pay button checks.
     */
    private String vipId;
    @BindView(R.id.gvVip)
    MyGridView gvVip;
    @BindView(R.id.cbAlipay)
    CheckBox cbAlipay;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.cbWechat)
    CheckBox cbWechat;
    @BindView(R.id.llWechat)
    LinearLayout llWechat;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvSzmx)
    TextView tvSzmx;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    /**
     * Taken from the recharge response and passed in a bundle to OpenVipSuccessFra after a
     * successful payment.
     */
    private String arrivalMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_wallet);
        // Must run before initView, because it fills the @BindView fields that initView uses.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.colorPrimary);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();

        initView();
    }

    private void initView() {
        // Credentials are set before any other BCPay call in this class.
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");

        // The code treats a non-null return as a WeChat init error and shows it in a toast; the
        // screen still continues.
        String s = BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        if (s != null) {
            ToastUtil.show("微信初始化失败：" + s);
        }
        // Shown by pay while the SDK request runs. It is dismissed in bcCallback, when WeChat is
        // unavailable, or in onResume.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);


        listBeans = new ArrayList<>();
        vipAdapter = new VipAdapter(ContextUtil.getContext(), listBeans);
        gvVip.setAdapter(vipAdapter);

        gvVip.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking, for example, a package priced "30" marks it selected, stores its price
                // and id, and sets the button text to "立即支付30元".
                vipAdapter.setSelect(position);
                money = listBeans.get(position).money;
                vipId = listBeans.get(position).getId();
                tvPay.setText("立即支付" + money + "元");
            }
        });

        // The two checkboxes act as a radio pair: checking one unchecks the other. Unchecking
        // changes nothing, so payType keeps the last channel that was checked.
        cbAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbWechat.setChecked(false);
                    payType = "alipay";
                }
            }
        });

        cbWechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbAlipay.setChecked(false);
                    payType = "wechat";
                }
            }
        });

        // Tapping the row sets both boxes and payType directly, so it works even when the box is
        // already checked and no change event fires.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAlipay.setChecked(true);
                cbWechat.setChecked(false);
                payType = "alipay";
            }
        });

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbAlipay.setChecked(false);
                cbWechat.setChecked(true);
                payType = "wechat";
            }
        });

        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // vipId is only set by grid clicks, so paying before picking a package just shows
                // a toast.
                if (vipId != null) {
                    recharge();
                } else {
                    ToastUtil.show("选择套餐！");
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSzmx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivitySwitcher.startFragment(UserWalletAct.this, SzmxFra.class);
            }
        });

        // Runs after the adapter is attached, so notifyDataSetChanged in the response reaches the
        // grid.
        getVipList();
    }

    //获取会员配置
    private void getVipList() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("cmd", "myWallet");
        // The user id comes from shared preferences and is an empty string when none is stored.
        maps.put("uid", SharePrefUtil.getString(this, "uid", ""));
        OkHttpHelper.getInstance().post_json(ContextUtil.getContext(), Url.THE_SERVER_URL, maps, new SpotsCallBack<ResultBean>(ContextUtil.getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvBalance.setText(resultBean.balance);
                if (resultBean.getDataList() != null) {
                    // addAll appends to the list. It is only called once here, from initView, so
                    // the list gets no duplicates.
                    listBeans.addAll(resultBean.getDataList());
                    vipAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void recharge() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("cmd", "recharge");
        maps.put("id", vipId);
        maps.put("uid", SharePrefUtil.getString(this, "uid", ""));
        OkHttpHelper.getInstance().post_json(ContextUtil.getContext(), Url.THE_SERVER_URL, maps, new SpotsCallBack<ResultBean>(ContextUtil.getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Uses the server's order number with the price captured at click time and the
                // channel chosen at the moment of the response.
                pay(payType, resultBean.getOrderNum(), money);
                arrivalMoney = resultBean.arrivalMoney;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Both branches build the same parameters except for the channel. The WeChat branch first
     * checks that the app is installed and supports payment.
     */
    private void pay(String payType, String orderNum, String money) {
        BCPay.PayParams apple = null;
        switch (payType) {
            case "alipay":
                loadingDialog.show();
                apple = new BCPay.PayParams();
                apple.channelType = BCReqParams.BCChannelTypes.ALI_APP;
                apple.billTitle = "充值订单支付";
                Map<String, String> optional2 = new HashMap<>();
                optional2.put("orderType", "6");
                apple.optional = optional2;
                // The fee is sent in cents and rounded to absorb float error: "19.9" gives
                // 19.9*100 ≈ 1989.9999, which Math.round turns into 1990. A null or non-numeric
                // money throws here.
                apple.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);
                // Math.random()*9+1 lies in [1,10), so times 1000 and truncated it is 1000..9999.
                // Order "A12" becomes a bill number such as "A124567".
                apple.billNum = orderNum + ((int) ((Math.random() * 9 + 1) * 1000));
                BCPay.getInstance(this).reqPaymentAsync(apple, bcCallback);
                break;
            case "wechat":
                loadingDialog.show();
                if (BCPay.isWXAppInstalledAndSupported() && BCPay.isWXPaySupported()) {
                    apple = new BCPay.PayParams();
                    apple.channelType = BCReqParams.BCChannelTypes.WX_APP;
                    apple.billTitle = "充值订单支付";
                    Map<String, String> optional = new HashMap<>();
                    optional.put("orderType", "6");
                    apple.optional = optional;
                    apple.billTotalFee = (int) Math.round(Double.parseDouble(money) * 100);
                    apple.billNum = orderNum + ((int) ((Math.random() * 9 + 1) * 1000));
                    BCPay.getInstance(this).reqPaymentAsync(apple, bcCallback);
                } else {
                    Toast.makeText(ContextUtil.getContext(), "您尚未安装微信或者安装的微信版本不支持", Toast.LENGTH_LONG).show();
                    // No SDK request was made, so no callback will dismiss the dialog; it is
                    // dismissed here.
                    loadingDialog.dismiss();
                }
                break;
        }
    }

    private ProgressDialog loadingDialog;
    /**
     * Turns the SDK result into msg.what 1 on success or 2 otherwise. The text goes into the
     * toastMsg field, not into the message, and mHandler reads that field.
     */
    BCCallback bcCallback = new BCCallback() {
        //由于该回调函数并不在主线程, 不能直接在这里更新UI
        @Override
        public void done(BCResult bcResult) {
            BCPayResult bcPayResult = (BCPayResult) bcResult;
            loadingDialog.dismiss();
            String result = bcPayResult.getResult();
            Message msg = mHandler.obtainMessage();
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
                // For this error code with Alipay detail text, the generic failure text is
                // replaced with a fixed notice.
                if (bcPayResult.getErrMsg().equals("PAY_FACTOR_NOT_SET") &&
                        bcPayResult.getDetailInfo().startsWith("支付宝参数")) {
                    toastMsg = "支付失败：由于支付宝政策原因，故不再提供支付宝支付的测试功能，给您带来的不便，敬请谅解";
                }
                Log.e("error", toastMsg);
            } else if (result.equals("UNKNOWN")) {  // 出现未知错误
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            mHandler.sendMessage(msg);
        }
    };

    private String toastMsg;
    /**
     * Built with no Looper while the activity is created, so it runs messages on the thread that
     * created the activity, which is the UI thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Every result is toasted. On success it also shows a second toast, opens
            // OpenVipSuccessFra with arrivalMoney and closes the wallet.
            Toast.makeText(ContextUtil.getContext(), toastMsg, Toast.LENGTH_SHORT).show();
            if (msg.what == 1) {
                ToastUtil.show("支付成功！");
                Bundle bundle = new Bundle();
                bundle.putString("arrivalMoney", arrivalMoney);
                ActivitySwitcher.startFragment(UserWalletAct.this, OpenVipSuccessFra.class, bundle);
                finish();
            }

            return true;
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // Hides the dialog if it is still showing when the activity is visible again, for example
        // after coming back from the payment app.
        if (loadingDialog.isShowing()) loadingDialog.dismiss();
    }
}
