/*
 * Lists the members who have joined one activity or item, with paging and an optional
 * advertisement image. onCreateView inflates the layout, binds the views and runs initView, which
 * reads the item id from the arguments and starts a refresh. A refresh resets page to 1, and
 * load-more advances it while it is below totalPage; both go through getPayedList. getPayedList
 * sends the id, the user, the shared type value and the page, then replaces the list and the ad on
 * page 1 and appends on later pages. Tapping a member opens that user's home screen, and tapping
 * the ad opens its link in a web screen.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.PayedMemberAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 已报名会员列表
 */
public class HuDongPayedListFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    Unbinder unbinder;

    PayedMemberAdapter adapter;

    private List<DataListBean> listBeans;
    /**
     * The one-based page last requested; totalPage caps load-more and keeps its old value when a
     * response omits it.
     */
    private int page = 1;
    private int totalPage = 1;
    private String id;
    /**
     * Link for the ad image, set from a page-1 response that carries an ad; until then a tap on
     * the ad does nothing.
     */
    private String thirdLink;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_hudong_payed_list, container, false);
        // Binding must happen before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        id = getArguments().getString("id");
        listBeans = new ArrayList<>();
        adapter = new PayedMemberAdapter(mContext, listBeans);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                refreshLayout.setEnableLoadmore(true);
                page = 1;
                getPayedList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Same paging as the activity list: with totalPage 2, page 1 advances to 2, and
                // the next pull then stops and disables load-more until a refresh.
                if (page < totalPage) {
                    ++page;
                    getPayedList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        adapter.setOnItemClickListener(new PayedMemberAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("uid", listBeans.get(position).uid);
                ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
            }
        });
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(thirdLink==null){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", thirdLink);
                bundle.putString("title", "");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
            }
        });
        refreshLayout.startRefresh();
    }

    private void getPayedList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "joinInteractiveOrAssetsList");
        params.put("id", id);
        params.put("uid", userId);
        // Reads the global type, which HuDongListFra sets to 0 before opening the detail screen;
        // the inline note gives 1 as the other value.
        params.put("type", AppConsts.HDTYPE);//0 活动，1 藏品
        params.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reply can arrive after onDestroyView has unbound the views and nulled their
                // fields, so the handler stops when there is no view.
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // A missing or empty totalPage leaves the previous value in place.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Only page 1 updates the ad: it is shown and linked when the response carries an
                // image and hidden otherwise. A hidden ad keeps its old link but cannot be tapped.
                if (page == 1) {
                    if (resultBean.bottomAdImage != null) {
                        ivAd.setVisibility(View.VISIBLE);
                        thirdLink=resultBean.thirdLink;
                        PicassoUtil.setImag(mContext, resultBean.bottomAdImage, ivAd);
                    }else{
                        ivAd.setVisibility(View.GONE);
                    }
                    // Clearing and notifying right away empties the list even when page 1 brings
                    // no rows.
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // Empty or absent data adds nothing, and the list is redrawn anyway.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Request request, Exception e) {
                // super runs before the view check, so whatever the base callback does still
                // happens after the view is gone.
                super.onFailure(request, e);
                if (getView() == null) return;
                // Undoes the page step so the next load-more retries the same page; page 1 is
                // never lowered.
                if (page > 1) page--;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                if (page > 1) page--;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields; the binding throws if unbind is called on it again.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "购买付款列表";
    }
}
