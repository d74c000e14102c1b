/*
 * Shows a grid backed by an empty adapter and a pay button that opens OpenVipSuccessFra. No
 * request is made here: tapping the button goes straight to the next screen. The bound views are
 * released in onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.VipAdapter;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.fragment.TitleFragment;

/**
 * 开通会员
 */
public class OpenVipFra extends TitleFragment {

    @BindView(R.id.gvVip)
    GridView gvVip;
    @BindView(R.id.tvPay)
    TextView tvPay;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_open_vip, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        // The adapter gets a fresh empty list, so the grid starts with no items.
        gvVip.setAdapter(new VipAdapter(mContext, new ArrayList<>()));
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a Bundle, so no data is passed to OpenVipSuccessFra.
                ActivitySwitcher.startFragment(act, OpenVipSuccessFra.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears gvVip and tvPay, which were bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "开通会员";
    }

}
