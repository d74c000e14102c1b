/*
 * Builds the home screen: a top image carousel, a scrolling announcement line, three paged
 * category carousels, an ad list and a paged recommendation list that shows one of three kinds of
 * item at a time. initView wires adapters and click handlers and then fires the first requests.
 * getIndexInfo fills the carousel, announcements, header images, ads and category lists, then
 * hands the categories to setClassifyData, which cuts them into pages of ten through getPageData.
 * getRecommendList fetches one page of the kind held in type, with its own page counter, total
 * page count and backing list for each kind, and pageBack rolls a counter back when a request
 * fails. Pull to refresh and load more drive these counters, and onClick switches the header
 * category tab and the lower list kind, swapping the adapter on lvData.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionOwner;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ClassifyAdapter;
import lxkj.com.o2o.adapter.HuDongAdapter;
import lxkj.com.o2o.adapter.ImageAdapter;
import lxkj.com.o2o.adapter.ServiceAdapter;
import lxkj.com.o2o.adapter.ZiXunAdapter;
import lxkj.com.o2o.bean.AnnouncementBean;
import lxkj.com.o2o.bean.BannerBean;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.HomeClassifyBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.home.HomeFwdFra;
import lxkj.com.o2o.ui.fragment.home.HomeFwsFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.map.MapServiceFra;
import lxkj.com.o2o.ui.fragment.push.SelectClassifyFra;
import lxkj.com.o2o.ui.fragment.search.SearchFra;
import lxkj.com.o2o.ui.fragment.service.ServiceDetailFra;
import lxkj.com.o2o.ui.fragment.service.ServiceListFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.MyListView;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 类描述：首页
 */

