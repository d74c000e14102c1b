/*
 * Shows a payment-result screen. onCreateView inflates the layout, binds the two text views
 * through ButterKnife and calls initView. initView fills in the credited amount taken from the
 * fragment arguments and wires the detail link, which closes the hosting activity and opens the
 * wallet activity. The binding is released in onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.activity.UserWalletAct;
import lxkj.com.o2o.ui.fragment.TitleFragment;

/**
 * 文件描述：支付成功
 */

public class OpenVipSuccessFra extends TitleFragment {
    @BindView(R.id.tvSeeDetail)
    TextView tvSeeDetail;
    @BindView(R.id.tvArrivalMoney)
    TextView tvArrivalMoney;

    /**
     * Credited amount from the "arrivalMoney" argument. When it is absent, the amount label keeps
     * the layout's own text.
     */
    private String arrivalMoney;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_openvip_success, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null, so this fragment has to be started with an arguments
        // bundle. For "50" the label reads 到账金额：¥50元.
        arrivalMoney = getArguments().getString("arrivalMoney");
        if (arrivalMoney != null)
            tvArrivalMoney.setText("到账金额：¥" + arrivalMoney + "元");
        tvSeeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                act.finishSelf();
                ActivitySwitcher.start(act, UserWalletAct.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views. The binding throws on a second unbind, so this must run once per
        // onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "支付结果";
    }
}
