/*
 * ZiXunFra builds a banner and a tabbed pager of categories from one "newsList" POST to the
 * server. On success the banner is refilled from bannerList, and each entry of zxCategoryList
 * becomes a ZiXunListFra page titled with the category name. An EVT_TO_ZX event does not switch
 * pages at once: it stores AppConsts.ZXPOSITION in position and sets isSelect, and the next
 * onResume applies that page and clears the flag.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidkun.xtablayout.XTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.MFragmentStatePagerAdapter;
import lxkj.com.o2o.bean.BannerBean;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.search.SearchFra;
import lxkj.com.o2o.ui.fragment.zixun.PushZiXunFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunListFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.view.SimpleToolbar;

import okhttp3.Response;

public class ZiXunFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;

    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;

    /**
     * Page index waiting to be shown. It is written by onEvent and read by onResume only while
     * isSelect is true.
     */
    private int position;
    /**
     * Created in initView and filled from the response. Entry i provides the tab title and the
     * arguments for page i.
     */
    private List<DataListBean> classifyList;
    private List<BannerBean> bannerDataList = new ArrayList<>();
    /**
     * Loads each banner item's image field into its item view, which is cast to ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter<View, BannerBean>() {


        public void fillBannerItem(BGABanner banner, View view, BannerBean model, int position) {
            PicassoUtil.setImag(getContext(), model.image, (ImageView) view);
        }
    };


    @Override
    protected int rootLayout() {
        return R.layout.fra_circle;
    }

    @Override
    protected void initView() {
        // Registers for EVT_TO_ZX before the request starts, so an event that arrives during
        // loading is still recorded.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TO_ZX);
        classifyList = new ArrayList<>();

        banner.setAdapter(bannerAdapter);

        banner.setDelegate(new BGABanner.Delegate<View, BannerBean>() {


            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable BannerBean model,
                                          int position) {
                // The title passed to WebFra is empty and the url comes from the clicked banner's
                // contentUrl.
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", model.contentUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });

        toolbar.setRightClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                ActivitySwitcher.startFragment(getActivity(), PushZiXunFra.class);
            }
        });

        getInfo();
    }

    private void getInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "newsList");
        // "uid" is sent only when userId is non-empty. Otherwise the request carries only "cmd".
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {


            public void onSuccess(Response response, ResultBean resultBean) {

                // Clearing before adding makes the banner show exactly the latest list. A null
                // bannerList leaves the banner empty.
                bannerDataList.clear();
                if (resultBean.bannerList != null)
                    bannerDataList.addAll(resultBean.bannerList);
                banner.setData(bannerDataList, null);

                // The pager is built only when zxCategoryList is present, so a null list leaves no
                // tabs.
                if (resultBean.zxCategoryList != null) {
                    classifyList.addAll(resultBean.zxCategoryList);

                    initFragments();
                }
            }

            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Builds one page per category. For example, with two categories arr gets the two names, and
     * each page receives its own "id", "isOpen" and "money" arguments. The adapter then takes the
     * titles from arr at the same index as each page.
     */
    private void initFragments() {
        String[] arr = new String[classifyList.size()];
        for (int i = 0; i < arr.length; i++) {
            ZiXunListFra fra = new ZiXunListFra();
            Bundle bundle = new Bundle();
            bundle.putString("id", classifyList.get(i).id);
            arr[i] = classifyList.get(i).name;
            bundle.putString("isOpen", classifyList.get(i).isOpen);
            bundle.putString("money", classifyList.get(i).money);
            fra.setArguments(bundle);
            fragments.add(fra);
        }

        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, arr));
        tab.setupWithViewPager(viewPager);
        // When AppConsts.ISPAGEINTO is set, the pager opens on AppConsts.ZXPOSITION instead of
        // page 0.
        if (AppConsts.ISPAGEINTO) {
            viewPager.setCurrentItem(AppConsts.ZXPOSITION);
        }
    }

    /**
     * Set up when the fragment is constructed, like the other fields, so it exists before
     * initFragments adds to it.
     */
    private List<Fragment> fragments = new ArrayList<>();

    boolean isSelect = false;

    @Override
    public void onResume() {
        super.onResume();
        // Applies a page switch that onEvent requested while the fragment was not resumed, then
        // clears the flag so it happens only once.
        if (isSelect) {
            isSelect = false;
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                Bundle bundle = new Bundle();
                // SearchFra is opened with type 6.
                bundle.putInt("type", 6);
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class, bundle);
                break;
        }
    }


    public void onEvent(EventCenter.HcbEvent evt) {
        // The superclass handler runs first, then EVT_TO_ZX only records the target page for the
        // next resume.
        super.onEvent(evt);
        switch (evt.type) {
            case EVT_TO_ZX:
                isSelect = true;
                position = AppConsts.ZXPOSITION;
                break;
        }
    }
}
