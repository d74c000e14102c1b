/*
 * Shows a paged list for the user whose uid arrives in the fragment arguments, fetched with cmd
 * homepageList and type "2". initView builds the adapter over listBeans and calls
 * xRecyclerView.refresh(), whose onRefresh resets page and runs getList; onLoadMore steps page
 * until totalPage is reached. getList's callback replaces the list on page 1 and appends on later
 * pages, switching between the list and the ivKong image, and steps page back when a request
 * fails. Tapping a row opens HuDongDetailFra with that row's id, and an EVT_XIAJIA event reloads
 * from page 1 until onDestroy unregisters it.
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
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ZiCanFra extends CachableFrg{


    Unbinder unbinder;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.iv_kong)
    ImageView ivKong;
    /**
     * page is the 1-based page last requested, stepped back when a later page fails. totalPage
     * starts at 1, so load-more does nothing until a response reports a larger count.
     */
    private int page=1;
    private int totalPage=1;
    UserHuDongAdapter adapter;
    private List<DataListBean>listBeans;
    private String uid;


    @Override
    protected int rootLayout() {
        return R.layout.fra_renwu;
    }

    /**
     * True only when the logged-in userId equals the uid being shown; it is handed to the adapter
     * once, in initView.
     */
    boolean isSelf=false;

    @Override
    protected void initView() {
        eventCenter.registEvent(this, EventCenter.EventType.EVT_XIAJIA);
        uid=getArguments().getString("uid");
        // A missing "uid" argument makes equals return false, so isSelf stays false.
        if(userId.equals(uid)){
            isSelf=true;
        }

        listBeans = new ArrayList<>();


        // Item clicks look up listBeans by the clicked position, so the list getList fills must be
        // the one the adapter draws.
        adapter = new UserHuDongAdapter(getContext(),listBeans,isSelf,"2");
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

                // Clears any earlier no-more state so load-more works again after a refresh.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3, page 3 shows the end marker, while page 2 becomes 3 and
                // requests that page.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }
        });
        adapter.setOnItemClickListener(new UserHuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle = new Bundle();
                // Sets the shared static AppConsts.HDTYPE before opening the detail screen; the
                // value stays 1 until other code changes it.
                AppConsts.HDTYPE = 1;
                bundle.putString("id", listBeans.get(i).id);
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });
        // The first load comes from this call, which goes through onRefresh and so starts at page
        // 1.
        xRecyclerView.refresh();

        ivKong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is shown again at once; if page 1 comes back empty, the callback hides
                // it again and brings back ivKong.
                xRecyclerView.refresh();
                xRecyclerView.setVisibility(View.VISIBLE);
                ivKong.setVisibility(View.GONE);
            }
        });
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "homepageList");
        map.put("uid",uid);
        map.put("type", "2");

        // page is sent as a string, for example "3".
        map.put("nowPage", page+"");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both spinners are stopped on every answer, whichever kind of load started it.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    // A missing count keeps the previous totalPage, and a non-numeric one makes
                    // parseInt throw NumberFormatException.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    // Page 1 empties the list first, so a refresh replaces rows instead of
                    // appending to stale ones.
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // The empty image is shown only for an empty first page; an empty later page
                // leaves the list as it was.
                if (page == 1 && ListUtil.isEmpty(resultBean.getDataList())) {
                    xRecyclerView.setVisibility(View.GONE);
                    ivKong.setVisibility(View.VISIBLE);
                } else {
                    xRecyclerView.setVisibility(View.VISIBLE);
                    ivKong.setVisibility(View.GONE);
                }


                // A null data list adds nothing, but the notify below still runs.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Stepping back lets the next load-more ask for the same page again: if page 3
                // fails, page becomes 2 and the next onLoadMore requests 3. Page 1 is never taken
                // below 1.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                if (page > 1) page--;
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events stop reaching this fragment once it is
        // destroyed.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_XIAJIA);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // Only EVT_XIAJIA is handled, by reloading from page 1; other types fall through.
        switch (event.type) {
            case EVT_XIAJIA:
                xRecyclerView.refresh();
                break;

        }
    }

}
