/*
 * Searches the user's orders by keyword and pages the matches into a list shared with
 * OrderListAdapter. A search action on the keyboard stores the keyword and starts the refresh
 * layout, whose refresh and load-more callbacks call search with page reset to 1 or advanced.
 * Switching the radio group changes yjType, empties the list and searches again if a keyword is
 * set. Row buttons map the order's status and the chosen side to a server action or another
 * screen. Each successful action sends EVT_DOORDER, which this fragment also listens for to reload
 * the first page.
 */
package lxkj.com.o2o.ui.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioGroup;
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
import lxkj.com.o2o.adapter.OrderListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.ApplyKpAct;
import lxkj.com.o2o.ui.activity.OrderDetailAct;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.map.LocationMapFra;
import lxkj.com.o2o.ui.fragment.order.OrderEvaluateFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索订单: the user's orders (消费 yjType "0" or 收入 yjType "1", all statuses) that match a
 * keyword, with cmd orderList plus "keyword". Rows act as in OrderListFra.
 */
public class OrderSearchFra extends TitleFragment {
    @BindView(R.id.etKeywords)
    EditText etKeywords;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;

    OrderListAdapter adapter;
    private List<DataListBean> listBeans;
    /**
     * The side sent with every search and given to the adapter; it changes only through the radio
     * group.
     */
    private String yjType = "0";
    private String keyword;
    /**
     * page is the last requested page, and totalPage is taken from each answer that carries one.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_search, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Registered here and unregistered in onDestroyView, so order actions from any screen can
        // refresh these results.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        listBeans = new ArrayList<>();
        // The adapter shares listBeans, so the search results are added to this list in place.
        adapter = new OrderListAdapter(getContext(), listBeans, yjType);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 and re-enables load-more, which the last page
                // turned off.
                page = 1;
                search();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 3, pulling up on page 3 disables load-more and sends
                // nothing.
                if (page >= totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                search();
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank text only shows a toast, so an earlier keyword stays in effect.
                    if (StringUtil.isEmpty(etKeywords.getText().toString().trim())) {
                        ToastUtil.show("请输入搜索内容");
                    } else {
                        keyword = etKeywords.getText().toString().trim();
                        // Starting the refresh calls onRefresh, which runs search for page 1.
                        refreshLayout.startRefresh();
                    }
                    return true;
                }
                return false;
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rbSr counts as the buyer side "0".
                yjType = checkedId == R.id.rbSr ? "1" : "0";
                adapter.setYjType(yjType);
                // Rows of the old side are cleared at once; with no keyword yet, the list simply
                // stays empty.
                listBeans.clear();
                adapter.notifyDataSetChanged();
                if (keyword != null) {
                    refreshLayout.startRefresh();
                }
            }
        });

        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderId);
                bundle.putString("status", listBeans.get(position).status);
                // The detail screen gets the side currently selected, not the side of the last
                // search.
                bundle.putString("yjType", yjType);
                ActivitySwitcher.start(getActivity(), OrderDetailAct.class, bundle);
            }
        });
        adapter.setOnButtonClickListener(new OrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnLeftClick(int position) {
                onButton(listBeans.get(position), true);
            }

            @Override
            public void OnRightClick(int position) {
                onButton(listBeans.get(position), false);
            }
        });
    }

    /**
     * The action of a row button, the same as OrderListFra's for that status, role and side.
     */
    private void onButton(DataListBean bean, boolean left) {
        // yjType "0" is the buyer side. Any status, side and button not handled below does
        // nothing.
        boolean buyer = yjType.equals("0");
        Bundle bundle = new Bundle();
        switch (bean.status) {
            case "2"://待接单
                if (!buyer) {
                    if (left) {
                        // The cancel is sent with an empty "reason".
                        orderAction("cancelOrder", bean.orderId, "reason", "");
                    } else {
                        orderAction("agreeToOrder", bean.orderId, null, null);
                    }
                }
                break;
            case "3"://待服务
                if (!left) {
                    if (buyer) {
                        bundle.putSerializable("bean", bean);
                        ActivitySwitcher.startFragment(getActivity(), LocationMapFra.class, bundle);
                    } else {
                        orderAction("applyAcceptance", bean.orderId, null, null);
                    }
                }
                break;
            case "4"://待确认
                if (buyer && !left) {
                    orderAction("confirmOrder", bean.orderId, null, null);
                }
                break;
            case "5"://待评价
                if (buyer) {
                    if (left) {
                        applyKp(bean);
                    } else {
                        bundle.putSerializable("bean", bean);
                        ActivitySwitcher.startFragment(getActivity(), OrderEvaluateFra.class, bundle);
                    }
                }
                break;
            case "6"://已完成
                if (buyer && !left) {
                    applyKp(bean);
                }
                break;
            case "8"://退款中
                if (!buyer) {
                    // Example: the left button sends type "1" and the right button type "0".
                    orderAction("agreeOrRefuseRefund", bean.orderId, "type", left ? "1" : "0");
                }
                break;
        }
    }

    private void applyKp(DataListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", bean.orderId);
        bundle.putString("orderNum", bean.orderNum);
        bundle.putString("price", bean.price);
        // type is always "0" from this screen.
        bundle.putString("type", "0");
        ActivitySwitcher.start(getActivity(), ApplyKpAct.class, bundle);
    }

    /**
     * Sends an order action {cmd, orderId[, key: value]}; success sends EVT_DOORDER.
     */
    private void orderAction(String cmd, String orderId, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", cmd);
        map.put("orderId", orderId);
        if (key != null) {
            map.put(key, value);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Listeners registered for this event, this fragment among them, reload their
                // lists.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 搜索订单
     */
    private void search() {
        // With no user or no keyword, the spinner is stopped and no request is sent.
        if (StringUtil.isEmpty(userId) || keyword == null) {
            refreshLayout.finishRefreshing();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "orderList");
        map.put("uid", userId);
        map.put("ejType", "0");
        map.put("yjType", yjType);
        map.put("keyword", keyword);
        // The page is sent as a string.
        map.put("nowPage", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // totalPage keeps its previous value when the answer has none.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the list, and later pages append to it.
                if (page == 1) {
                    listBeans.clear();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                } else if (page == 1) {
                    ToastUtil.show("没有找到相关订单");
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Every outcome ends both spinners, so the layout never stays in its loading
                // state.
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            case EVT_DOORDER:
                // Without a keyword there is nothing to reload.
                if (keyword != null) {
                    refreshLayout.startRefresh();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView before the views are released.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "搜索订单";
    }
}
