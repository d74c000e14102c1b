/*
 * Shows a paged list of records for one user and opens a tapped item's image in a full-screen
 * preview. The user is the id passed in the arguments under "uid", or the signed-in user when that
 * is absent. initView reads the argument, connects pull-to-refresh and load-more to getPrizeList
 * through the shared page and totalPage counters, and starts the first refresh. getPrizeList posts
 * the request, then clears the list on page 1 and appends any returned rows. The spinners stop on
 * success, failure and error alike.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.content.Intent;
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
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HuoJiangAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 奖/证
 */
public class JiangZhuangFra extends TitleFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    Unbinder unbinder;

    HuoJiangAdapter adapter;
    /**
     * Shared with the adapter, and also read by the click handler to find the tapped item's image
     * URL.
     */
    private List<DataListBean> listBeans;

    /**
     * Target user id from the fragment arguments; when it is null, getPrizeList sends userId
     * instead.
     */
    private String uid;
    private int page = 1;
    /**
     * Starts at 1, so load-more is blocked until a reply reports more pages.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_recyclerview, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {

        // getArguments must return a Bundle here, so this fragment has to be started with one; a
        // Bundle without "uid" gives null.
        uid = getArguments().getString("uid");

        listBeans = new ArrayList<>();
        adapter = new HuoJiangAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and turns load-more back on after onLoadMore may
                // have disabled it.
                page = 1;
                getPrizeList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 2, the first pull loads page 2; the next finds 2 >= 2,
                // disables load-more and sends nothing.
                if (page >= totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getPrizeList();
            }
        });
        adapter.setOnItemClickListener(new HuoJiangAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The preview gets a one-element list that uses the same image URL for both
                // thumbnail and full size, with index 0 selected.
                ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                ImageInfo info = new ImageInfo();
                info.setThumbnailUrl(listBeans.get(position).image);
                info.setBigImageUrl(listBeans.get(position).image);
                imageInfo.add(info);

                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("IMAGE_INFO", imageInfo);
                bundle.putInt("CURRENT_ITEM", 0);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                // Passing 0 for both animations switches to the preview with no transition.
                act.overridePendingTransition(0, 0);
            }
        });

        refreshLayout.startRefresh();
    }

    /**
     * 奖/证列表
     */
    private void getPrizeList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "prizeIssueList");
        if (uid != null) {
            map.put("uid", uid);
        } else {
            map.put("uid", userId);
        }
        map.put("nowPage", page + "");

        // BaseCallback takes four handlers: onFailure and onError both stop the spinners, and
        // onResponse does nothing.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // totalPage keeps its previous value when the reply has none.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Rows are cleared before the empty check below, so a refresh that returns no data
                // leaves the list empty.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // Rows are appended only when ListUtil reports the returned list as non-empty.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "奖/证";
    }

}
