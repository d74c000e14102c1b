/*
 * Shows a paged list of the user's records fetched from the server with the moneyMingxiList
 * command, with pull-to-refresh and load-more. initView builds the list and adapter, hooks the
 * refresh callbacks and asks for the first page. Each callback sets page and calls getList. The
 * response handler then ends the refresh animations, stores totalPage, and clears or appends to
 * listBeans. The adapter holds the same listBeans instance, so notifyDataSetChanged shows in-place
 * changes.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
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
import lxkj.com.o2o.adapter.MdDetailAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 收支明细
 */
public class SzmxFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * 1-based page number sent as nowPage. It is set to 1 on refresh, raised on load-more, and
     * lowered again when a later page's request fails.
     */
    private int page = 1;
    /**
     * Last page number as reported by the server. It stays 1 until a response carries one, so
     * load-more is refused until then.
     */
    private int totalPage = 1;
    /**
     * Backing list shared with the adapter. It is mutated in place and never replaced, so the
     * adapter always sees the current rows.
     */
    private List<DataListBean> listBeans;
    MdDetailAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup group, @Nullable final Bundle bundle) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, group, false);
        // Binding must happen before initView, which uses recyclerView and refreshLayout.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new MdDetailAdapter(getContext(), listBeans);
        // A one-column grid lays the rows out as a single vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Re-enables load-more, which onLoadMore turns off once the last page is reached.
                refreshLayout.setEnableLoadmore(true);
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: with totalPage 3 and page 3, no request is sent and load-more stays off
                // until the next refresh.
                if (page >= totalPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getList();
            }
        });
        // Loads the first page directly, without showing the pull animation.
        getList();
    }

    private void getList() {
        Map<String,String> map =new HashMap<>();
        map.put("cmd","moneyMingxiList");
        map.put("uid",userId);
        map.put("nowPage",""+page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(final Response response, final ResultBean bean) {
                // The view may have been destroyed while the request ran, and onDestroyView
                // unbinds the view fields, so nothing below may run then.
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // An empty totalPage leaves the previous value in place.
                if (!StringUtil.isEmpty(bean.getTotalPage())){
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                // Page 1 replaces the list instead of appending to it, so a refresh never shows
                // stale rows above new ones.
                if (page==1){
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // An empty result adds nothing and leaves the earlier rows shown.
                if (!ListUtil.isEmpty(bean.getDataList())){
                    listBeans.addAll(bean.getDataList());
                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(final Response response, final int code, final Exception e) {
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Rolls back the increment from onLoadMore so the next load-more retries the same
                // page. Page 1 is never lowered.
                if (page > 1) page--;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                // The base class handles the failure first, then the same cleanup as in onError
                // applies.
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (page > 1) page--;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "收支明细";
    }
}
