/*
 * Shows who signed up for one order and lets the owner choose one. onCreateView binds the views
 * and calls initView. initView builds the adapter over listBeans, wires refresh, load-more and row
 * taps, and starts a refresh that loads page 1 through getSignUpList. A row tap opens a
 * confirmation dialog whose right button calls selectMaster with the row's uid. On success,
 * EVT_DOORDER is sent through the inherited eventCenter before the host is finished.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.FwsListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.view.LogoutDialog;

import okhttp3.Response;

/**
 * 选择服务商: the providers who signed up for the order "orderId" (cmd signUpList, paged). Choosing
 * one (cmd selectMaster) hands the order to that provider, 待选择 -> 待接单; EVT_DOORDER then
 * refreshes the lists and closes the order detail, and this screen closes.
 */
public class SelectFwsFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Reads listBeans by reference, so in-place changes appear after notifyDataSetChanged.
     */
    FwsListAdapter adapter;
    private List<DataListBean> listBeans;
    private String orderId;
    /**
     * page is the 1-based page requested next. totalPage starts at 1, so no second page is asked
     * for until a reply reports a larger count.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderId = getArguments().getString("orderId");
        listBeans = new ArrayList<>();
        adapter = new FwsListAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on after reaching the last
                // page turned it off.
                page = 1;
                getSignUpList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2 no request is made, and load-more is
                // switched off.
                if (page >= totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getSignUpList();
            }
        });
        adapter.setOnItemClickListener(new FwsListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // The row bean is captured as final, so the dialog callback acts on the row that
                // was tapped.
                final DataListBean bean = listBeans.get(pos);
                // The dialog text shows the provider's nickName. Only the right-hand 确定 button has
                // a listener, and it calls selectMaster.
                new LogoutDialog(mContext, "选择服务商", "确定选择" + bean.nickName + "为您服务吗？", "取消", "确定",
                        new LogoutDialog.onRightClickListener() {
                            @Override
                            public void onRightClickListener() {
                                selectMaster(bean.uid);
                            }
                        }).show();
            }
        });
        refreshLayout.startRefresh();
    }

    /**
     * 报名的服务商列表
     */
    private void getSignUpList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "signUpList");
        map.put("uid", userId);
        map.put("orderId", orderId);
        // The page number is sent as a string, for example "2".
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // An empty totalPage leaves the last known count in place.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the rows and later pages append to them.
                if (page == 1) {
                    listBeans.clear();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 选择服务商
     */
    private void selectMaster(String masterId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "selectMaster");
        map.put("uid", userId);
        map.put("orderId", orderId);
        // masterId is the uid of the row chosen in the dialog.
        map.put("masterId", masterId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The event is sent before the host is finished.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, after super.onDestroyView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择服务商";
    }
}
