/*
 * Lists the assets of one category page by page, with pull-to-refresh. initView builds the list
 * and adapter, wires the row tap and the refresh listener, and then calls startRefresh. That first
 * onRefresh resets nowPage and calls getList. getList posts cmd assetsList. The reply replaces the
 * rows on page 1 or appends them otherwise, and it updates totalPage, which onLoadMore checks
 * before asking for the next page.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HuDongAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 资产列表: the assets of one category ("id" argument, "" = all), a page of the asset hall
 * (UserZcFra). Paged assetsList (type "0"); a tap opens the asset's detail.
 */
public class ZiCanListFra extends CachableFrg {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    HuDongAdapter huDongAdapter;
    /**
     * Created in initView and passed to huDongAdapter, which reads this same list. It is only
     * cleared and added to after that.
     */
    private List<DataListBean> listBeans;
    private int nowPage = 1;
    private int totalPage = 1;
    /**
     * Category id read from the "id" argument and sent unchanged as categoryId.
     */
    private String id;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        id = getArguments().getString("id");
        listBeans = new ArrayList<>();
        huDongAdapter = new HuDongAdapter(getContext(), listBeans, "2");
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(huDongAdapter);
        huDongAdapter.setOnItemClickListener(new HuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).id);
                // The static AppConsts.HDTYPE is set to 1 before HuDongDetailFra opens. The bundle
                // itself carries only the asset id.
                AppConsts.HDTYPE = 1;
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Re-enabled because an earlier load-more on the last page switched it off.
                refreshLayout.setEnableLoadmore(true);
                nowPage = 1;
                getList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example with totalPage 2: the first load-more moves nowPage to 2 and fetches.
                // The next one finds 2 < 2 false, finishes and disables load-more.
                if (nowPage < totalPage) {
                    ++nowPage;
                    getList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        refreshLayout.startRefresh();
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "assetsList");
        // uid is added only when userId is non-empty.
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        params.put("type", "0");
        params.put("categoryId", id);
        params.put("nowPage", nowPage);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Failure and error only stop the indicators. The rows already shown stay as they
                // were.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An empty totalPage keeps the previous count, so paging goes on with the last
                // known value.
                if (!StringUtil.isEmpty(resultBean.totalPage)) {
                    totalPage = Integer.parseInt(resultBean.totalPage);
                }
                // Page 1 replaces the rows; later pages append to them.
                if (nowPage == 1) {
                    listBeans.clear();
                }
                // Rows are added only when ListUtil reports the returned page as non-empty.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                huDongAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }
}
