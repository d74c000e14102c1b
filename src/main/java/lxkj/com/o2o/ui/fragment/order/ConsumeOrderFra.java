/*
 * Shows the user's orders as five fixed tabs, each an OrderListFra that receives its status filter
 * through arguments. Tab index i carries status "i" and yjType "0", so titles[i] must stay in the
 * same order as the fragments. The tabs are linked to the pager only after the adapter is set.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.MFragmentStatePagerAdapter;
import lxkj.com.o2o.ui.fragment.CachableFrg;

/**
 * 用户订单
 */

public class ConsumeOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // The order of these titles must match the status values "0" to "4" given to the fragments
        // below.
        String[] titles = {"全部", "待接单", "待服务", "待确认", "已完成"};
        OrderListFra listFra0 = new OrderListFra();
        Bundle bundle0 = new Bundle();
        bundle0.putString("status", "0");
        bundle0.putString("yjType", "0");
        listFra0.setArguments(bundle0);
        OrderListFra listFra1 = new OrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status", "1");
        bundle1.putString("yjType", "0");
        listFra1.setArguments(bundle1);
        OrderListFra listFra2 = new OrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status", "2");
        bundle2.putString("yjType", "0");
        listFra2.setArguments(bundle2);
        OrderListFra listFra3 = new OrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status", "3");
        bundle3.putString("yjType", "0");
        listFra3.setArguments(bundle3);
        OrderListFra listFra4 = new OrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("status", "4");
        bundle4.putString("yjType", "0");
        listFra4.setArguments(bundle4);
        fragments.add(listFra0);
        fragments.add(listFra1);
        fragments.add(listFra2);
        fragments.add(listFra3);
        fragments.add(listFra4);

        // Fixed mode gives all five tabs equal width instead of scrolling.
        tab.setTabMode(XTabLayout.MODE_FIXED);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        MFragmentStatePagerAdapter mAdapter = new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(mAdapter);
        // Runs after setAdapter, so the tabs take their titles from the pager adapter.
        tab.setupWithViewPager(viewPager);
    }

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }
}
