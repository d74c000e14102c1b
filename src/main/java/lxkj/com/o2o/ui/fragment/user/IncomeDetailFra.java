/*
 * Shows the signed-in user's income records as a paged list with pull-to-refresh. initView sets up
 * the refresh layout: pulling down resets page to 1, pulling up moves to the next page until
 * totalPage is reached, and both call getIncomeList. On success, getIncomeList replaces or appends
 * rows in listBeans, which the adapter reads directly. Each successful reply also posts three
 * counts from the response on the default EventBus. The spinners stop on both success and error,
 * and the bound views are released in onDestroyView.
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
import lxkj.com.o2o.adapter.IncomListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.OrderNumEvent;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class IncomeDetailFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Backing list shared by reference with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, so it must not be reassigned after initView.
     */
    List<DataListBean> listBeans;
    IncomListAdapter adapter;
    /**
     * page is the 1-based page being requested; totalPage is the last page the server reported.
     */
    private int page = 1;
    /**
     * totalPage starts at 1, so load-more does nothing until a reply reports more pages.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new IncomListAdapter(getContext(), listBeans);
        // A one-column grid lays the items out as a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and turns load-more back on, since onLoadMore
                // turns it off after the last page.
                page = 1;
                getIncomeList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 3, pulls from page 1 request pages 2 and 3; the next
                // pull finds 3 >= 3, disables load-more and sends no request.
                if (page >= totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getIncomeList();
            }
        });
        adapter.setOnItemClickListener(new IncomListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }
        });
        // Fires onRefresh, so the first page loads as soon as the view is built.
        refreshLayout.startRefresh();
    }


    /**
     * 收入明细列表
     */
    private void getIncomeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "incomeMingxiList");
        // userId and mOkHttpHelper come from the base fragment; nowPage is sent as a string.
        map.put("uid", userId);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Posted on every successful reply, load-more pages included, before the list is
                // touched.
                EventBus.getDefault().post(new OrderNumEvent(resultBean.getNumber1(), resultBean.getNumber2(), resultBean.getNumber3()));
                // totalPage is updated only when the reply carries a non-empty value; otherwise
                // the previous bound stays.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // Page 1 means a refresh, so old rows are dropped before the new page is added;
                // later pages are appended after the existing rows.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields that were bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "收入明细";
    }

}
