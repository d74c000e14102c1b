/*
 * Asset hall screen with two panels switched by tvHd and tvCy. One is llHd, a tab strip over
 * ZiCanListFra pages built from the "categoryList" response; the other is a pull-to-refresh
 * RecyclerView paged through "assetsList". initView registers for EVT_DOORDER, colours the status
 * bar, wires the adapter and refresh callbacks, then fires both requests. nowPage and totalPage
 * are shared by the refresh listener and getList's callbacks: a refresh resets to page 1,
 * load-more advances only while pages remain, and a failed request rolls the page back. An
 * EVT_DOORDER event restarts the list, and onDestroyView unbinds the views and drops the event
 * registration.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.gyf.immersionbar.ImmersionBar;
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
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.hudong.PushHuDongFra;
import lxkj.com.o2o.ui.fragment.hudong.ZiCanListFra;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One onClick handles tvHd, tvCy and ivEdit, dispatching on the view id.
 */
public class UserZcFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvHd)
    TextView tvHd;
    @BindView(R.id.tvCy)
    TextView tvCy;
    Unbinder unbinder;
    @BindView(R.id.llHd)
    LinearLayout llHd;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * One ZiCanListFra per tab, appended by initFragments with the all-categories page first.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_user_zc, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    /**
     * Category entries from categoryList; entry i-1 backs tab i because tab 0 is the
     * all-categories page.
     */
    private List<DataListBean> classifyList;

    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    HuDongAdapter huDongAdapter;

    private void initView() {
        // Paired with unregistEvent in onDestroyView.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        // Any non-null "tag" opens the list panel directly, with the same visibility and text
        // sizes a tvCy tap sets; the arguments Bundle must exist.
        tag = getArguments().getString("tag");
        if (tag != null) {
            llHd.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            tvHd.setTextSize(14);
            tvCy.setTextSize(17);
        }

        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.zcbar);
        mImmersionBar.statusBarDarkFont(false, 0.20f);
        mImmersionBar.init();
        act.hindNaviBar();
        classifyList = new ArrayList<>();
        tvHd.setOnClickListener(this);
        tvCy.setOnClickListener(this);

        ivEdit.setOnClickListener(this);
        listBeans = new ArrayList<>();
        // getList fills listBeans in place and then notifies this adapter.
        huDongAdapter = new HuDongAdapter(getContext(), listBeans, "2");
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1, which getList's success path treats as a reset.
                // Load-more is re-enabled because reaching the last page switches it off.
                nowPage = 1;
                getList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With totalPage 3, load-more fetches pages 2 and 3; the next pull only ends the
                // spinner and disables load-more until a refresh.
                if (nowPage < totalPage) {
                    nowPage++;
                    getList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(huDongAdapter);

        huDongAdapter.setOnItemClickListener(new HuDongAdapter.OnItemClickListener() {


            @Override
            public void OnItemClick(int pos) {

                Bundle bundle = new Bundle();
                // pos indexes listBeans directly, so the list must not change between binding and
                // the click.
                bundle.putString("id", listBeans.get(pos).id);
                AppConsts.HDTYPE = 1;
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });

        // The two requests are independent: the categories feed the tab panel and the list feeds
        // the list panel.
        getClassify();
        getList();
    }

    /**
     * 资产分类列表
     */
    private void getClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "categoryList");
        map.put("type", "2");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                // A null dataList leaves the tab panel empty; each success appends to classifyList
                // and builds the pages.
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

    private int nowPage = 1;
    private int totalPage = 1;
    private String tag;

    private void initFragments() {
        // One extra slot holds the leading tab; three categories give four titles and four pages.
        String[] titles = new String[classifyList.size() + 1];
        ZiCanListFra fra;
        for (int i = 0; i < titles.length; i++) {
            fra = new ZiCanListFra();
            Bundle bundle = new Bundle();
            if (i == 0) {
                // Tab 0 gets an empty id and the fixed title "全部"; the other tabs use the
                // category's id and name.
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
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, titles));
        tab.setupWithViewPager(viewPager);
    }


    private List<DataListBean> listBeans;

    /**
     * 资产列表
     */
    private void getList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "assetsList");
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }

        // nowPage is read when the request is built, so the listener must change it before calling
        // getList.
        map.put("type", "1");
        map.put("nowPage", nowPage);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Undoes the load-more increment, so the next pull asks for the same page again;
                // page 1 is never decremented.
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The server's totalPage bounds onLoadMore's check and must be integer text.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 means a first load or a refresh, so old rows are cleared before new ones
                // are appended; later pages only append.
                if (nowPage == 1) {
                    listBeans.clear();
                    huDongAdapter.notifyDataSetChanged();
                }
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                    huDongAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Same rollback as onFailure, so an error response also lets the page be retried.
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // tvHd and tvCy switch panels and swap the 17/14 text sizes to mark the active one.
        switch (v.getId()) {
            case R.id.tvHd:
                llHd.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
                tvHd.setTextSize(17);
                tvCy.setTextSize(14);
                break;
            case R.id.tvCy:
                llHd.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                tvHd.setTextSize(14);
                tvCy.setTextSize(17);
                break;
            case R.id.ivEdit:
                Bundle bundle = new Bundle();
                bundle.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), PushHuDongFra.class, bundle);
                break;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        super.onEvent(event);
        switch (event.type) {
            case EVT_DOORDER:
                // startRefresh drives the listener's onRefresh, which reloads the list from page
                // 1.
                refreshLayout.startRefresh();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "资产大厅";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering stops further events from reaching onEvent, which uses refreshLayout after
        // unbind has cleared it.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

}
