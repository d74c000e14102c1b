/*
 * Shows a pageable, filterable list of activities in one category and opens an item's detail
 * screen on tap. initView reads the category id from the arguments, wires the adapter to the
 * shared listBeans and starts a refresh. The refresh listener resets nowPage to 1, and load-more
 * advances it while it is below totalPage; both then call getList. getList posts the category, the
 * page and any city and start-day filters, then replaces the list on page 1 or appends to it on
 * later pages. Picking a day, picking a city or clearing both filters stores the new filter and
 * triggers another refresh from page 1.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HuDongAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.utils.DateUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.view.CityChooseDialog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 活动列表
 */
public class HuDongListFra extends CachableFrg implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    HuDongAdapter huDongAdapter;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvSelect)
    TextView tvSelect;

    /**
     * Owned here and shared by reference with the adapter, so it is changed in place and each
     * change is followed by notifyDataSetChanged.
     */
    private List<DataListBean> listBeans;
    /**
     * nowPage is the one-based page last requested; totalPage comes from the latest successful
     * response and caps load-more.
     */
    private int nowPage = 1;
    private int totalPage = 1;
    private String id;
    /**
     * Null or empty means no filter, and getList then leaves that key out of the request.
     */
    private String selectCity, beginTime;

    @Override
    protected int rootLayout() {
        return R.layout.fra_hd_list_main;
    }

    @Override
    protected void initView() {
        // The category id passed in by the caller; it is sent as categoryId on every request.
        id = getArguments().getString("id");
        listBeans = new ArrayList<>();
        huDongAdapter = new HuDongAdapter(getContext(), listBeans, "1");
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(huDongAdapter);
        huDongAdapter.setOnItemClickListener(new HuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", listBeans.get(position).id);
                // Sets the shared type to 0 before opening the detail screen; HuDongPayedListFra
                // later sends this value as its type parameter.
                AppConsts.HDTYPE = 0;
                ActivitySwitcher.startFragment(getActivity(), HuDongDetailFra.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Re-enables load-more, which the branch below turns off once the last page has
                // been reached.
                refreshLayout.setEnableLoadmore(true);
                nowPage = 1;
                getList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: with totalPage 3 and nowPage 2, this asks for page 3; on the next pull
                // nowPage equals totalPage, so loading stops and stays disabled until the next
                // refresh.
                if (nowPage < totalPage) {
                    ++nowPage;
                    getList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        tvCity.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        tvSelect.setOnClickListener(this);
        // Loads page 1 as soon as the view is set up, through onRefresh above.
        refreshLayout.startRefresh();
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "interactiveList");
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        if (!StringUtil.isEmpty(beginTime)) {
            // The picked day, as "yyyy-MM-dd".
            params.put("beginTime", beginTime);
        }
        if (!StringUtil.isEmpty(selectCity)) {
            params.put("city", selectCity);
        }
        params.put("type", "0");
        params.put("categoryId", id);
        params.put("nowPage", nowPage);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new BaseCallback<ResultBean>() {

            @Override
            public void onFailure(Request request, Exception e) {
                // Rolls back the page that failed so the next load-more asks for it again; a
                // failed request for page 3 leaves nowPage at 2. Page 1 is never lowered.
                if (nowPage > 1) nowPage--;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // The server must send totalPage as an integer string.
                totalPage = Integer.parseInt(resultBean.totalPage);
                // Page 1 replaces the list, so a refresh or a changed filter keeps no rows from
                // the old query; later pages are appended.
                if (nowPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.getDataList());
                huDongAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Same rollback as in onFailure.
                if (nowPage > 1) nowPage--;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    private void chooseTime() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker range runs from ten years before today to two years after, on today's month
        // and day; only the date fields are set.
        startDate.set(DateUtil.getYear() - 10, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endDate.set(DateUtil.getYear() + 2, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        TimePickerView timePickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onTimeSelect(Date date, View v) {
                String data = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd");
                // Stores the day as the filter, shows it in the label and reloads from page 1.
                beginTime = data;
                tvTime.setText("活动时间：" + data);
                refreshLayout.startRefresh();
            }
        })
                .setCancelColor(R.color.txt_lv1)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(0xff998cf5)//选中字体颜色
                .setTitleBgColor(0xffffffff)//标题背景颜色
                .setSubmitColor(0xff998cf5)
                .setDate(selectedDate)//选中时间
                .setType(new boolean[]{true, true, true, false, false, false})  //分别代表 年月日时分秒显示 ，false不显示
                .build();
        timePickerView.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvTime:
                chooseTime();
                break;
            case R.id.tvCity:
                // Only the city from the dialog is kept; the province argument is ignored.
                new CityChooseDialog(getContext(), "城市", new CityChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(String pr, String city) {
                        selectCity = city;
                        tvCity.setText("城市：" + city);
                        refreshLayout.startRefresh();
                    }
                }, false).show();
                break;
            case R.id.tvSelect:
                // Resets both filters to none and their labels to unrestricted, then reloads from
                // page 1.
                selectCity = null;
                beginTime = null;
                tvTime.setText("活动时间：不限");
                tvCity.setText("城市：不限");
                refreshLayout.startRefresh();
                break;
        }
    }
}
