/*
 * OrderFra shows two order lists on a two-page ViewPager, with tvXf and tvSr acting as a paired
 * tab switch above it and a search icon that opens OrderSearchFra. The field type holds the
 * selected page index and is kept in step from both directions: a tap on a tab sets it and moves
 * the pager, and a swipe sets it through onPageSelected. In both cases setState repaints the tabs.
 * tvOtherOrder opens a drop-down PopupWindow whose entries share this fragment's onClick, which
 * routes each one to another screen or tab.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.order.ConsumeOrderFra;
import lxkj.com.o2o.ui.fragment.order.IncomeOrderFra;
import lxkj.com.o2o.ui.fragment.search.OrderSearchFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.ui.fragment.user.UserZcFra;

import org.greenrobot.eventbus.EventBus;

//order
public class OrderFra extends CachableFrg implements View.OnClickListener {
    /**
     * Filled by ButterKnife in onCreateView, so these fields are null until that call has run.
     */
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvXf)
    TextView tvXf;
    @BindView(R.id.tvSr)
    TextView tvSr;
    Unbinder unbinder;
    @BindView(R.id.tvOtherOrder)
    TextView tvOtherOrder;

    /**
     * Index of the selected page: 0 is the ConsumeOrderFra page and 1 is the IncomeOrderFra page,
     * matching their order in fragments.
     */
    private int type = 0;
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Created on the first showPopupWindow call. The popup branches of onClick only fire from
     * views inside that window, so it already exists when they dismiss it.
     */
    PopupWindow mPopupWindow;

    @Override
    protected int rootLayout() {
        return R.layout.fra_order;
    }

    @Override
    protected void initView() {
        tvXf.setOnClickListener(
                new View.OnClickListener() {


                    public void onClick(View view) {
                        // The guard skips repainting and paging when the tapped tab is already
                        // selected. setCurrentItem also fires onPageSelected, which writes the
                        // same index again.
                        if (type != 0) {
                            type = 0;
                            setState();
                            viewPager.setCurrentItem(type);
                        }
                    }
                });
        tvSr.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                if (type != 1) {
                    type = 1;
                    setState();
                    viewPager.setCurrentItem(type);
                }
            }
        });

        // tvOtherOrder goes through the shared onClick switch rather than its own listener.
        tvOtherOrder.setOnClickListener(this);
        ivSearch.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), OrderSearchFra.class);
            }
        });
        // Painting before the adapter is attached makes the tabs show page 0 from the start, since
        // type begins at 0.
        setState();
        ConsumeOrderFra consumeFra = new ConsumeOrderFra();
        IncomeOrderFra incomeFra = new IncomeOrderFra();
        fragments.add(consumeFra);
        fragments.add(incomeFra);
        // The pages are nested inside this fragment, so they are managed by the child
        // FragmentManager.
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }


            // Keeps type in step when the user swipes instead of tapping a tab.
            public void onPageSelected(int position) {
                type = position;
                setState();

            }
        });
    }


    /**
     * Styles the selected tab with white text on a filled drawable and the other tab with
     * main-colour text on a bordered drawable. For example, type 1 gives tvSr white text on
     * bg_rect_right_main_5dp and tvXf main_color text on bg_border_left_main_5dp. Any value other
     * than 0 or 1 leaves both tabs as they were.
     */
    private void setState() {
        switch (type) {
            case 0:
                tvXf.setTextColor(getResources().getColor(R.color.white));
                tvXf.setBackgroundResource(R.drawable.bg_rect_left_main_5dp);
                tvSr.setTextColor(getResources().getColor(R.color.main_color));
                tvSr.setBackgroundResource(R.drawable.bg_border_right_main_5dp);

                break;
            case 1:
                tvSr.setTextColor(getResources().getColor(R.color.white));
                tvSr.setBackgroundResource(R.drawable.bg_rect_right_main_5dp);
                tvXf.setTextColor(getResources().getColor(R.color.main_color));
                tvXf.setBackgroundResource(R.drawable.bg_border_left_main_5dp);
                break;
        }
    }


    public void onResume() {
        super.onResume();
        // Dark status-bar text is set again on every resume, not just once.
        mImmersionBar.statusBarDarkFont(true);
        mImmersionBar.init();   //初始化，默认透明状态栏和黑色导航栏
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A Bundle is built for every click, but only the tvZc and tvZx branches put anything in it.
     * The tvHd branch casts the host to MainActivity, so that branch needs this fragment to be
     * hosted there.
     */
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tvHd:
                mPopupWindow.dismiss();
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(2);
                // The tab switch to index 2 comes first, and then EVT_TO_HD_CY is sent through
                // eventCenter.
                eventCenter.sendType(EventCenter.EventType.EVT_TO_HD_CY);
                break;

            case R.id.tvZc:
                mPopupWindow.dismiss();
                bundle.putString("tag", "Cy");
                ActivitySwitcher.startFragment(getActivity(), UserZcFra.class, bundle);
                break;
            case R.id.tvZx:
                mPopupWindow.dismiss();
                // UserHomeFra receives position 1 and the current userId under "uid".
                bundle.putInt("position", 1);
                bundle.putString("uid", userId);
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, bundle);
                break;

            case R.id.tvOtherOrder:
                showPopupWindow();
                break;
        }
    }

    /*弹出框*/
    private void showPopupWindow() {
        // The layout is inflated with no parent, and its size then comes from the WRAP_CONTENT
        // values given to the PopupWindow.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_order, null);

        view.findViewById(R.id.tvZc).setOnClickListener(this);
        view.findViewById(R.id.tvHd).setOnClickListener(this);
        view.findViewById(R.id.tvZx).setOnClickListener(this);

        // Only the first call creates the window, around the view inflated on that call. Later
        // calls show the same window again below tvOtherOrder.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        }
        mPopupWindow.showAsDropDown(tvOtherOrder);
    }


    /**
     * Returns the fragments from the list it was given, in list order, so page index and type line
     * up.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;

        ViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
            super(fm);
            this.list = list;

        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Binds the annotated fields to the view that the superclass returns, and keeps the Unbinder
     * in unbinder.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CachableFrg hands back the same view next time, so the fields stay bound to it: an answer
        // may still arrive while the tab is off screen.
    }

}
