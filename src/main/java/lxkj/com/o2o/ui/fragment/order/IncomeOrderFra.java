/*
 * Builds a scrollable tab strip over a pager of six order lists. Each page is an OrderListFra
 * given its own "status" value and the same "yjType" of "1" through its arguments. The titles
 * array and the fragments list are matched by index, so tab i shows title[i] over
 * fragments.get(i). Both go to the pager adapter, and the tab layout is then linked to the pager.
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
 * 收入 订单
 */
public class IncomeOrderFra extends CachableFrg {

    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Filled once in initView; its order sets the tab order, so it must stay aligned with the
     * titles array.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected int rootLayout() {
        return R.layout.fra_order_classifys;
    }

    @Override
    protected void initView() {
        // Six titles for six pages; adding a page means adding a title here and a fragment below
        // at the same position.
        String[] title = new String[]{"全部","已参与","待接单","待服务","待确认","退款/售后"};
        OrderListFra frag0 = new OrderListFra();
        Bundle bundle0 = new Bundle();
        // The status values do not follow tab order: the first tab gets "0", the second gets "5",
        // and tabs three to six get "1" to "4".
        bundle0.putString("status","0");
        bundle0.putString("yjType","1");
        frag0.setArguments(bundle0);
        OrderListFra frag1 = new OrderListFra();
        Bundle bundle1 = new Bundle();
        bundle1.putString("status","5");
        bundle1.putString("yjType","1");
        frag1.setArguments(bundle1);

        OrderListFra frag2 = new OrderListFra();
        Bundle bundle2 = new Bundle();
        bundle2.putString("status","1");
        bundle2.putString("yjType","1");
        frag2.setArguments(bundle2);

        OrderListFra frag3 = new OrderListFra();
        Bundle bundle3 = new Bundle();
        bundle3.putString("status","2");
        bundle3.putString("yjType","1");
        frag3.setArguments(bundle3);

        OrderListFra frag4 = new OrderListFra();
        Bundle bundle4 = new Bundle();
        bundle4.putString("status","3");
        bundle4.putString("yjType","1");
        frag4.setArguments(bundle4);

        OrderListFra frag5 = new OrderListFra();
        Bundle bundle5 = new Bundle();
        bundle5.putString("status","4");
        bundle5.putString("yjType","1");
        frag5.setArguments(bundle5);
        fragments.add(frag0);
        fragments.add(frag1);
        fragments.add(frag2);
        fragments.add(frag3);
        fragments.add(frag4);
        fragments.add(frag5);
        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(),fragments,title));
        // Called after setAdapter so the tab strip is built from the pager's pages.
        tab.setupWithViewPager(viewPager);
    }
}
