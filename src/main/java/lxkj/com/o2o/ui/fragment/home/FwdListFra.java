/*
 * Shows one category's service points as a list that loads page by page and can be pulled to
 * refresh. initView reads the arguments, wires the adapter callbacks and the refresh listener, and
 * then calls startRefresh. That first onRefresh resets nowPage to 1 and calls servicePointList.
 * Each reply replaces the rows on page 1, appends them on later pages and stores totalPage.
 * onLoadMore compares totalPage with nowPage to decide whether to fetch again or turn load-more
 * off. listBeans is the same list object the adapter holds, so changes to it show after
 * notifyDataSetChanged.
 */
package lxkj.com.o2o.ui.fragment.home;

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

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.FwdAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.TellUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * One category's service points (args categoryId, categoryName), paged with cmd
 * servicePointList, nearest first. The phone text calls the point; a row opens PushXuQiuFra for it.
 */
public class FwdListFra extends CachableFrg {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    private String categoryId;
    private String categoryName;
    /**
     * Handed to fwdAdapter by reference and only cleared or appended in place, never replaced, so
     * the adapter always reads the current rows.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private FwdAdapter fwdAdapter;
    /**
     * nowPage is 1-based and is the page the next request asks for. totalPage starts at 1, so
     * load-more finds nowPage < totalPage false until a reply reports more pages.
     */
    private int nowPage = 1;
    private int totalPage = 1;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");

        fwdAdapter = new FwdAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(fwdAdapter);
        // Adapter positions index listBeans directly, so they hold only while the adapter and the
        // list agree.
        fwdAdapter.setOnTellClickListener(new FwdAdapter.OnTellClickListener() {
            @Override
            public void OnTellClick(int position) {
                TellUtil.tell(getContext(), listBeans.get(position).telephone);
            }
        });
        fwdAdapter.setOnItemClickListener(new FwdAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The whole row bean goes to PushXuQiuFra as a Serializable, together with the
                // category id and name this screen was opened with.
                Bundle bundle = new Bundle();
                bundle.putString("categoryId", categoryId);
                bundle.putString("categoryName", categoryName);
                bundle.putSerializable("service", listBeans.get(position));
                ActivitySwitcher.startFragment(getActivity(), PushXuQiuFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                nowPage = 1;
                // Turned back on here because reaching the last page during load-more turned it
                // off.
                refreshLayout.setEnableLoadmore(true);
                servicePointList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: with totalPage 3 and nowPage 3 no request is made, and load-more ends
                // and stays disabled until the next refresh.
                if (nowPage < totalPage) {
                    nowPage++;
                    servicePointList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        // startRefresh fires onRefresh, so the first page loads through the same path as a user
        // pull.
        refreshLayout.startRefresh();
    }

    private void servicePointList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "servicePointList");
        // uid is sent only when userId is non-empty, so a request without a signed-in user leaves
        // it out.
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("categoryId", categoryId);
        map.put("nowPage", nowPage);
        // lng and lat are inherited fields joined as "lng,lat". For example, lng 120.1 and lat
        // 30.2 are sent as "120.1,30.2".
        map.put("lngAndLat", lng + "," + lat);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both indicators are stopped on every outcome, because the request may have come
                // from either a refresh or a load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // totalPage is parsed with Integer.parseInt. A non-numeric value throws
                // NumberFormatException before the rows are touched.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 means a refresh, so the old rows are dropped before the new ones are
                // added. Later pages append.
                if (nowPage == 1) {
                    listBeans.clear();
                }
                // A null data list adds nothing, which leaves the list empty after a page-1 clear.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                fwdAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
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
