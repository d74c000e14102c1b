/*
 * Shows a paged, pull-to-refresh list of entries for the user whose "uid" arrives in the fragment
 * arguments, fetched by posting the "homepageList" command to the server. The XRecyclerView
 * loading listener sets page and calls getList, whose callbacks replace or extend listBeans (the
 * same list the adapter draws from) and swap to the ivKong placeholder when the first page is
 * empty. Tapping a row opens ZiXunDetailFra with that entry's id, while a tap on ivKong or an
 * EVT_XIAJIA event triggers a fresh reload. The event subscription made in initView is dropped in
 * onDestroy.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.UserZiXunAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ZiXunFra extends CachableFrg{
    /**
     * One-based page number. onLoadMore raises it before the request, and the failure callbacks
     * lower it again so the next attempt asks for the same page.
     */
    private int page=1;
    /**
     * Starts at 1, so load-more stops at once until a response reports a larger page count.
     */
    private int totalPage=1;
    UserZiXunAdapter adapter;
    /**
     * Passed to the adapter and true only when the shown uid equals userId.
     */
    private boolean isSelf=false;

    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    private String uid;
    /**
     * The adapter holds this same list object, so every change must be followed by
     * notifyDataSetChanged to show.
     */
    private List<DataListBean> listBeans;

    @Override
    protected int rootLayout() {
        return R.layout.fra_jn;
    }

    @Override
    protected void initView() {

        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        // Requires arguments carrying "uid"; with no arguments getArguments returns null and this
        // line throws.
        uid = getArguments().getString("uid");
        if(userId.equals(uid)){
            isSelf=true;
        }
        listBeans = new ArrayList<>();
        // isSelf must already be settled here because the adapter receives it only at
        // construction.
        adapter = new UserZiXunAdapter(getContext(), listBeans, isSelf);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }
            @Override
            public void onLoadMore() {
                // With totalPage 3 and page 3, no request is sent and the footer switches to its
                // no-more state.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });
        adapter.setOnItemClickListener(new UserZiXunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle=new Bundle();
                bundle.putString("id",listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), ZiXunDetailFra.class,bundle);
            }
        });
        // Initial load, which goes through onRefresh and so starts from page 1.
        xRecyclerView.refresh();
        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });
    }

    private void getList() {
        Map<String, String> params = new HashMap<>();
        params.put("cmd", "homepageList");
        params.put("uid", this.uid);
        params.put("type","0");
        params.put("nowPage", page+"");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Undoes the onLoadMore increment; page 1 is never lowered below 1.
                if (page > 1) page--;
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // A blank count keeps the previous totalPage; a non-numeric one makes parseInt
                // throw.
                if (!StringUtil.isEmpty(result.getTotalPage())) {
                    totalPage = Integer.parseInt(result.getTotalPage());
                }
                // Page 1 replaces the list rather than appending, so a refresh never duplicates
                // rows.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The placeholder appears only when the first page is empty; an empty later page
                // just adds nothing.
                if (page == 1 && ListUtil.isEmpty(result.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }
                listBeans.addAll( result.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Same rollback as onFailure, so a failed load-more can be retried for the same
                // page.
                if (page > 1) page--;
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so events no longer reach this fragment after
        // destruction.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }
    @Override
    public void onEvent(EventCenter.HcbEvent evt) {
        switch (evt.type) {
            case EVT_XIAJIA:
                // Reloads the list from page 1.
                xRecyclerView.refresh();
                break;
            default:
                break;
        }
    }
}
