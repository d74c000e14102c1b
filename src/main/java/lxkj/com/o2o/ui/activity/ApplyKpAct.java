/*
 * Shows the order number and amount from the starting intent. On submit it checks title, tax
 * number and email in that order and toasts the first that is empty. When all three are filled,
 * applyInvoice posts them with the order's id, number, type and amount. On success it toasts,
 * sends EVT_DOORDER through the shared EventCenter and closes. On failure the screen stays open
 * with the typed values, after the dialog is dismissed and a toast shows the server's note or the
 * network error.
 */
package lxkj.com.o2o.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 申请开票: an invoice request for one paid order. Extras: orderId, orderNum, price and type (the
 * kind of order: "0" service order, "1" interactive event, "2" asset). Title, tax number and
 * email are required; cmd applyInvoice sends them, then EVT_DOORDER lets the lists refresh.
 */
public class ApplyKpAct extends BaseFragAct {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvOrderNum)
    TextView tvOrderNum;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etTaxNum)
    EditText etTaxNum;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;

    private String orderId;
    private String orderNum;
    private String type;
    private String price;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_kp);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Extras are read once here; a missing one stays null and shows as the text "null" after
        // the prefixes below.
        orderId = getIntent().getStringExtra("orderId");
        type = getIntent().getStringExtra("type");
        price = getIntent().getStringExtra("price");
        orderNum = getIntent().getStringExtra("orderNum");
        tvOrderNum.setText("订单号：" + orderNum);
        tvPrice.setText("开票金额：¥" + price);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed so that input of only spaces counts as empty.
                String title = etTitle.getText().toString().trim();
                String taxNum = etTaxNum.getText().toString().trim();
                String email = etEmail.getText().toString().trim();
                if (StringUtil.isEmpty(title)) {
                    ToastUtil.show("请输入发票抬头");
                } else if (StringUtil.isEmpty(taxNum)) {
                    ToastUtil.show("请输入税号");
                } else if (StringUtil.isEmpty(email)) {
                    ToastUtil.show("请输入接收发票的邮箱");
                } else {
                    applyInvoice(title, taxNum, email);
                }
            }
        });
    }

    /**
     * 申请开票
     */
    private void applyInvoice(String title, String taxNum, String email) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "applyInvoice");
        // userId comes from BaseFragAct's preferences read; it is "" when no user is saved.
        params.put("uid", userId);
        params.put("orderId", orderId);
        params.put("orderNum", orderNum);
        params.put("type", type);
        // The price string goes out exactly as received from the intent, without parsing.
        params.put("money", price);
        params.put("title", title);
        params.put("taxNum", taxNum);
        params.put("email", email);
        // The SpotsCallBack is built on the click, on the main thread, so the loading dialog
        // appears as soon as submit is tapped.
        OkHttpHelper.getInstance().post_json(this, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(this) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("提交成功，发票将发送至您的邮箱");
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                finish();
            }

            // Left empty: onResponse has already dismissed the dialog, and a non-zero result's
            // note was toasted before this runs, so the form just stays editable for another try.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }
}
