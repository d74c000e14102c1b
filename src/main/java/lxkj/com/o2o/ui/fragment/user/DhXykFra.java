/*
 * Shows the user's credit score and exchanges a typed number of points for wallet balance.
 * initView wires the submit button, then loads the score with creditCenter. The button checks the
 * typed amount against the text in tvScore, which is the only place this screen keeps the score. A
 * successful exchange shows the new balance, puts the returned score into tvScore and clears the
 * input.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 信用兑换: shows the user's credit score (creditCenter totalScore) and exchanges the entered
 * number of points into wallet balance (cmd exchangeCredit; 100 points make 1 yuan, as the layout
 * says).
 */
public class DhXykFra extends TitleFragment {
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.etScore)
    EditText etScore;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_dh_xyk, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String score = etScore.getText().toString().trim();
                // The field text must parse as a decimal number above zero; "0" or "-5" are
                // refused, and a value such as "1.5" would pass this check.
                if (StringUtil.isEmpty(score) || new BigDecimal(score).signum() <= 0) {
                    ToastUtil.show("请输入兑换的信用分");
                    return;
                }
                String total = tvScore.getText().toString();
                // Compares against the shown score, e.g. 300 against 250 gives 信用分不足; an empty
                // score text refuses every exchange.
                if (StringUtil.isEmpty(total) || new BigDecimal(score).compareTo(new BigDecimal(total)) > 0) {
                    ToastUtil.show("信用分不足");
                    return;
                }
                // The trimmed text is sent as typed, not the parsed number.
                exchange(score);
            }
        });
        // Called after the listener is set; until it answers, the check reads whatever tvScore
        // held from the layout.
        creditCenter();
    }

    /**
     * 当前信用分
     */
    private void creditCenter() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "creditCenter");
        map.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The server's totalScore is shown as it arrives, and the submit check later
                // parses it as a number.
                tvScore.setText(resultBean.totalScore);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 兑换信用分
     */
    private void exchange(String score) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "exchangeCredit");
        map.put("uid", userId);
        map.put("score", score);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("兑换成功，当前余额￥" + resultBean.balance);
                // The returned score replaces the shown one, so the next check uses the reduced
                // total.
                tvScore.setText(resultBean.totalScore);
                // Clearing the field means a second tap fails the empty check instead of repeating
                // the exchange.
                etScore.setText("");
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "信用兑换";
    }
}
