/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh, filtered by a radio
 * group. The right-hand title button clears all messages, and tapping a message opens a screen
 * chosen by its type. A change in the radio group sets the type filter and restarts the refresh,
 * which resets page to 1. getMessageList then sends that type with the page and replaces or
 * appends rows in listBeans. Tapping an item first starts a read request through readMessage, then
 * opens WebFra, ServiceDetailFra or HuDongDetailFra. clearMessageList empties the local list only
 * after the server replies with success.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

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
import lxkj.com.o2o.actlink.NaviRightListener;
import lxkj.com.o2o.adapter.MessageAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.service.ServiceDetailFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 消息
 */
public class MessageFra extends TitleFragment implements NaviRightListener {
    @BindView(R.id.rbAll)
    RadioButton rbAll;
    @BindView(R.id.rbSystem)
    RadioButton rbSystem;
    @BindView(R.id.rbFw)
    RadioButton rbFw;
    @BindView(R.id.rbHd)
    RadioButton rbHd;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    Unbinder unbinder;

    MessageAdapter adapter;
    /**
     * Shared by reference with the adapter; the list calls, the click handler and readMessage all
     * index into it.
     */
    private List<DataListBean> listBeans;

    /**
     * Filter sent as "type": null for the rbAll button, otherwise "1", "2" or "3" for the other
     * three buttons. It starts as null, the same as rbAll.
     */
    private String type;
    private int page = 1;
    /**
     * Starts at 1, so load-more is blocked until the first reply reports totalPage.
     */
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_message, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        listBeans = new ArrayList<>();
        adapter = new MessageAdapter(getContext(), listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1 under the current type and turns load-more back on.
                page = 1;
                getMessageList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 4 and page 4, the pull disables load-more and sends no
                // request.
                if (page >= totalPage) {
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getMessageList();
            }
        });
        adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // readMessage only starts the request; its callback updates the row later,
                // independent of the navigation below.
                readMessage(position);
                // Type "0" opens contentUrl in WebFra only when it is non-empty. Types "1" and "2"
                // pass commonId as "id" to ServiceDetailFra and HuDongDetailFra. Any other type
                // opens nothing.
                switch (listBeans.get(position).type) {
                    case "0":
                        if (!StringUtil.isEmpty(listBeans.get(position).contentUrl)) {
                            bundle.putString("url", listBeans.get(position).contentUrl);
                            bundle.putString("title",listBeans.get(position).getTitle());
                            ActivitySwitcher.startFragment(act,WebFra.class,bundle);

                        }
                        break;
                    case "1":
                        bundle.putString("id", listBeans.get(position).commonId);
                        ActivitySwitcher.startFragment(act, ServiceDetailFra.class, bundle);
                        break;
                    case "2":
                        bundle.putString("id", listBeans.get(position).commonId);
                        // Sets the shared static AppConsts.HDTYPE to 0 before starting
                        // HuDongDetailFra.
                        AppConsts.HDTYPE = 0;
                        ActivitySwitcher.startFragment(act, HuDongDetailFra.class, bundle);
                        break;
                }
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id not listed here leaves type unchanged but still triggers the refresh
                // below.
                switch (checkedId) {
                    case R.id.rbAll:
                        type = null;
                        break;
                    case R.id.rbSystem:
                        type = "1";
                        break;
                    case R.id.rbFw:
                        type = "2";
                        break;
                    case R.id.rbHd:
                        type = "3";
                        break;
                }
                // startRefresh runs onRefresh, which resets page to 1, so a new filter always
                // starts from the first page.
                refreshLayout.startRefresh();
            }
        });

        // Initial load, with type still null.
        refreshLayout.startRefresh();
    }

    /**
     * 消息列表
     */
    private void getMessageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "messageaList");
        map.put("uid", userId);
        // When type is null, the map holds a null value under "type".
        map.put("type", type);
        map.put("nowPage", page + "");

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // totalPage is replaced only when the reply carries a non-empty value.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 drops old rows first, so switching filters does not mix results from two
                // types.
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
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * 清空消息
     */
    private void clearMessageList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "clearMessageList");
        map.put("uid", userId);

        // Only a successful reply clears listBeans; on error nothing changes and no message is
        // shown.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("已清空");
                listBeans.clear();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 标记单条消息已读
     */
    private void readMessage(int position) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updateMsgStatus");
        map.put("id", listBeans.get(position).getId());

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // After the server replies with success, the row at that position gets status "1"
                // and the list is redrawn.
                listBeans.get(position).status = "1";
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        clearMessageList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "消息";
    }

    @Override
    public int rightText() {
        // Resource id of the right-hand title text; clicks on it arrive in onRightClicked.
        return R.string.clear;
    }
}
