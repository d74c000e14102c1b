/*
 * Shows one category's news as a paged, pull-to-refresh list or, when the isOpen argument is "0",
 * a purchase panel where the user picks a number of days and pays. initView reads the arguments,
 * chooses which panel is visible, wires the clicks and the refresh layout, and then loads page 1.
 * getRecommendList posts a newsList request for nowPage; a success replaces the list on page 1 and
 * appends on later pages, and also fills two ad images whose links the ad clicks open. Pay posts
 * openEncryption, keeps the returned orderNum and opens PayOrderFra; a BuySuccessMessage with that
 * order number then swaps the panel for the list.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ZiXunAdapter;
import lxkj.com.o2o.bean.BuySuccessMessage;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.utils.DecimalUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * userId, mOkHttpHelper and the initView and rootLayout hooks come from the CachableFrg chain.
 */
public class ZiXunListFra extends CachableFrg implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.ivReduce)
    ImageView ivReduce;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.btnPay)
    Button btnPay;
    /**
     * This is the same list object the adapter holds, so clear, addAll and notifyDataSetChanged
     * update the screen; assigning a new list would detach it.
     */
    private List<DataListBean> listBeans;

    ZiXunAdapter ziXunAdapter;
    /**
     * A 1-based page number, raised before a load-more request and lowered again when that request
     * fails.
     */
    private int nowPage = 1;
    /**
     * Taken from the last successful response; load-more stops once nowPage reaches it.
     */
    private int totalPage = 1;
    /**
     * The chosen number of days, never below 1 because ivReduce stops there; the price sent is
     * money times day.
     */
    private int day = 1;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    @BindView(R.id.ivAd1)
    ImageView ivAd1;
    private String bottomAdImage;
    private String bottomAdImage1;
    @BindView(R.id.llSf)
    LinearLayout llSf;
    @BindView(R.id.tvXy)
    TextView tvXy;
    @BindView(R.id.sfScrollView)
    NestedScrollView sfScrollView;

    /**
     * The per-day price string from the arguments, shown in tvMoney and multiplied by day when
     * paying.
     */
    private String money;
    private String id;
    /**
     * Only "0" shows the purchase panel; null or any other value shows the list.
     */
    private String isOpen;
    /**
     * Set only when a response carries bottomAdImage; while it is null, an ivAd click does
     * nothing.
     */
    private String thirdLink;
    private String thirdLink1;
    /**
     * Set when openEncryption succeeds and compared with each BuySuccessMessage.
     */
    private String orderNum;

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so events keep arriving while the view is
        // cached off screen.
        EventBus.getDefault().register(this);
        // The fragment must be started with arguments; without them getArguments() is null and
        // this line throws.
        id = getArguments().getString("id");
        isOpen = getArguments().getString("isOpen");
        money = getArguments().getString("money");
        if (isOpen != null && isOpen.equals("0")) {
            llSf.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            // For example, money "5" shows "¥5/天".
            tvMoney.setText("¥" + money + "/天");
        } else {
            llSf.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        ivAdd.setOnClickListener(this);
        ivReduce.setOnClickListener(this);
        ivAd.setOnClickListener(this);
        ivAd1.setOnClickListener(this);
        btnPay.setOnClickListener(this);
        tvXy.setOnClickListener(this);

        // The list must exist before the adapter, which keeps a reference to it.
        listBeans = new ArrayList<>();
        ziXunAdapter = new ZiXunAdapter(getContext(), listBeans);
        refreshLayout.setEnableRefresh(true);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setAdapter(ziXunAdapter);

        ziXunAdapter.setOnItemClickListener(new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle = new Bundle();
                // The index comes from the adapter and points into listBeans; only the item's id
                // is passed to the detail page.
                bundle.putString("id", listBeans.get(i).id);
                ActivitySwitcher.startFragment(getActivity(), ZiXunDetailFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Load-more may have been turned off at the last page, so a refresh turns it back
                // on before starting again from page 1.
                refreshLayout.setEnableLoadmore(true);
                nowPage = 1;
                getRecommendList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // With totalPage 3, two load-mores fetch pages 2 and 3; the third stops the
                // spinner and disables load-more.
                if (nowPage < totalPage) {
                    ++nowPage;
                    getRecommendList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });

        // The list loads even when the purchase panel is showing, so it is already filled when a
        // purchase reveals it.
        getRecommendList();
    }

    private void getRecommendList() {
        Map<String, Object> map = new HashMap();
        map.put("cmd", "newsList");
        // uid is sent only when userId is not empty.
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("categoryId", id);
        map.put("nowPage", nowPage);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map,
                new BaseCallback<ResultBean>() {

                    @Override
                    public void onFailure(Request request, Exception e) {
                        // Rolling back means the next load-more asks for the failed page again;
                        // page 1 is never lowered.
                        if (nowPage > 1) nowPage--;
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // A missing image hides the ad view with GONE; later responses set the
                        // picture but do not make the view visible again.
                        if (resultBean.bottomAdImage != null) {
                            bottomAdImage = resultBean.bottomAdImage;
                            PicassoUtil.setImag(getContext(), bottomAdImage, ivAd);
                            thirdLink = resultBean.thirdLink;
                        }else {
                            ivAd.setVisibility(View.GONE);
                        }
                        if (resultBean.bottomAdImage1 != null) {
                            bottomAdImage1 = resultBean.bottomAdImage1;
                            PicassoUtil.setImag(getContext(), bottomAdImage1, ivAd1);
                            thirdLink1 = resultBean.thirdLink1;
                        }else {
                            ivAd1.setVisibility(View.GONE);
                        }

                        // The spinners stop before parsing, so a bad totalPage below still ends
                        // the refresh animation.
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                        // totalPage arrives as a string; a null or non-numeric value makes
                        // parseInt throw, and the list is then left unchanged.
                        totalPage = Integer.parseInt(resultBean.totalPage);

                        // Page 1 replaces the items, so a refresh does not repeat old entries;
                        // later pages are appended.
                        if (nowPage == 1) {
                            listBeans.clear();
                        }
                        listBeans.addAll(resultBean.getDataList());
                        ziXunAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, int errorNum, Exception e) {
                        if (nowPage > 1) nowPage--;
                        refreshLayout.finishRefreshing();
                        refreshLayout.finishLoadmore();
                    }

                    @Override
                    public void onResponse(Response response) {
                    }
                });
    }


    @Override
    protected int rootLayout() {
        return R.layout.fra_list_zx;
    }

    /**
     * Clicks from all six views wired in initView are dispatched here by view id.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ivReduce:
                if (day > 1) {
                    --day;
                }
                // tvNum is updated even at the floor of 1, so it always matches day.
                tvNum.setText("" + day);
                break;
            case R.id.ivAdd:
                ++day;
                tvNum.setText("" + day);
                break;
            case R.id.btnPay:
                openEncryption();
                break;
            case R.id.ivAd:
                if (thirdLink != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", thirdLink);
                    bundle.putString("title", "");
                    ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
                }
                break;
            case R.id.ivAd1:
                if (thirdLink1 != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", thirdLink1);
                    bundle.putString("title", "");
                    ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
                }
                break;
            case R.id.tvXy: {
                Bundle bundle = new Bundle();
                // The agreement link is the fixed Url.ZXXY, shown in WebFra with an empty title.
                bundle.putString("url", Url.ZXXY);
                bundle.putString("title", "");
                ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
                break;
            }

        }
    }

    /**
     * Posts the category, days and a payMoney equal to money times day, computed by DecimalUtil
     * with scale 2; for example 9.9 per day for 3 days gives 29.7.
     */
    private void openEncryption() {
        Map<String, Object> map = new HashMap();
        map.put("cmd", "openEncryption");
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("categoryId", id);
        map.put("days", "" + day);
        map.put("payMoney", DecimalUtil.multiplyWithScale(money, "" + day, 2).toString());

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map,
                new SpotsCallBack<ResultBean>(getContext()) {

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        Bundle bundle = new Bundle();
                        // Kept so onMessageEvent can recognize the success event for this order.
                        orderNum = resultBean.orderNum;
                        bundle.putString("orderNum", resultBean.orderNum);
                        // The payment screen shows the server's totalMoney and balance, not the
                        // locally computed payMoney.
                        bundle.putString("money", resultBean.totalMoney);
                        bundle.putString("balance", resultBean.balance);

                        // PAYTYPE is a shared static set before PayOrderFra starts, and it stays
                        // set until other code overwrites it.
                        AppConsts.PAYTYPE = 4;
                        ActivitySwitcher.startFragment(getActivity(), PayOrderFra.class, bundle);
                    }

                    // Errors leave the panel and orderNum as they were.
                    @Override
                    public void onError(Response response, int errorNum, Exception e) {
                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // CachableFrg hands back the same view each time, so the fields stay bound to it: a news
        // answer may arrive while the page is off screen.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Holds the binding made in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread, where view changes must happen; events for other orders, or
     * any event before an order exists, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BuySuccessMessage message) {
        if (orderNum != null && orderNum.equals(message.orderNum)) {
            llSf.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not in onDestroyView, matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }
}
