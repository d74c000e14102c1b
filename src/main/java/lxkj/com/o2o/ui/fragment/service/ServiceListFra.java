/*
 * Lists the services of one category page by page and lets three tabs change the sort. Every load
 * goes through findServiceList, which reads the shared fields categoryId, sortType and nowPage.
 * Pull-to-refresh resets nowPage to 1 and load-more advances it before calling findServiceList. A
 * tab click changes sortType and starts a refresh. Replies replace listBeans on page 1 and append
 * to it afterwards, and the adapter was built over that same list object. A tapped row opens
 * ServiceDetailFra with the row's id and matchingMethod.
 */
package lxkj.com.o2o.ui.fragment.service;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ServiceAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The services of one category (args categoryId, categoryName), paged with cmd findServiceList and
 * sorted by the tabs 综合 / 距离 / 价格 (type "0" / "1" / "2"). A row opens ServiceDetailFra.
 */
public class ServiceListFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvZh)
    TextView tvZh;
    @BindView(R.id.ivZh)
    ImageView ivZh;
    @BindView(R.id.llZh)
    LinearLayout llZh;
    @BindView(R.id.tvJl)
    TextView tvJl;
    @BindView(R.id.ivJl)
    ImageView ivJl;
    @BindView(R.id.llJl)
    LinearLayout llJl;
    @BindView(R.id.tvBj)
    TextView tvBj;
    @BindView(R.id.ivBj)
    ImageView ivBj;
    @BindView(R.id.llBj)
    LinearLayout llBj;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;

    /**
     * Starts at "0", the value onClick's default branch also gives, so the first tap on the 综合 tab
     * changes nothing.
     */
    private String sortType = "0";  //0综合 1距离 2价格
    private String categoryId;
    /**
     * Handed to the adapter once and afterwards only cleared or appended to, never reassigned.
     */
    private List<DataListBean> listBeans = new ArrayList<>();
    private ServiceAdapter serviceAdapter;
    /**
     * Page to request next; page 1 means the reply replaces the list.
     */
    private int nowPage = 1;
    /**
     * Page count from the last reply. Starting at 1 means a load-more before any reply just
     * disables load-more.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_service_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Read once; every request sends this categoryId.
        categoryId = getArguments().getString("categoryId");

        llZh.setOnClickListener(this);
        llJl.setOnClickListener(this);
        llBj.setOnClickListener(this);

        serviceAdapter = new ServiceAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans directly, the same list the adapter draws.
                bundle.putString("id", listBeans.get(position).id);
                bundle.putString("matchingMethod", listBeans.get(position).matchingMethod);
                ActivitySwitcher.startFragment(getActivity(), ServiceDetailFra.class, bundle);
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull restarts at page 1 and re-enables load-more, which may have been turned
                // off at the last page.
                nowPage = 1;
                refreshLayout.setEnableLoadmore(true);
                findServiceList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: with totalPage 3, pages 2 and 3 load, and at nowPage 3 the next pull-up
                // ends load-more until a refresh.
                if (nowPage < totalPage) {
                    nowPage++;
                    findServiceList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        // Drives onRefresh, so the first page loads through the same path as a pull.
        refreshLayout.startRefresh();
    }

    private void findServiceList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "findServiceList");
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("categoryId", categoryId);
        // The current tab's sort code goes with every page, so all pages of one listing share a
        // sort.
        map.put("type", sortType);
        map.put("nowPage", nowPage);
        // Location is sent as "lng,lat" from the inherited fields.
        map.put("lngAndLat", lng + "," + lat);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both indicators are stopped on every outcome, whichever gesture started the
                // request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // totalPage arrives as text and must parse as an integer for the paging check
                // above.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 replaces the rows and later pages append, e.g. after pages 1 and 2 the
                // list holds page 1's rows followed by page 2's rows.
                if (nowPage == 1) {
                    listBeans.clear();
                }
                // A reply with no list leaves the current rows in place, or leaves the list empty
                // after a refresh.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                serviceAdapter.notifyDataSetChanged();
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

    @Override
    public void onClick(View v) {
        // Any view other than llJl and llBj maps to "0", which is llZh here.
        String type;
        switch (v.getId()) {
            case R.id.llJl:
                type = "1";
                break;
            case R.id.llBj:
                type = "2";
                break;
            default:
                type = "0";
                break;
        }
        // Tapping the tab that is already active neither recolors nor reloads.
        if (type.equals(sortType)) {
            return;
        }
        sortType = type;
        // All three tabs are repainted, so only the one that matches the new sortType stays
        // highlighted.
        setTab(tvZh, ivZh, "0");
        setTab(tvJl, ivJl, "1");
        setTab(tvBj, ivBj, "2");
        // Goes through onRefresh, which resets nowPage to 1, so the new sort replaces the rows
        // instead of appending to them.
        refreshLayout.startRefresh();
    }

    private void setTab(TextView tv, ImageView iv, String type) {
        // The active tab gets main_color text and the main-color arrow; the others get txt_lv1 and
        // the plain arrow.
        boolean on = type.equals(sortType);
        tv.setTextColor(getResources().getColor(on ? R.color.main_color : R.color.txt_lv1));
        iv.setImageResource(on ? R.mipmap.ic_xiala_main : R.mipmap.ic_xiala);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        // The host shows this as the title, e.g. the category "保洁".
        return getArguments().getString("categoryName");
    }
}
