/*
 * Pages through the user's credit changes in a pull-to-refresh list. The refresh listener resets
 * to page 1 and the load-more listener advances the page; both call getList, whose answer replaces
 * or extends listBeans and may show the bottom ad. page and totalPage are shared between the
 * listeners and the callback, and they decide when loading more stops. newAdapter and listCmd
 * choose the row adapter and the request cmd.
 */
package lxkj.com.o2o.ui.fragment.user;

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
import lxkj.com.o2o.adapter.MdDetailAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Response;

/**
 * 信用明细: the user's credit score changes, paged with cmd creditMingxiList, and the bottom ad
 * of this screen when the answer has one. CouponListFra shows its own list the same way.
 */
public class XymzFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    Unbinder unbinder;

    RecyclerView.Adapter adapter;
    private List<DataListBean> listBeans;
    /**
     * Last page requested, starting at 1.
     */
    private int page = 1;
    /**
     * Taken from the latest answer's totalPage; it starts at 1, so load-more stops until the first
     * answer says otherwise.
     */
    private int totalPage = 1;
    /**
     * Link taken from the answer's thirdLink; null until an answer with an ad image arrives.
     */
    private String adUrl;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview_ad, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = newAdapter(listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getList();
                // Turned back on because onLoadMore turns it off after the last page.
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // E.g. with totalPage 3, load-more fetches pages 2 and 3; the next pull at page 3
                // disables load-more without a request.
                if (page >= totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getList();
            }
        });
        // Hidden until an answer carries an ad image.
        ivAd.setVisibility(View.GONE);
        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adUrl == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", adUrl);
                bundle.putString("title", "");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
            }
        });
        // The refresh listener above does the first load, with page 1.
        refreshLayout.startRefresh();
    }

    /** The rows' adapter: credit changes here. */
    RecyclerView.Adapter newAdapter(List<DataListBean> list) {
        return new MdDetailAdapter(getContext(), list);
    }

    /** The cmd that pages the list: 信用明细列表 here. */
    String listCmd() {
        return "creditMingxiList";
    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", listCmd());
        map.put("uid", userId);
        map.put("nowPage", page + "");
        // nowPage is sent as text, e.g. "2".
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both indicators end whatever the answer holds, so a refresh or load-more never
                // keeps spinning after a reply.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the list and later pages are appended, so a refresh drops rows
                // loaded before.
                if (page == 1) {
                    listBeans.clear();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
                // An answer without an ad image leaves the ad as it was, so an ad shown earlier
                // stays visible.
                if (resultBean.bottomAdImage != null) {
                    ivAd.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(getContext(), resultBean.bottomAdImage, ivAd);
                    adUrl = resultBean.thirdLink;
                }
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
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "信用明细";
    }
}
