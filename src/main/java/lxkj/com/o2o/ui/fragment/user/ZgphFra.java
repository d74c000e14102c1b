/*
 * Shows a weekly ranking list with an optional bottom ad image and a label naming the Sunday the
 * week's ranking ends. initView sets up the list and pull-to-refresh, starts the first refresh and
 * computes the label. Each refresh or load-more calls getRankingList. Its reply stops the
 * spinners, replaces or extends listBeans, and shows or hides the ad. Row clicks open the item's
 * news detail, and ad clicks open thirdLink once a reply has supplied it.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ZgphAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 *周冠排行
 */
public class ZgphFra extends TitleFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    @BindView(R.id.ivAd)
    ImageView ivAd;

    /**
     * page decides whether a reply replaces (1) or extends the list; totalPage, from the server,
     * caps load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    private List<DataListBean> listBeans;
    ZgphAdapter adapter;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @Override
    public String getTitleName() {
        return "周冠排行";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zgph, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }


    private void initView() {
        // The ad starts visible and is hidden only when a reply arrives without an image.
        ivAd.setVisibility(View.VISIBLE);
        listBeans = new ArrayList<>();
        adapter = new ZgphAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                getRankingList();
                // Re-enables load-more after an earlier pull reached the last page and switched it
                // off.
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // With totalPage at its default of 1, the first load-more stops the spinner and
                // disables load-more without sending a request.
                if (page >= totalPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getRankingList();
            }
        });
        adapter.setOnItemClickListener(new ZgphAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // Rows open the news detail using newsId rather than id.
                bundle.putString("id", listBeans.get(position).newsId);
                ActivitySwitcher.startFragment(getActivity(), ZiXunDetailFra.class, bundle);
            }
        });

        // Triggers onRefresh from code so the first page loads on entry.
        refreshLayout.startRefresh();

        ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // thirdLink is null until a reply with an ad image sets it, so taps before that
                // are ignored.
                if (thirdLink == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("url", thirdLink);
                bundle.putString("title", "");
                ActivitySwitcher.startFragment(act, WebFra.class, bundle);
            }
        });


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // With Monday as the first day, setting Sunday lands on the end of the current week: on a
        // Wednesday the label shows the coming Sunday, and on a Sunday it shows that same day.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        //设置每个星期的第一天为星期一
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        //设置当前时间
        calendar.setTimeInMillis(System.currentTimeMillis());
        //取本周的星期日
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        tvTime.setText("本周排名截止到 "+simpleDateFormat.format(calendar.getTime())+" 24点整");

    }

    private String thirdLink;

    private void getRankingList() {
        Map<String, Object> map = new HashMap<>();
        // The request carries only the command, so page affects only how the reply is merged, not
        // which rows come back.
        map.put("cmd", "weekRanking");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Replies after the view is destroyed are dropped, since the bound views are null
                // by then.
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(Response response, ResultBean result) {
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

                if (!StringUtil.isEmpty(result.getTotalPage()))
                    totalPage = Integer.parseInt(result.getTotalPage());

                // Page 1 clears before appending, so a refresh replaces rows instead of
                // duplicating them.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(result.getDataList())) {
                    listBeans.addAll(result.getDataList());
                    adapter.notifyDataSetChanged();
                }

                // Each reply decides the ad again: with an image it loads the image and stores the
                // link, otherwise it hides the view and thirdLink keeps its old value.
                if (!StringUtil.isEmpty(result.bottomAdImage)) {
                    PicassoUtil.setImag(mContext, result.bottomAdImage, ivAd);
                    thirdLink = result.thirdLink;
                } else {
                    ivAd.setVisibility(View.GONE);
                }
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
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, which is why the callbacks check getView first.
        unbinder.unbind();
    }
}
