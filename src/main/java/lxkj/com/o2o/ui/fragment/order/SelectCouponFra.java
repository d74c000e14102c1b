/*
 * Lists the coupons the user can apply to an order and hands the chosen one back to the calling
 * activity. masterId and totalMoney come from the arguments and go into a findAvailableCouponList
 * request, which is sent on each pull-to-refresh. The first refresh starts on its own once the
 * view is built. Each answer replaces the whole list. Tapping an item sets result code 1 with
 * couponId and money extras and closes the activity.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import lxkj.com.o2o.adapter.CouponListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;

import okhttp3.Request;
import okhttp3.Response;

public class SelectCouponFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.ivAd)
    ImageView ivAd;

    private String masterId;
    private String totalMoney;

    CouponListAdapter adapter;
    /**
     * Shared with the adapter by reference, so each answer clears and refills it rather than
     * creating a new list.
     */
    List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_ad, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        masterId = getArguments().getString("masterId");
        totalMoney = getArguments().getString("totalMoney");

        listBeans = new ArrayList<>();
        adapter = new CouponListAdapter(getContext(), listBeans);
        // A span count of 1 lays the coupons out in a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getList();
                // Load-more starts disabled and is turned on only here, after the first refresh
                // has begun.
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The whole list comes in one answer, so there is no next page to load.
                refreshLayout.finishLoadmore();
            }
        });

        adapter.setOnItemClickListener(new CouponListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent();
                // The click position indexes listBeans, the same list the adapter draws.
                intent.putExtra("couponId", listBeans.get(position).id);
                intent.putExtra("money", listBeans.get(position).money);
                // Callers have to test for result code 1, which differs from Activity.RESULT_OK.
                act.setResult(1, intent);
                act.finishSelf();
            }
        });

        // Load-more is switched off before startRefresh, which triggers onRefresh and therefore
        // the first getList.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.startRefresh();
        ivAd.setVisibility(View.GONE);
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "findAvailableCouponList");
        params.put("uid", userId);
        // masterId is sent only when present, while totalMoney is always added, even when it is
        // null.
        if (masterId != null) {
            params.put("masterId", masterId);
        }
        params.put("totalMoney", totalMoney);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The answer can arrive after onDestroyView has nulled the bound views. Returning
                // early avoids touching refreshLayout.
                if (getView() == null) return;
                // Both finish calls are made, so whichever indicator is spinning stops.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                listBeans.clear();
                listBeans.addAll(resultBean.dataList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // A failure before any answer is handled like a server error: the indicators stop
                // and the list keeps its old content.
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "优惠券";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
