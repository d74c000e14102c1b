/*
 * Shows a paged list of the user's comments and lets the user switch between two listing types
 * with two tab-like text views. The pull-to-refresh layout drives all loading: a refresh resets to
 * page 1, and load-more moves to the next page until totalPage is reached. Both paths call
 * getCommentList, which posts a "myCommentList" command to the server. Its callback clears the
 * list on page 1, appends the returned rows and stops the spinners. Switching type runs setState,
 * which starts a new refresh, and every successful response also posts three counts on EventBus as
 * an OrderNumEvent.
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
import lxkj.com.o2o.adapter.PingJiaAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.OrderNumEvent;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 项目：O2O
 * 类名：我的评价
 */

public class PingJiaFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvFc)
    TextView tvFc;
    @BindView(R.id.tvSd)
    TextView tvSd;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Selects which listing the server returns and is sent unchanged in each request; 0 goes with
     * tvFc highlighted and 1 with tvSd highlighted.
     */
    private int type = 0;
    /**
     * The 1-based page number sent as nowPage; totalPage is overwritten by each response that
     * carries one, and load-more stops once page reaches it.
     */
    private int page = 1;
    private int totalPage = 1;
    List<DataListBean> listBeans;
    PingJiaAdapter adapter;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_pingjia, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // initView uses the fields bound on the line above, so binding has to happen first.
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "";
    }

    private void initView() {
        act.hindNaviBar();
        ivBack.setOnClickListener(this);
        tvFc.setOnClickListener(this);
        tvSd.setOnClickListener(this);

        // The adapter keeps this same list instance, so later code changes listBeans in place and
        // then notifies the adapter instead of replacing the list.
        listBeans = new ArrayList<>();
        adapter = new PingJiaAdapter(getContext(), listBeans);


        recyclerView.setLayoutManager(new GridLayoutManager(
                getContext(), 1));
        recyclerView.setAdapter(adapter);


        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getCommentList();
                // Turns load-more back on, because onLoadMore switches it off once the last page
                // has been reached.
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // For example, with totalPage 3, pulls made at page 1 and page 2 fetch pages 2 and
                // 3; the next pull at page 3 only ends the spinner and disables load-more.
                if (page >= totalPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page += 1;
                getCommentList();
            }

        });


        adapter.setOnItemClickListener(new PingJiaAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
            }

        });

        // Fires onRefresh, which performs the first fetch of page 1.
        refreshLayout.startRefresh();

    }

    private void getCommentList() {
        Map map = new HashMap();
        map.put("cmd", "myCommentList");
        map.put("uid", userId);
        map.put("type", type);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean obj) {
                // The response can arrive after the view is destroyed, when the bound views have
                // been set to null, so the callback returns before touching them.
                if (getView() == null) return;
                EventBus.getDefault().post(new OrderNumEvent(obj.getNumber1(),obj.getNumber2(),obj.getNumber3()));
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(obj.getTotalPage())) {
                    totalPage = Integer.parseInt(obj.getTotalPage());
                }

                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // Page 1 means a fresh refresh or a type switch, so old rows are dropped before
                // the new ones are appended.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }

                listBeans.addAll(obj.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // On failure the list is left as it is, and only both spinners are stopped so the
                // layout can be pulled again.
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    private void setState() {
        // startRefresh runs onRefresh, which resets page to 1 and reloads with the new type; the
        // colour swap below is applied at once, without waiting for the response.
        refreshLayout.startRefresh();

        switch (type) {
            case 0:
                tvFc.setTextColor(getResources().getColor(R.color.white));
                tvFc.setBackgroundResource(R.drawable.bg_rect_left_main_5dp);
                tvSd.setTextColor(getResources().getColor(R.color.main_color));
                tvSd.setBackgroundResource(R.drawable.bg_border_right_main_5dp);
                break;

            case 1:
                tvSd.setTextColor(getResources().getColor(R.color.white));
                tvSd.setBackgroundResource(R.drawable.bg_rect_right_main_5dp);
                tvFc.setTextColor(getResources().getColor(R.color.main_color));
                tvFc.setBackgroundResource(R.drawable.bg_border_left_main_5dp);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.ivBack:
                // Closes the hosting activity itself, not just this fragment.
                act.finish();
                break;
            case R.id.tvFc:
                // Tapping the tab that is already selected does nothing, so no reload is
                // triggered.
                if (type != 0) {
                    type = 0;
                    setState();
                }
                break;
            case R.id.tvSd:
                if (type != 1) {
                    type = 1;
                    setState();
                }
                break;
            default:
                break;
        }
    }
}
