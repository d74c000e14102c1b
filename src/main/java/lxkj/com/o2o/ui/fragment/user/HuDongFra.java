/*
 * Shows a paged, single-column list of entries for the user in the "uid" argument, loaded with the
 * homepageList command and type "1". The fields page and totalPage drive paging. Refresh resets to
 * page 1 and replaces the list, load-more advances one page until totalPage is reached, and a
 * failed request steps page back. An empty first page swaps the list for a placeholder image that
 * reloads when tapped. Tapping an entry opens HuDongDetailFra with that entry's id.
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

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.UserHuDongAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 互动
 */
public class HuDongFra extends CachableFrg {
    /**
     * page is the last requested page, counting from 1; totalPage starts at 1, so load-more stops
     * at once until a response reports more pages.
     */
    private int page = 1;
    private int totalPage = 1;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    UserHuDongAdapter adapter;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    Unbinder unbinder;
    private List<DataListBean> listBeans;
    private String uid;
    private boolean isSelf = false;

    @Override
    protected int rootLayout() {
        return R.layout.fra_renwu;
    }

    @Override
    protected void initView() {
        // The list shows the items of the user in the "uid" argument, and isSelf tells the
        // adapter whether that user is the logged-in one.
        uid = getArguments().getString("uid");
        if (userId.equals(uid)) {
            isSelf = true;
        }

        listBeans = new ArrayList<>();
        // isSelf must be settled before this line because the adapter receives it only through its
        // constructor.
        adapter = new UserHuDongAdapter(getContext(), listBeans, isSelf, "1");
        // A grid with span count 1 lays entries out in a single column.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setAdapter(adapter);
        // The listener is set before the refresh() call below, so that first refresh triggers the
        // initial load.
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                // Clears the no-more flag so that load-more works again after a refresh.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, load-more requests pages 2 and 3; the next attempt finds page
                // equal to totalPage and shows no-more instead of requesting.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });

        adapter.setOnItemClickListener(new UserHuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Sets the shared static HDTYPE to 0 before starting the detail screen; the bundle
                // itself carries only the entry id.
                AppConsts.HDTYPE = 0;
                bundle.putString("id", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });

        // Starts the first load of page 1 through onRefresh.
        xRecyclerView.refresh();

        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty placeholder retries from page 1 and shows the list again
                // while it loads.
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });

    }

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "homepageList");
        map.put("uid", uid);
        map.put("type", "1");
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {

            @Override
            public void onSuccess(Response response, ResultBean beans) {
                // Both indicators are stopped because this callback serves refresh and load-more
                // alike.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // totalPage changes only when the server sends a non-empty value; otherwise the
                // previous count is kept.
                if (!StringUtil.isEmpty(beans.getTotalPage())) {
                    totalPage = Integer.parseInt(beans.getTotalPage());
                }
                // A page-1 response replaces the list rather than appending to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The placeholder appears only for an empty first page; an empty later page just
                // adds nothing.
                if (page == 1 && ListUtil.isEmpty(beans.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }

                if(beans.getDataList()!=null){
                    listBeans.addAll(beans.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Rolls back the page that failed, so that the next load-more asks for it again;
                // for example, a failed page 2 resets page to 1. Page 1 is never decremented.
                if (page > 1) page--;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }
}