public class ServiceFra extends CachableFrg implements View.OnClickListener, ImmersionOwner {
    /**
     * Set in onCreateView once the base class has supplied the view; onDestroyView leaves the
     * binding in place.
     */
    Unbinder unbinder;
    /**
     * Top image carousel; its items are the BannerBean objects passed to setData in getIndexInfo
     * and drawn by bannerAdapter.
     */
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.marqueeView)
    MarqueeView marqueeView;
    @BindView(R.id.ivService)
    RoundedImageView ivService;
    @BindView(R.id.ivPerson)
    RoundedImageView ivPerson;
    @BindView(R.id.lvAd)
    MyListView lvAd;
    @BindView(R.id.lvData)
    RecyclerView lvData;
    @BindView(R.id.tvFw)
    TextView tvFw;
    @BindView(R.id.tvZx)
    TextView tvZx;
    @BindView(R.id.tvHd)
    TextView tvHd;
    @BindView(R.id.ivFw)
    ImageView ivFw;
    @BindView(R.id.ivZx)
    ImageView ivZx;
    @BindView(R.id.ivHd)
    ImageView ivHd;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    /**
     * Carousel of category pages for the service kind; of the three category carousels only the
     * one matching classifyType is visible, the others are GONE.
     */
    @BindView(R.id.serviceBanner)
    Banner serviceBanner;
    @BindView(R.id.zxBanner)
    Banner zxBanner;
    @BindView(R.id.hdBanner)
    Banner hdBanner;
    /**
     * Tabs that choose which recommendation kind lvData shows; clicks go to onClick, which sets
     * type.
     */
    @BindView(R.id.llLvFw)
    LinearLayout llLvFw;
    @BindView(R.id.llLvZx)
    LinearLayout llLvZx;
    @BindView(R.id.llLvHd)
    LinearLayout llLvHd;
    @BindView(R.id.tvLvFw)
    TextView tvLvFw;
    @BindView(R.id.tvLvZx)
    TextView tvLvZx;
    @BindView(R.id.tvLvHd)
    TextView tvLvHd;
    /**
     * Underlines under the list tabs; unselected ones are INVISIBLE rather than GONE, so they keep
     * their layout space and the tabs do not shift.
     */
    @BindView(R.id.fwLvView)
    View fwLvView;
    @BindView(R.id.zxLvView)
    View zxLvView;
    @BindView(R.id.hdLvView)
    View hdLvView;
    @BindView(R.id.llFw)
    LinearLayout llFw;
    @BindView(R.id.llZx)
    LinearLayout llZx;
    @BindView(R.id.llHd)
    LinearLayout llHd;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivHorizontalImage)
    ImageView ivHorizontalImage;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.ivClassify)
    ImageView ivClassify;
    /**
     * Backing lists are cleared and refilled in place rather than reassigned, because adapters and
     * click handlers hold these same list objects.
     */
    private List<BannerBean> bannerDataList = new ArrayList<>();
    private List<AnnouncementBean> announcementBeans = new ArrayList<>();
    /**
     * Category lists for the three header carousels; getPageData slices them into pages of ten.
     */
    private List<DataListBean> fwDataList = new ArrayList<>();
    private List<DataListBean> zxDataList = new ArrayList<>();
    private List<DataListBean> hdDataList = new ArrayList<>();
    /**
     * Ad entries shown by lvAd; a click opens the entry's thirdLink.
     */
    private List<DataListBean> adList = new ArrayList<>();
    /**
     * These three are passed by reference to the recommendation adapters in initView, so
     * reassigning one would leave its adapter showing the old list.
     */
    private List<DataListBean> fwRecommendList = new ArrayList<>();
    private List<DataListBean> zxRecommendList = new ArrayList<>();
    private List<DataListBean> hdRecommendList = new ArrayList<>();

    //头部分类的类型，默认0是服务，1是资讯，2是互动
    private int classifyType = 0;
    //剩下列表的类型 0是服务，1是资讯，2是互动
    private String type = "0";

    /**
     * Page number last requested for each recommendation kind, starting at 1; load more raises it
     * before the request and pageBack lowers it again on failure.
     */
    private int servicePage = 1;
    private int zxPage = 1;
    private int hdPage = 1;
    /**
     * Total page counts start at 1, so load more before the first answer reports everything
     * loaded; they are updated only from answers to a page-1 request.
     */
    private int serviceTotalPage = 1;
    private int zxTotalPage = 1;
    private int hdTotalPage = 1;

    /**
     * Layout resource handed to CachableFrg for this screen.
     */
    @Override
    protected int rootLayout() {
        return R.layout.fra_home;
    }

    /**
     * Adapters and listeners are set up before the requests at the end, so answers land in
     * adapters that already exist.
     */
    @Override
    protected void initView() {
        // Shows the stored city, with a fixed fallback when none has been saved.
        tvLocation.setText(SharePrefUtil.getString(getContext(),"city","北京市"));
        serviceAdapter = new ServiceAdapter(getContext(), fwRecommendList);
        ziXunAdapter = new ZiXunAdapter(getContext(), zxRecommendList);
        huDongAdapter = new HuDongAdapter(getContext(), hdRecommendList,"1");
        // bannerAdapter is a field initializer, so it already exists when initView runs.
        banner.setAdapter(bannerAdapter);
        banner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // The model is one of the BannerBean objects given to setData, so the cast holds;
                // the web page opens with an empty title and the bean's contentUrl.
                BannerBean bannerBean = (BannerBean) model;
                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                bundle.putString("url", bannerBean.contentUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        // Item click handlers index into the same list object their adapter shows, so position
        // matches the row the user tapped.
        ziXunAdapter.setOnItemClickListener(new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", zxRecommendList.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ZiXunDetailFra.class, bundle);
            }
        });
        serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", fwRecommendList.get(position).id);
                // Service detail also receives the item's matchingMethod besides its id.
                bundle.putString("matchingMethod", fwRecommendList.get(position).matchingMethod);
                ActivitySwitcher.startFragment(getActivity(), ServiceDetailFra.class, bundle);
            }
        });
        huDongAdapter.setOnItemClickListener(new HuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", hdRecommendList.get(position).id);
                // HDTYPE is shared static state, so it is set to 0 before the detail fragment is
                // started and anything reading it afterwards sees this value.
                AppConsts.HDTYPE = 0;
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });

        // Every header image and tab routes to onClick, which dispatches on the view id.
        llFw.setOnClickListener(this);
        llZx.setOnClickListener(this);
        llHd.setOnClickListener(this);
        llLvFw.setOnClickListener(this);
        llLvZx.setOnClickListener(this);
        llLvHd.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivPerson.setOnClickListener(this);
        ivService.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        ivHorizontalImage.setOnClickListener(this);



        // The ad adapter wraps adList, which getIndexInfo refills before calling
        // notifyDataSetChanged.
        adAdapter = new ImageAdapter(getContext(), adList);
        lvAd.setAdapter(adAdapter);

        lvAd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Bundle bundle = new Bundle();
                bundle.putString("title", "");
                // i is the row index into adList; ads open thirdLink, while the banner and marquee
                // open contentUrl.
                bundle.putString("url", adList.get(i).thirdLink);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        lvData.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The service adapter is shown first, matching the default type "0".
        lvData.setAdapter(serviceAdapter);

        marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                Bundle bundle = new Bundle();
                // position indexes announcementBeans, which getIndexInfo keeps in step with the
                // marquee titles; the page title is the announcement title.
                bundle.putString("title", announcementBeans.get(position).title);
                bundle.putString("url", announcementBeans.get(position).contentUrl);
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });
        // The refresh and load-more indicators are closed only by getRecommendList callbacks;
        // getIndexInfo does not touch them.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getIndexInfo();
                // Only the list for the current type is fetched again, so only its counter is reset:
                // getRecommendList clears a list and re-reads totalPage only when its page is 1.
                servicePage = "0".equals(type) ? 1 : servicePage;
                zxPage = "1".equals(type) ? 1 : zxPage;
                hdPage = "2".equals(type) ? 1 : hdPage;
                getRecommendList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load more asks for the next page of the selected kind only while its counter is
                // below the known total; for example, with serviceTotalPage 3 and servicePage 3 it
                // shows the all-loaded toast and closes the indicator without sending a request.
                switch (type) {
                    case "0":
                        if (servicePage < serviceTotalPage) {
                            // The counter is raised first because getRecommendList reads it when
                            // building the request.
                            servicePage++;
                            getRecommendList();
                        } else {
                            ToastUtil.show("数据已全部加载");
                            refreshLayout.finishLoadmore();
                        }
                        break;
                    case "1":
                        if (zxPage < zxTotalPage) {
                            zxPage++;
                            getRecommendList();
                        } else {
                            ToastUtil.show("数据已全部加载");
                            refreshLayout.finishLoadmore();
                        }
                        break;
                    case "2":
                        if (hdPage < hdTotalPage) {
                            hdPage++;
                            getRecommendList();
                        } else {
                            ToastUtil.show("数据已全部加载");
                            refreshLayout.finishLoadmore();
                        }
                        break;
                }

            }
        });
        // First load: page info, page 1 of the default kind, and the user profile, which is
        // skipped when there is no user id.
        getIndexInfo();
        getRecommendList();
        getUserInfo();
    }

    /**
     * Draws one carousel item by loading the bean's image into the item view, which is cast to
     * ImageView.
     */
    private BGABanner.Adapter bannerAdapter = new BGABanner.Adapter() {
        @Override
        public void fillBannerItem(BGABanner banner, View itemView, Object model, int position) {
            PicassoUtil.setImag(getContext(), ((BannerBean) model).image, (ImageView) itemView);
        }
    };

    /**
     * Posts cmd indexInfo, adding uid only when a user id is known, and refreshes every part of
     * the page except the recommendation list.
     */
    private void getIndexInfo() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "indexInfo");
        if (!StringUtil.isEmpty(userId))
            paramsMap.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Both lists are cleared before the null checks, so a missing bannerList leaves
                // the carousel empty instead of showing the previous banners.
                bannerDataList.clear();
                announcementBeans.clear();
                if (result.bannerList != null)
                    bannerDataList.addAll(result.bannerList);
                banner.setData(bannerDataList, null);
                // The marquee is restarted with every answer, empty when it has no announcements, so
                // its titles always match announcementBeans, which clicks resolve against.
                if (result.announcementList != null) {
                    List<String> announcement = new ArrayList<>();
                    announcementBeans.addAll(result.announcementList);
                    for (int i = 0; i < announcementBeans.size(); i++) {
                        announcement.add(announcementBeans.get(i).title);
                    }
                    marqueeView.startWithList(announcement, R.anim.anim_bottom_in, R.anim.anim_top_out);
                } else {
                    marqueeView.startWithList(new ArrayList<String>(), R.anim.anim_bottom_in, R.anim.anim_top_out);
                }
                // Images for the two entry buttons at the top.
                PicassoUtil.setImag(getContext(), result.grImage, ivPerson);
                PicassoUtil.setImag(getContext(), result.fwsImage, ivService);
                // The horizontal image is hidden when the answer has none, which also removes the
                // click target that opens the map page.
                if (!StringUtil.isEmpty(result.horizontalImage)){
                    ivHorizontalImage.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(getContext(), result.horizontalImage, ivHorizontalImage);
                }else {
                    ivHorizontalImage.setVisibility(View.GONE);
                }

                // Lists are cleared and refilled in place; only the ad adapter is notified here,
                // while setClassifyData rebuilds the three category carousels from the new lists.
                adList.clear();
                fwDataList.clear();
                zxDataList.clear();
                hdDataList.clear();
                fwDataList.addAll(result.fwCategoryList);
                zxDataList.addAll(result.zxCategoryList);
                hdDataList.addAll(result.hdCategoryList);
                adList.addAll(result.adSpaceList);
                adAdapter.notifyDataSetChanged();
                setClassifyData();
            }

            // Errors change nothing, so every list keeps its previous content.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Rebuilds the three category carousels from the current category lists; each page inflates
     * custom_banner_home and fills its GridView with the up to ten categories of one
     * HomeClassifyBean from getPageData.
     */
    private void setClassifyData() {
        final Banner banner = serviceBanner.createView(new CreateViewCallBack() {
            @Override
            public View createView(Context context, ViewGroup viewGroup, int viewType) {

                return LayoutInflater.from(context).inflate(R.layout.custom_banner_home, null);
            }
        }).bindView(new BindViewCallBack<View, HomeClassifyBean>() {
            @Override
            public void bindView(View view, final HomeClassifyBean data, final int position) {

                // data.dataListBeans holds one page's categories, so posi indexes within that
                // page, not within the full list.
                GridView gvClassify = view.findViewById(R.id.gvClassify);
                gvClassify.setAdapter(new ClassifyAdapter(getContext(), data.dataListBeans));
                gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", data.dataListBeans.get(posi).id);
                        bundle.putString("categoryName", data.dataListBeans.get(posi).name);
                        // Service categories open the service list directly, keyed by category id
                        // and name.
                        ActivitySwitcher.startFragment(getActivity(), ServiceListFra.class, bundle);
                    }
                });
            }
        });

        banner.execute(getPageData(fwDataList));


        final Banner banner1 = zxBanner.createView(new CreateViewCallBack() {
            @Override
            public View createView(Context context, ViewGroup viewGroup, int viewType) {


                return LayoutInflater.from(context).inflate(R.layout.custom_banner_home, null);
            }
        }).bindView(new BindViewCallBack<View, HomeClassifyBean>() {
            @Override
            public void bindView(View view, final HomeClassifyBean data, final int position) {

                GridView gvClassify = view.findViewById(R.id.gvClassify);
                gvClassify.setAdapter(new ClassifyAdapter(getContext(), data.dataListBeans));
                gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", data.dataListBeans.get(posi).id);
                        bundle.putString("categoryName", data.dataListBeans.get(posi).name);
                        // Consultation categories record the index within the whole zxDataList,
                        // page position times ten plus the item: page 1, item 3 gives 13.
                        AppConsts.ZXPOSITION = (position * 10) + posi;
                        // ISPAGEINTO and ZXPOSITION are set before the event is sent, so both are
                        // already in place when it goes out.
                        AppConsts.ISPAGEINTO = true;
                        // The cast assumes the host activity is MainActivity; the main tab host
                        // then switches to tab 1.
                        eventCenter.sendType(EventCenter.EventType.EVT_TO_ZX);
                        ((MainActivity) getActivity()).mTabHost.setCurrentTab(1);
                    }
                });
            }
        });

        banner1.execute(getPageData(zxDataList));
        final Banner banner2 = hdBanner.createView(new CreateViewCallBack() {
            @Override
            public View createView(Context context, ViewGroup viewGroup, int viewType) {
                return LayoutInflater.from(context).inflate(R.layout.custom_banner_home, null);
            }
        }).bindView(new BindViewCallBack<View, HomeClassifyBean>() {
            @Override
            public void bindView(View view, final HomeClassifyBean data, final int position) {
                GridView gvClassify = view.findViewById(R.id.gvClassify);
                gvClassify.setAdapter(new ClassifyAdapter(getContext(), data.dataListBeans));
                gvClassify.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int posi, long id) {
                        Bundle bundle = new Bundle();
                        bundle.putString("categoryId", data.dataListBeans.get(posi).id);
                        bundle.putString("categoryName", data.dataListBeans.get(posi).name);
                        // Interaction categories use the same page-times-ten index plus one: page
                        // 0, item 0 gives 1; the main tab host then switches to tab 2.
                        AppConsts.HDPOSITION = (position * 10) + posi+1;
                        AppConsts.ISPAGEINTO = true;
                        eventCenter.sendType(EventCenter.EventType.EVT_TO_HD);
                        ((MainActivity) getActivity()).mTabHost.setCurrentTab(2);
                    }
                });
            }
        });
        // Each carousel receives pages built from its own category list.
        banner2.execute(getPageData(hdDataList));
    }


    /**
     * Fetches the profile of the current user and keeps only the nickname, in the shared
     * AppConsts.username; errors leave the old value.
     */
    private void getUserInfo() {
        if (StringUtil.isEmpty(userId))
            return;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "findPersonalInfo");
        paramsMap.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                AppConsts.username = result.nickName;
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Cuts categoryList into consecutive pages of at most ten. The page count is a ceiling
     * division: 23 items give 2 full pages plus 1 for the remainder, so pages [0,10), [10,20) and
     * [20,23); 20 items give exactly two full pages; an empty list gives no pages. Pages are
     * subList views over categoryList, not copies.
     */
    private List<HomeClassifyBean> getPageData(List<DataListBean> categoryList) {
        int page = categoryList.size() / 10;
        if (categoryList.size() % 10 > 0)
            page = page + 1;
        List<HomeClassifyBean> list = new ArrayList<>();
        for (int i = 1; i <= page; i++) {
            // Only a page that stops short of the end takes a full ten; the last page takes what
            // is left, so subList stays within size.
            if (categoryList.size() > i * 10) {
                list.add(new HomeClassifyBean(categoryList.subList((i - 1) * 10, i * 10)));
            } else {
                list.add(new HomeClassifyBean(categoryList.subList((i - 1) * 10, categoryList.size())));
            }
        }
        return list;
    }

    /**
     * Requests one page of the kind held in type, sending that kind's counter as nowPage and uid
     * only when a user id is known.
     */
    private void getRecommendList() {
        // type is copied because the answer arrives later and onClick may change type in the
        // meantime; the callbacks use only the copy.
        final String sent = type;
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("cmd", "recommendList");
        if (!StringUtil.isEmpty(userId))
            paramsMap.put("uid", userId);
        paramsMap.put("type", type);
        // type is only ever set to "0", "1" or "2" in this class, so one branch sets nowPage.
        switch (type) {
            case "0":
                paramsMap.put("nowPage", servicePage);
                break;
            case "1":
                paramsMap.put("nowPage", zxPage);
                break;
            case "2":
                paramsMap.put("nowPage", hdPage);
                break;
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, paramsMap, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean result) {
                // Both indicators are closed on success, whichever action started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Results are filed under the type they were asked for, even if the user has
                // switched lists meanwhile.
                switch (sent) {
                    case "0":
                        // A page-1 answer sets the total and replaces the list; later pages
                        // append. After a refresh servicePage is 1, so the old rows are cleared
                        // before the new ones go in.
                        if (servicePage == 1) {
                            // getTotalPage returns a string, which Integer.parseInt reads as a
                            // decimal integer.
                            serviceTotalPage = Integer.parseInt(result.getTotalPage());
                            fwRecommendList.clear();
                        }
                        fwRecommendList.addAll(result.getDataList());
                        serviceAdapter.notifyDataSetChanged();
                        break;
                    case "1":
                        if (zxPage == 1) {
                            zxTotalPage = Integer.parseInt(result.getTotalPage());
                            zxRecommendList.clear();
                        }
                        zxRecommendList.addAll(result.getDataList());
                        ziXunAdapter.notifyDataSetChanged();
                        break;
                    case "2":
                        if (hdPage == 1) {
                            hdTotalPage = Integer.parseInt(result.getTotalPage());
                            hdRecommendList.clear();
                        }
                        hdRecommendList.addAll(result.getDataList());
                        huDongAdapter.notifyDataSetChanged();
                        break;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Indicators are also closed on error and failure; otherwise they would keep
                // spinning.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                pageBack(sent);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                pageBack(sent);
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /** The counter of the list type asked for goes back to the page that loaded, so a failed page is asked for again. */
    private void pageBack(String sent) {
        // A counter is lowered only above 1, so a failed page-1 request keeps 1. Example: load
        // more raises zxPage from 2 to 3, the request fails, zxPage returns to 2, and the next
        // load more asks for page 3 again.
        if ("0".equals(sent) && servicePage > 1) servicePage--;
        if ("1".equals(sent) && zxPage > 1) zxPage--;
        if ("2".equals(sent) && hdPage > 1) hdPage--;
    }

    /**
     * The status bar is set up here on each resume, with the primary colour, transparency and
     * light text, since immersionBarEnabled returns false.
     */
    @Override
    public void onResume() {
        super.onResume();
        mImmersionBar = ImmersionBar.with(getActivity());
        mImmersionBar.statusBarColor(R.color.colorPrimary);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
    }

    /**
     * Assigned in initView; onClick and the request callbacks use these adapters, so initView has
     * to run first.
     */
    ServiceAdapter serviceAdapter;
    ZiXunAdapter ziXunAdapter;
    HuDongAdapter huDongAdapter;
    ImageAdapter adAdapter;
    /**
     * Dispatches on the view id: the entry images open their pages, the three header tabs switch
     * the visible category carousel, and the three list tabs switch the recommendation kind.
     */
    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.llSearch:
                bundle.putInt("type", 1);
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class,bundle);
                break;
            case R.id.ivAdd:
                ActivitySwitcher.startFragment(getActivity(), SelectClassifyFra.class);
                break;
            // The search icon opens the search page without arguments.
            case R.id.ivSearch:
                ActivitySwitcher.startFragment(getActivity(), SearchFra.class);
                break;
            case R.id.ivService:
                ActivitySwitcher.startFragment(getActivity(), HomeFwdFra.class);
                break;
            case R.id.ivHorizontalImage:
                ActivitySwitcher.startFragment(getActivity(), MapServiceFra.class);
                break;
            case R.id.ivPerson:
                ActivitySwitcher.startFragment(getActivity(), HomeFwsFra.class);
                break;
            case R.id.llFw:
                // A tap on the header tab that is already selected returns at once, so nothing is
                // restyled.
                if (classifyType == 0) {
                    return;
                }
                // The selected header tab gets text size 18, the main colour and its highlighted
                // icon; the others get 14, the plain text colour and their plain icons.
                tvFw.setTextSize(18);
                ivFw.setImageResource(R.drawable.fuwuxuanzhong);
                tvFw.setTextColor(getResources().getColor(R.color.main_color));
                tvZx.setTextSize(14);
                ivZx.setImageResource(R.mipmap.zixunweixuanzhong);
                tvZx.setTextColor(getResources().getColor(R.color.txt_lv1));
                tvHd.setTextSize(14);
                ivHd.setImageResource(R.mipmap.hudongweixuanzhong);
                tvHd.setTextColor(getResources().getColor(R.color.txt_lv1));
                classifyType = 0;
                // Only the selected kind's category carousel stays visible.
                serviceBanner.setVisibility(View.VISIBLE);
                zxBanner.setVisibility(View.GONE);
                hdBanner.setVisibility(View.GONE);
                break;
            case R.id.llZx:
                if (classifyType == 1) {
                    return;
                }
                tvFw.setTextSize(14);
                ivFw.setImageResource(R.drawable.fuwuweixuanzhong);
                tvFw.setTextColor(getResources().getColor(R.color.txt_lv1));
                tvZx.setTextSize(18);
                ivZx.setImageResource(R.mipmap.zixunxuanzhong);
                tvZx.setTextColor(getResources().getColor(R.color.main_color));
                tvHd.setTextSize(14);
                ivHd.setImageResource(R.mipmap.hudongweixuanzhong);
                tvHd.setTextColor(getResources().getColor(R.color.txt_lv1));
                classifyType = 1;
                serviceBanner.setVisibility(View.GONE);
                zxBanner.setVisibility(View.VISIBLE);
                hdBanner.setVisibility(View.GONE);
                break;
            case R.id.llHd:
                if (classifyType == 2) {
                    return;
                }
                tvFw.setTextSize(14);
                ivFw.setImageResource(R.drawable.fuwuweixuanzhong);
                tvFw.setTextColor(getResources().getColor(R.color.txt_lv1));
                tvZx.setTextSize(14);
                ivZx.setImageResource(R.mipmap.zixunweixuanzhong);
                tvZx.setTextColor(getResources().getColor(R.color.txt_lv1));
                tvHd.setTextSize(18);
                ivHd.setImageResource(R.mipmap.hudongxuanzhong);
                tvHd.setTextColor(getResources().getColor(R.color.main_color));
                classifyType = 2;
                serviceBanner.setVisibility(View.GONE);
                zxBanner.setVisibility(View.GONE);
                hdBanner.setVisibility(View.VISIBLE);

                break;
            case R.id.llLvFw:
                // type changes before any request so getRecommendList asks for this kind; a fetch
                // happens only when the list is empty, so switching back keeps the loaded pages
                // and the page counter.
                type = "0";
                if (fwRecommendList.isEmpty()) {
                    getRecommendList();
                }
                // The selected list tab gets the red colour, size 17 and a visible underline; the
                // others get the tab colour, size 15 and an INVISIBLE underline.
                tvLvFw.setTextColor(getResources().getColor(R.color.red_light));
                tvLvFw.setTextSize(17);
                fwLvView.setVisibility(View.VISIBLE);
                tvLvZx.setTextColor(getResources().getColor(R.color.colorTabText));
                tvLvZx.setTextSize(15);
                zxLvView.setVisibility(View.INVISIBLE);
                tvLvHd.setTextColor(getResources().getColor(R.color.colorTabText));
                tvLvHd.setTextSize(15);
                hdLvView.setVisibility(View.INVISIBLE);
                ivClassify.setImageResource(R.mipmap.ic_srxx);
                // lvData swaps to this kind's adapter; the lists of the other kinds stay in
                // memory.
                lvData.setAdapter(serviceAdapter);
                break;
            case R.id.llLvZx:
                type = "1";
                if (zxRecommendList.isEmpty()) {
                    getRecommendList();
                }
                tvLvFw.setTextColor(getResources().getColor(R.color.colorTabText));
                tvLvFw.setTextSize(15);
                fwLvView.setVisibility(View.INVISIBLE);
                tvLvZx.setTextColor(getResources().getColor(R.color.red_light));
                tvLvZx.setTextSize(17);
                zxLvView.setVisibility(View.VISIBLE);
                tvLvHd.setTextColor(getResources().getColor(R.color.colorTabText));
                tvLvHd.setTextSize(15);
                hdLvView.setVisibility(View.INVISIBLE);
                ivClassify.setImageResource(R.mipmap.ic_zgph);
                lvData.setAdapter(ziXunAdapter);
                break;
            case R.id.llLvHd:
                type = "2";
                if (hdRecommendList.isEmpty()) {
                    getRecommendList();
                }
                tvLvFw.setTextColor(getResources().getColor(R.color.colorTabText));
                tvLvFw.setTextSize(15);
                fwLvView.setVisibility(View.INVISIBLE);
                tvLvZx.setTextColor(getResources().getColor(R.color.colorTabText));
                tvLvZx.setTextSize(15);
                zxLvView.setVisibility(View.INVISIBLE);
                tvLvHd.setTextColor(getResources().getColor(R.color.red_light));
                tvLvHd.setTextSize(17);
                hdLvView.setVisibility(View.VISIBLE);
                ivClassify.setImageResource(R.mipmap.ic_zycy);
                lvData.setAdapter(huDongAdapter);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @BindView fields are filled only by this bind, on the view the base class returned.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CachableFrg hands back the same view next time, so the fields stay bound to it: an answer
        // may still arrive while the tab is off screen.
    }

    /**
     * The lazy-load and visibility hooks do nothing; loading starts in initView.
     */
    @Override
    public void onLazyBeforeView() {

    }

    @Override
    public void onLazyAfterView() {

    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInvisible() {

    }

    @Override
    public boolean immersionBarEnabled() {
        return false;
    }

    /**
     * Nothing to set up here, since immersionBarEnabled returns false and onResume styles the bar.
     */
    @Override
    public void initImmersionBar() {

    }
}
