/*
 * Lets the user add one service item to an existing order. With a wopeId argument it loads that
 * id's goods list into a grid. Tapping a cell posts addOrderGoods with quantity "1", then
 * broadcasts EVT_DOORDER and finishes the activity.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.ClassifyAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 选择服务
 */
public class ChooseServiceFra extends TitleFragment {
    Unbinder unbinder;
    @BindView(R.id.gv)
    GridView gv;
    ClassifyAdapter classifyAdapter;
    List<DataListBean> listBeans;
    /**
     * Sent as the key of the goods-list query. When it is null, no request is made and the grid
     * stays empty.
     */
    private String wopeId;
    private String orderId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_chooseservice, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        orderId = getArguments().getString("orderId");
        wopeId = getArguments().getString("wopeId");

        if (wopeId != null) {
            getGoodsList();
        }
        listBeans = new ArrayList<>();
        classifyAdapter = new ClassifyAdapter(mContext, listBeans);
        gv.setAdapter(classifyAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // Each tap sends one request for the item at that position; there is no selection
                // state.
                addOrderGoods(listBeans.get(i).getId());
            }
        });
    }

    private void getGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getGoodsList");
        map.put("wopeId", wopeId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list adds nothing, but the adapter is still refreshed.
                if (resultBean.getDataList() != null) {
                    listBeans.addAll(resultBean.getDataList());
                }
                classifyAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void addOrderGoods(String goodsId) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addOrderGoods");
        map.put("uid", userId);
        map.put("orderId", orderId);
        map.put("goodsId", goodsId);
        // The quantity is always sent as the string "1".
        map.put("number", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("增加成功！");
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                act.finish();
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
        return "选择服务类型";
    }
}
