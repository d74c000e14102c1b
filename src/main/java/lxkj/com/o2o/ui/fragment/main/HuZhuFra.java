/*
 * Runs the mutual-help main screen, which has two panels switched by the tvHd and tvCy labels. One
 * panel is a tabbed ViewPager of HuDongListFra pages: a leading "全部" page with an empty id, then
 * one page per category from the "categoryList" request. The other is a paged RecyclerView filled
 * by the "interactiveList" request. nowPage and totalPage are shared between the refresh listener
 * and the getList callbacks to drive paging. Three EventCenter event types are registered in
 * initView and unregistered in onDestroy; they queue a tab switch for onResume, show the list
 * panel, or force a refresh.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HuDongAdapter;
import lxkj.com.o2o.adapter.MFragmentStatePagerAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongListFra;
import lxkj.com.o2o.ui.fragment.hudong.PushHuDongFra;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 互助主页面
 */

public class HuZhuFra extends CachableFrg implements View.OnClickListener {


    @BindView(R.id.tvHd)
    TextView tvHd;
    @BindView(R.id.tvCy)
    TextView tvCy;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.llHd)
    LinearLayout llHd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Pages are appended in tab order, so index 0 is the "全部" page and index i shows category i-1.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The same list object is handed to huDongAdapter, so getList changes it in place and then
     * notifies the adapter; item clicks also read from it by position.
     */
    private List<DataListBean> listBeans;
    private List<DataListBean> classifyList; //分类
    /**
     * A 1-based page number: onLoadMore raises it before a request, and the failure callbacks
     * lower it again.
     */
    private int nowPage = 1;
    /**
     * Holds the page count from the last successful response; load-more stops once nowPage reaches
     * it.
     */
    private int totalPage = 1;
    //定义适配器
    HuDongAdapter huDongAdapter;

    boolean isSelect = false;  //是否需要在恢复时切换到指定选项卡
    /**
     * Tab index stored by EVT_TO_HD and applied in onResume only while isSelect is true.
     */
    private int position; //位置


    @Override
    protected int rootLayout() {
        return R.layout.fra_hz_main;
    }


    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TO_HD);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.registEvent(this, EventCenter.EventType.EVT_TO_HD_CY);

        classifyList = new ArrayList<>();

        tvHd.setOnClickListener(this);
        tvCy.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
        listBeans = new ArrayList<>();

        //初始化适配器
        huDongAdapter = new HuDongAdapter(getContext(), listBeans, "1");

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1 and re-enables load-more, which an earlier end of
                // list may have turned off.
                nowPage = 1;
                refreshLayout.setEnableLoadmore(true);
                getList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With totalPage 3, nowPage 2 becomes 3 and is fetched; at nowPage 3 no request is
                // made and load-more is switched off.
                if (nowPage < totalPage) {
                    nowPage++;
                    getList();
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(huDongAdapter);

        huDongAdapter.setOnItemClickListener(new HuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes listBeans directly, so the list must match what the adapter
                // shows.
                bundle.putString("id", listBeans.get(position).id);
                AppConsts.HDTYPE = 0;
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });

        // The two requests run independently; the tabs exist only after the category response
        // arrives.
        getClassify();
        getList();
    }


    /**
     * 获取分类
     */
    private void getClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "categoryList");
        map.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null dataList or an error leaves the ViewPager without an adapter and the tab
                // bar empty.
                if (resultBean.dataList != null) {
                    classifyList.addAll(resultBean.dataList);

                    initFragments();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 初始化其他选项卡
     */
    private void initFragments() {
        // Allocates one slot more than there are categories for the "全部" page; for example, 3
        // categories give 4 titles and 4 pages.
        String[] titles = new String[classifyList.size() + 1];

        for (int i = 0; i < titles.length; i++) {
            HuDongListFra fra = new HuDongListFra();
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("id", "");
                titles[i] = "全部";
            } else {
                bundle.putString("id", classifyList.get(i - 1).id);
                titles[i] = classifyList.get(i - 1).name;
            }

            fra.setArguments(bundle);
            fragments.add(fra);
        }

        tab.setTabMode(XTabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tab.setupWithViewPager(viewPager);

        // When the shared ISPAGEINTO flag is set, the pager opens on the tab index in
        // AppConsts.HDPOSITION instead of the first tab.
        if (AppConsts.ISPAGEINTO) {
            viewPager.setCurrentItem(AppConsts.HDPOSITION);
        }
    }

    private void getList() {
        // Without a userId no request is sent and listBeans keeps its contents.
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "interactiveList");
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("type", "1");
        map.put("nowPage", nowPage);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; page 1 is never lowered.
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();

                // totalPage arrives as a string and is parsed on every successful page.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 replaces the list and later pages append: a refresh clears and adds page
                // 1, and a load-more to page 2 adds its items after those.
                if (nowPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.getDataList());
                huDongAdapter.notifyDataSetChanged();

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (nowPage > 1) nowPage--;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // tvHd shows the tab panel and tvCy shows the list panel; the active label is set to 17
        // and the other to 14.
        switch (view.getId()) {
            case R.id.tvHd:
                llHd.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);

                tvHd.setTextSize(17f);
                tvCy.setTextSize(14f);
                break;
            case R.id.tvCy:
                llHd.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                tvHd.setTextSize(14f);
                tvCy.setTextSize(17f);
                break;
            case R.id.ivEdit:  //编辑按钮（跳转到发布页面）
                Bundle bundle = new Bundle();
                // Opens the publish screen with type "0".
                bundle.putString("type", "0");
                ActivitySwitcher.startFragment(getActivity(), PushHuDongFra.class, bundle);

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab switches requested by events are applied when the fragment resumes, and the flag is
        // cleared so each request is applied once.
        if (isSelect) {
            isSelect = false;
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes exactly the three registrations made in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TO_HD);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_TO_HD_CY);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_TO_HD:
                isSelect = true;
                // Copies the index now, because onResume reads only the field.
                position = AppConsts.HDPOSITION;
                break;
            case EVT_TO_HD_CY:
                // Does the same as a tvCy click: shows the list panel and enlarges the tvCy label.
                llHd.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);

                tvHd.setTextSize(14f);
                tvCy.setTextSize(17f);
                break;
            case EVT_DOORDER:
                // Starting a refresh goes through onRefresh above, so the list reloads from page
                // 1.
                refreshLayout.startRefresh();
                break;
        }
    }

}
