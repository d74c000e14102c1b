/*
 * Shows a purchase form for an interactive item or asset and keeps the displayed total equal to
 * the unit price times the number of participants typed in. The fragment arguments supply the unit
 * price, item id and an optional ad image and link, and the phone field is filled from the
 * logged-in user. Tapping the push button opens a notice dialog, and dismissing that dialog
 * validates the form and posts a joinInteractiveOrAssets request. On success, the returned order
 * number, total and balance are handed to PayOrderFra. The join-count watcher writes payMoney and
 * the request reads it, so that field is state shared between the two.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.utils.DecimalUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CustomHintDialog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 互动报名
 */
public class BaoMingHuDongFra extends TitleFragment {

    @BindView(R.id.btnPush)
    Button btnPush;
    @BindView(R.id.etName)
    EditText etName;
    /**
     * Typed as TextView, not EditText. It is filled from userPhone in initView and read back when
     * the request is built.
     */
    @BindView(R.id.etTelephone)
    TextView etTelephone;
    @BindView(R.id.etJoinNum)
    EditText etJoinNum;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView. After that, every
     * bound view field is null.
     */
    Unbinder unbinder;

    private String name;//姓名
    private String joinNum;//人数
    /**
     * Written only by the join-count watcher and sent as the request's payMoney.
     */
    private String payMoney;//支付金额
    private String telephone;//电话
    private String address;//地址
    private String id;//编号
    /**
     * Unit price taken from the arguments as a string. When it is null, the price label keeps its
     * layout text.
     */
    private String money;//购买金额


    CustomHintDialog hintDialog;
    /**
     * Opened in WebFra when the ad image is tapped.
     */
    private String thirdLink;//第三方链接
    private String bottomAdImage;//图片


    @Override
    public String getTitleName() {
        return "购买付款";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_bm_hd, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() is dereferenced without a check, so the fragment needs an arguments
        // Bundle. A missing key just yields null.
        bottomAdImage = getArguments().getString("bottomAdImage");
        thirdLink = getArguments().getString("thirdLink");
        etTelephone.setText(userPhone);

        // The ad is made visible and clickable only when an image URL was passed. The click opens
        // thirdLink in WebFra with an empty title.
        if (bottomAdImage != null) {
            ivAd.setVisibility(View.VISIBLE);
            PicassoUtil.setImag(mContext, bottomAdImage, ivAd);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "");
                    bundle.putString("url", thirdLink);
                    ActivitySwitcher.startFragment(BaoMingHuDongFra.this.getActivity(), WebFra.class, bundle);
                }
            });
        }


        id = getArguments().getString("id");
        money = getArguments().getString("money");

        // At first the label shows the unit price. The watcher below replaces it with the total
        // once a count is typed.
        if (money != null) {
            tvMoney.setText("¥" + money);

        }

        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is not sent here. The dismiss listener runs validation and submission,
                // so closing the dialog in any way leads to joinInteractiveOrAssets. Each tap
                // builds a new dialog.
                hintDialog = new CustomHintDialog(mContext, "温馨提示", "付款前请仔细阅读，为了用户（买卖双方）方便，示例商城对付款执行立刻(可能延迟1-8小时)到卖方账户的结算政策，平台对付款不做时间截流。买方一旦支付成功，交易合同立刻生效。退款需要经过卖方或系统认可。买卖双方的违约行为系统协助处理，协助不成的提交平台所在地法院处理。(提醒：用户可以发布采购需求让卖方竞标!)");
                hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        joinInteractiveOrAssets();
                    }
                });
                hintDialog.show();

            }
        });

        etJoinNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty count falls back to the unit price for display. Otherwise the total is
                // DecimalUtil's product of the two strings; for example, money 20 with 3 typed
                // shows ¥ followed by that product, 60.
                if (s.toString().isEmpty()) {
                    payMoney = money;
                    tvMoney.setText("¥" + payMoney);

                } else {
                    payMoney = DecimalUtil.multiply(money, etJoinNum.getText().toString());
                    tvMoney.setText("¥" + payMoney);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /*购买活动或资产*/
    private void joinInteractiveOrAssets() {
        // Checks run in a fixed order: name, count, phone, address. Only the first empty field is
        // reported, and nothing is sent until all four have text.
        if (TextUtils.isEmpty(etName.getText()))
            ToastUtil.show("请输入姓名");
        else if (TextUtils.isEmpty(etJoinNum.getText()))
            ToastUtil.show("请输入参与人数");
        else if (TextUtils.isEmpty(etTelephone.getText()))
            ToastUtil.show("请输入手机号");
        else if (TextUtils.isEmpty(etAddress.getText()))
            ToastUtil.show("请输入地址");
        else {
            name = etName.getText().toString();
            joinNum = etJoinNum.getText().toString();
            telephone = etTelephone.getText().toString();
            address = etAddress.getText().toString();


            // HDTYPE is sent unchanged as type here, whereas the comment screen maps it to 1 or 2.
            Map<String, Object> map = new HashMap<>();
            map.put("cmd", "joinInteractiveOrAssets");
            map.put("uid", userId);
            map.put("id", id);
            map.put("name", name);
            map.put("type", AppConsts.HDTYPE);
            map.put("telephone", telephone);
            map.put("address", address);
            map.put("joinNum", joinNum);
            map.put("payMoney", payMoney);


            // On success the response supplies the order number, total and balance, which the
            // payment screen receives in its Bundle.
            mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {


                @Override
                public void onSuccess(Response response, ResultBean resultBean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNum", resultBean.orderNum);
                    bundle.putString("money", resultBean.totalMoney);
                    bundle.putString("balance", resultBean.balance);
                    // The shared static pay type is set before the payment screen is started.
                    AppConsts.PAYTYPE = 5;

                    ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);

                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    super.onFailure(request, e);
                }
            });

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the fragment's view fields are null, so callbacks that arrive later must
        // not touch them.
        unbinder.unbind();
    }
}
