/*
 * Cancels the order whose id arrives in the arguments. The screen loads a list of reasons from the
 * server, lets the user tap one, and posts the cancellation with that reason's title. On success
 * it broadcasts EVT_DOORDER and finishes the activity. A request error leaves the screen as it is.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ReasonAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 取消订单
 */

public class CancelOrderFra extends TitleFragment {

    @BindView(R.id.lvReason)
    ListView lvReason;
    @BindView(R.id.btnConfirm)
    TextView btnConfirm;

    private String orderId;
    Unbinder unbinder;
    /**
     * Created once in initView and shared with the adapter, so the reason-list callback fills the
     * same list the ListView draws.
     */
    private List<DataListBean> listBeans;
    private ReasonAdapter adapter;
    /**
     * Title of the last tapped reason. It stays null until a tap, and the confirm button refuses
     * to cancel while it is null.
     */
    private String reason;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_cancle_order, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new ReasonAdapter(mContext, listBeans);
        lvReason.setAdapter(adapter);

        orderId = getArguments().getString("orderId");

        lvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The reason is looked up by tap position in listBeans, which matches the
                // adapter's rows because both hold the same list.
                reason = listBeans.get(i).title;
                adapter.setChoose(i);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null reason is rejected. Once any item has been tapped, cancelOrder runs
                // on every press.
                if (reason != null) {
                    cancelOrder();
                } else {
                    ToastUtil.show("请选择取消原因！");
                }
            }
        });

        // Requested last, after the adapter is attached, so arriving reasons can be shown by
        // notifyDataSetChanged.
        getReasonList();
    }

    private void getReasonList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "reasonList");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // An empty or missing list leaves the ListView empty and skips the refresh.
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    listBeans.addAll(resultBean.getDataList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void cancelOrder() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "cancelOrder");
        map.put("orderId", orderId);
        map.put("reason", reason);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Listeners on eventCenter learn that an order changed before the activity is
                // finished.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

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
        return "取消订单";
    }
}
