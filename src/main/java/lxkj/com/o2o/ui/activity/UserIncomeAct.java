/*
 * Shows the user's income balance and a server-supplied web page, and lets the user move money out
 * by transfer or by withdrawal. onCreate binds views and calls initView, which builds the success
 * dialog, configures the WebView and fetches the balance with myIncome. That reply fills tvIncome,
 * and both the transfer check and transfer's success handler read it back as text. Every request
 * posts to Url.THE_SERVER_URL with a "cmd" key naming the action and userId, which is inherited
 * from BaseFragAct.
 */
package lxkj.com.o2o.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.user.IncomeDetailFra;
import lxkj.com.o2o.utils.DecimalUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CustomHintDialog;
import lxkj.com.o2o.view.InputDialog;
import lxkj.com.o2o.view.MyWebView;

import okhttp3.Response;

//我的收益
public class UserIncomeAct extends BaseFragAct {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.flSzmx)
    FrameLayout flSzmx;
    @BindView(R.id.flSjtj)
    FrameLayout flSjtj;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvIncome)
    TextView tvIncome;

    /**
     * ButterKnife does not bind this field, because the annotation below belongs to myWebView;
     * initView assigns it from myWebView.getWebView(), so it is null before that.
     */
    WebView webView;
    @BindView(R.id.webView)
    MyWebView myWebView;
    @BindView(R.id.etAliAccount)
    EditText etAliAccount;
    @BindView(R.id.etAliName)
    EditText etAliName;
    @BindView(R.id.etMoney)
    EditText etMoney;
    @BindView(R.id.tvZc)
    TextView tvZc;

    CustomHintDialog hintDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_income);
        // Binding must come before initView, which dereferences bound views such as myWebView and
        // tvZc.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        hintDialog = new CustomHintDialog(this, "申请成功", "已提交提现申请\n请等待管理员审核");
        // Any dismissal ends the activity, so a successful withdrawal always leaves this screen.
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        webView = myWebView.getWebView();
        WebSettings webSettings = webView.getSettings();

        webSettings.setSupportZoom(true);
        // JavaScript is enabled so the contentUrl page can run scripts, and caching is off so each
        // visit reloads it.
        webSettings.setJavaScriptEnabled(true);// 支持js
        //设置WebView缓存
        // 设置 缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        webSettings.setLoadsImagesAutomatically(true);// 自动加载图片
        webSettings.setSupportZoom(true); // 设置可以支持缩放
        webSettings.setBuiltInZoomControls(true);// 设置出现缩放工具
        webSettings.setDisplayZoomControls(false);// 不显示缩放按钮
        webSettings.setUseWideViewPort(true); // 支持viewport
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // The fetch is asynchronous, so until it returns tvIncome still holds the layout's text,
        // and OnConfirm parses that text.
        myIncome();

        tvZc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new InputDialog(UserIncomeAct.this, new InputDialog.OnConfirmClickListener() {
                    @Override
                    public void OnConfirm(String s) {
                        // new BigDecimal throws NumberFormatException if s or the shown balance is
                        // not a plain decimal string. compareTo returns 1 only when money is
                        // larger: 50 against a balance of 30 shows the toast, while 30 against 30
                        // goes on to transfer.
                        BigDecimal money = new BigDecimal(s);
                        BigDecimal amount = new BigDecimal(tvIncome.getText().toString());

                        if (money.compareTo(amount) == 1) {
                            ToastUtil.show("转出金额不得大于余额");
                        } else {
                            transfer(s);
                        }
                    }
                }).show();
            }
        });
    }

    /**
     * tvIncome gets the raw income string, and the page loads only when contentUrl is non-null;
     * onError does nothing, so earlier text stays.
     */
    private void myIncome() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "myIncome");
        params.put("uid", userId);
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                tvIncome.setText(resultBean.income);

                if (resultBean.contentUrl != null) {
                    webView.loadUrl(resultBean.contentUrl);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Fields are checked in the order account, name, amount, and the first empty one stops with
     * its own toast. TextUtils.isEmpty rejects only zero length, so whitespace passes, and the
     * amount is sent as typed without being compared to the balance.
     */
    private void withDrawMoney() {

        String aliAccount = etAliAccount.getText().toString();
        String aliName = etAliName.getText().toString();
        String money = etMoney.getText().toString();

        if (TextUtils.isEmpty(etAliAccount.getText())) {
            ToastUtil.show("请输入账号");
            return;
        }

        if (TextUtils.isEmpty(etAliName.getText())) {
            ToastUtil.show("请输入真实姓名");
            return;
        }

        if (TextUtils.isEmpty(etMoney.getText())) {
            ToastUtil.show("请输入提现金额");
            return;
        }


        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "withDrawMoney");
        params.put("uid", userId);
        params.put("aliAccount", aliAccount);
        params.put("aliName", aliName);
        params.put("money", money);
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Showing the dialog is the only effect of success; its dismiss listener then
                // finishes the activity.
                hintDialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void transfer(final String amount) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "transfer");
        params.put("uid", userId);
        params.put("money", amount);

        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The balance is recomputed locally from the shown text minus amount rather than
                // fetched again, so it relies on tvIncome still holding the value checked in
                // OnConfirm.
                tvIncome.setText(DecimalUtil.subtract(tvIncome.getText().toString(), amount));
                ToastUtil.show("转入成功");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * The binding class routes all four ids here: tvPay starts a withdrawal, and the two frames
     * open the detail fragment and SjtjAct.
     */
    @OnClick({R.id.ivBack, R.id.flSzmx, R.id.flSjtj, R.id.tvPay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.flSzmx:
                ActivitySwitcher.startFragment(this, IncomeDetailFra.class);
                break;

            case R.id.flSjtj:
                ActivitySwitcher.start(this, SjtjAct.class);
                break;

            case R.id.tvPay:
                withDrawMoney();
                break;
        }
    }
}
