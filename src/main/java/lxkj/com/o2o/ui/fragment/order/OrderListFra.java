/*
 * Shows one paged list of orders, filtered by the "status" and "yjType" arguments, and lets the
 * user act on each order. initView builds the adapter and calls startRefresh; the refresh listener
 * resets page to 1 and calls getMasterOrderList, and load-more raises page until it reaches
 * totalPage. The buttons on an item pick an action from the item's status and yjType, either
 * opening another screen or posting a command. Each command's success broadcasts EVT_DOORDER, and
 * onEvent answers any EVT_DOORDER, from this or another instance, by reloading from page 1.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.OrderListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.OrderNumEvent;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.ApplyKpAct;
import lxkj.com.o2o.ui.activity.OrderDetailAct;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.map.LocationMapFra;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.TellUtil;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

//订单=已参与/待接单/待服务/待确认/退款/售后
public class OrderListFra extends CachableFrg {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The adapter and listBeans share one list instance that is changed in place, so the adapter
     * must be notified after each change.
     */
    OrderListAdapter adapter;
    List<DataListBean> listBeans;

    /**
     * Both defaults are replaced in initView by the "status" and "yjType" arguments and are sent
     * with every list request.
     */
    private String ejType = "1";
    private String yjType = "";

    /**
     * page is the page last requested; totalPage comes from the last successful response and caps
     * load-more.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Number dialled once CALL_PHONE is granted; pmsCallPhoneSuccess skips dialling while it is
     * empty.
     */
    private String phone;

    @Override
    protected int rootLayout() {
        return R.layout.layout_recyclerview;
    }

    @Override
    protected void initView() {
        // Paired with the unregistration in onDestroy.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);

        listBeans = new ArrayList<>();
        // The tab's status is sent as ejType; yjType also goes to the adapter and decides which
        // item buttons act.
        ejType = getArguments().getString("status");
        yjType = getArguments().getString("yjType");
        adapter = new OrderListAdapter(getContext(), listBeans, yjType);
        // A one-column grid, which lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        refreshLayout.setBackgroundColor(getResources().getColor(R.color.space));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {

                // Refresh always restarts from page 1 and turns load-more back on if onLoadMore
                // disabled it on the last page.
                page = 1;
                getMasterOrderList();
                refreshLayout.setEnableLoadmore(true);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 3 and page 3 no request is made, and load-more stays off
                // until the next pull-to-refresh.
                if (page >= totalPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getMasterOrderList();
            }
        });

        adapter.setOnItemClickListener(new OrderListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Passes the item's own status, which may differ from the tab's filter value,
                // together with this list's yjType.
                Bundle bundle = new Bundle();
                bundle.putString("orderId", listBeans.get(position).orderId);
                bundle.putString("status", listBeans.get(position).status);
                bundle.putString("yjType", yjType);
                ActivitySwitcher.start(getActivity(), OrderDetailAct.class, bundle);
            }
        });
        adapter.setOnButtonClickListener(new OrderListAdapter.OnButtonClickListener() {
            @Override
            public void OnLeftClick(int position) {
                // Left button: each case acts for only one yjType value; any other status or
                // yjType combination does nothing.
                switch (listBeans.get(position).status) {
                    case "2"://待服务
                        if (yjType.equals("1")) {
                            cancelOrder(listBeans.get(position).orderId);
                        }
                        break;
                    case "5"://已参与
                        if (yjType.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", listBeans.get(position).orderId);
                            bundle.putString("orderNum", listBeans.get(position).orderNum);
                            bundle.putString("price", listBeans.get(position).price);
                            // Same ApplyKpAct start as status "6" on the right button.
                            bundle.putString("type", "0");
                            ActivitySwitcher.start(getActivity(), ApplyKpAct.class, bundle);
                        }
                        break;
                    case "8":
                        if (yjType.equals("1")) {
                            // For a status "8" order the left button sends type "1" and the right
                            // button sends type "0".
                            agreeOrRefuseRefund(listBeans.get(position).orderId, "1");
                        }
                        break;


                }
            }

            @Override
            public void OnRightClick(int position) {
                // Right button: status "3" is the only case with an action for both yjType values.
                switch (listBeans.get(position).status) {
                    case "2"://待服务
                        if (yjType.equals("1")) {
                            agreeToOrder(listBeans.get(position).orderId);
                        }
                        break;
                    case "3"://待确认
                        if (yjType.equals("0")) {
                            Bundle bundle = new Bundle();
                            // LocationMapFra receives the whole item under "bean".
                            bundle.putSerializable("bean", listBeans.get(position));
                            ActivitySwitcher.startFragment(getActivity(), LocationMapFra.class, bundle);
                        } else {
                            applyAcceptance(listBeans.get(position).orderId);
                        }
                        break;
                    case "4":
                        if (yjType.equals("0")) {
                            confirmOrder(listBeans.get(position).orderId);
                        }
                        break;
                    case "5"://已参与
                        if (yjType.equals("0")) {
                            Bundle bundle = new Bundle();
                            // OrderEvaluateFra reads this item back from the "bean" argument for
                            // its name, category, avatar and orderId.
                            bundle.putSerializable("bean", listBeans.get(position));
                            ActivitySwitcher.startFragment(getActivity(), OrderEvaluateFra.class, bundle);
                        }
                        break;
                    case "6":
                        if (yjType.equals("0")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", listBeans.get(position).orderId);
                            bundle.putString("orderNum", listBeans.get(position).orderNum);
                            bundle.putString("price", listBeans.get(position).price);
                            bundle.putString("type", "0");
                            ActivitySwitcher.start(getActivity(), ApplyKpAct.class, bundle);
                        }
                        break;
                    case "8":
                        if (yjType.equals("1")) {
                            agreeOrRefuseRefund(listBeans.get(position).orderId, "0");
                        }
                        break;
                }
            }
        });

        // Starts the first load through the refresh listener, so it must come after the listener
        // is set.
        refreshLayout.startRefresh();
    }

    /**
     * @method 订单列表
     */
    private void getMasterOrderList() {

        // Without a user id no request is made; only the refresh spinner is stopped.
        if (StringUtil.isEmpty(userId)) {
            refreshLayout.finishRefreshing();
            return;
        }

        Map map = new HashMap();
        map.put("cmd", "orderList");
        map.put("uid", userId);
        map.put("ejType", ejType);
        map.put("yjType", yjType);
        // Sent as text, e.g. "2" for the second page.
        map.put("nowPage", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {


            @Override
            public void onFailure(Request request, Exception e) {
                // Undoes the increment made by onLoadMore so the next load-more asks for the same
                // page again; a failed page 2 leaves page at 1.
                if (page > 1) page--;

                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

            }


            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The three counts from each response are posted as an OrderNumEvent to EventBus
                // subscribers before the list is updated.
                EventBus.getDefault().post(new OrderNumEvent(resultBean.getNumber1(), resultBean.getNumber2(), resultBean.getNumber3()));
                // totalPage keeps its previous value when the response leaves it empty.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // Page 1 replaces the list; later pages are appended to it.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as onFailure, here for an error response.
                if (page > 1) page--;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

            }
        });
    }

    /**
     * @param orderId
     * @method 同意接单
     */
    private void agreeToOrder(String orderId) {

        // This and the command methods below post cmd, orderId and their own extra fields. On
        // success they broadcast EVT_DOORDER, which reloads this list and every other registered
        // one; their error handlers do nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "agreeToOrder");
        map.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * @param orderId
     * @method 申请验收
     */
    private void applyAcceptance(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "applyAcceptance");
        map.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * @param orderId
     * @method 确认订单
     */
    private void confirmOrder(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "confirmOrder");
        map.put("orderId", orderId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * @param orderId
     * @method 同意/拒绝退款
     */
    private void agreeOrRefuseRefund(String orderId, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "agreeOrRefuseRefund");
        map.put("orderId", orderId);
        // type comes from the button pressed: "1" from the left button, "0" from the right.
        map.put("type", type);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * @param orderId
     * @method 取消订单
     */
    private void cancelOrder(String orderId) {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "cancelOrder");
        map.put("orderId", orderId);
        // An empty reason is sent.
        map.put("reason", "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean result) {

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    private void checkPmsCallPhone() {
        // Request code 1004 ties this request to pmsCallPhoneSuccess through the permission proxy.
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(1004)
    public void pmsCallPhoneSuccess() {
        if (!StringUtil.isEmpty(phone))
            TellUtil.tell(getContext(), phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions passes the result to OrderListFra$$PermissionProxy before the normal
        // fragment handling runs.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the EVT_DOORDER delivery registered in initView.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent msg) {
        switch (msg.type) {
            case EVT_DOORDER:
                // startRefresh triggers onRefresh, so any order action reloads the list from page
                // 1.
                refreshLayout.startRefresh();
                break;
        }
    }
}
