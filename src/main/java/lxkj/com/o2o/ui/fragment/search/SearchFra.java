/*
 * Runs a keyword search screen over three result kinds, services, news items and interactions,
 * each with its own list and adapter shown in one RecyclerView. Submitting a keyword from the
 * keyboard or the search button, or picking a kind from the drop-down popup, resets to page 1 and
 * starts the refresh layout. The layout's refresh and load-more callbacks then call searchList
 * with the shared nowPage, keyword and searchType. Each response is added to the list of the kind
 * that was requested, and an ad image appears when a page brings no items. Tapping a row opens the
 * matching detail screen by id.
 */
package lxkj.com.o2o.ui.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import lxkj.com.o2o.adapter.HuDongAdapter;
import lxkj.com.o2o.adapter.ServiceAdapter;
import lxkj.com.o2o.adapter.ZiXunAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.hudong.HuDongDetailFra;
import lxkj.com.o2o.ui.fragment.service.ServiceDetailFra;
import lxkj.com.o2o.ui.fragment.zixun.ZiXunDetailFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 搜索
 */
public class SearchFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivBack)
    ImageView ivBack; //返回
    @BindView(R.id.tvType)
    TextView tvType; //搜索类型
    @BindView(R.id.etSearch)
    EditText etSearch; //搜索框
    @BindView(R.id.ivDelete)
    ImageView ivDelete; //删除搜索框
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tvSearch)
    TextView tvSearch; //搜索
    @BindView(R.id.ivAd)
    ImageView ivAd; //广告

    /**
     * Returned by ButterKnife.bind and released in onDestroyView, after which the bound view
     * fields are null.
     */
    Unbinder unbinder;
    /**
     * Created on the first tap of tvType and reused for every later tap.
     */
    PopupWindow mPopupWindow;
    private String searchType = "0"; //0服务1资讯2互动
    /**
     * 1-based page for the next request: load-more increments it, every new search or type change
     * resets it to 1, and a failed request steps it back.
     */
    private int nowPage = 1;
    /**
     * Page count reported by the server; only a first-page response updates it.
     */
    private int totalPage = 1;
    private String keyword;
    /**
     * Kept per type: a first-page response clears the matching list, and later pages append to it
     * in place before the adapter is notified.
     */
    private List<DataListBean> fwList = new ArrayList<>();
    private List<DataListBean> zxList = new ArrayList<>();
    private List<DataListBean> hdList = new ArrayList<>();
    /**
     * Set together with thirdLink when a response shows the ad; both keep their last values when
     * later responses hide it.
     */
    private String bottomAdImage;
    private String thirdLink;

    ServiceAdapter serviceAdapter;
    ZiXunAdapter ziXunAdapter;
    HuDongAdapter huDongAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_search, container, false);
        // Binding must come before initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        act.hindNaviBar();
        initView();
        return rootView;
    }

    private void initView() {
        serviceAdapter = new ServiceAdapter(getContext(), fwList);
        ziXunAdapter = new ZiXunAdapter(getContext(), zxList);
        huDongAdapter = new HuDongAdapter(getContext(), hdList, "1");

        etSearch.setHint("输入关键字");
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                        nowPage = 1;
                        keyword = etSearch.getText().toString().trim();
                        // startRefresh fires the onRefresh callback below, which sends the
                        // request.
                        refreshLayout.startRefresh();
                    } else {
                        ToastUtil.show("搜索內容不能為空");
                    }
                    return true;
                }
                return false;
            }
        });

        //click
        tvType.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivAd.setOnClickListener(this);

        //refreshLayout
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh always asks for page 1 and turns load-more back on, because reaching the
                // last page turns it off.
                nowPage = 1;
                searchList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: with totalPage 3, load-more at nowPage 2 requests page 3; at nowPage 3
                // it only ends the spinner and disables further load-more.
                if (nowPage < totalPage) {
                    nowPage += 1;
                    searchList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });

        //recyclerView
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The service adapter is attached at start to match the default searchType of "0".
        recyclerView.setAdapter(serviceAdapter);

        ziXunAdapter.setOnItemClickListener(new ZiXunAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //资讯详情
                Bundle bundle = new Bundle();
                // position indexes the list behind the adapter that raised the click, so each
                // listener reads only its own list.
                bundle.putString("id", zxList.get(position).id);
                ActivitySwitcher.startFragment(act, ZiXunDetailFra.class, bundle);
            }
        });

        serviceAdapter.setOnItemClickListener(new ServiceAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //服务详情
                Bundle bundle = new Bundle();
                bundle.putString("id", fwList.get(position).id);
                bundle.putString("matchingMethod",fwList.get(position).matchingMethod);
                ActivitySwitcher.startFragment(act, ServiceDetailFra.class, bundle);
            }
        });

        huDongAdapter.setOnItemClickListener(new HuDongAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                //互动详情
                Bundle bundle = new Bundle();
                bundle.putString("id", hdList.get(position).id);
                // Sets the shared static HDTYPE to 0 before the interaction detail opens.
                AppConsts.HDTYPE = 0;
                ActivitySwitcher.startFragment(act, HuDongDetailFra.class, bundle);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //搜索接口
    private void searchList() {
        // Snapshot taken at send time: if the user switches from "0" to "1" while page 1 of
        // services is loading, the results still go to fwList, not to the news list now on screen.
        final String sent = searchType;
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "searchList");
        // uid is sent only when a user id is present; keyword is whatever was last submitted,
        // including on a type switch.
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("keyword", keyword);
        map.put("nowPage", nowPage);
        map.put("searchType", searchType);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A response can arrive after onDestroyView has nulled the bound views, so the
                // callback stops here once the view is gone.
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Undoes the load-more step so the next attempt asks for the same page again, e.g.
                // a failed page 3 leaves nowPage at 2; page 1 is never lowered.
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (nowPage == 1)
                    totalPage = Integer.parseInt(resultBean.totalPage);
                if (resultBean.dataList != null) {
                    //获取到dataList, filed under the type it was asked for
                    switch (sent) {
                        case "0": //服务
                            if (nowPage == 1) {
                                fwList.clear();
                            }
                            fwList.addAll(resultBean.getDataList());
                            serviceAdapter.notifyDataSetChanged();
                            break;

                        case "1": //资讯
                            if (nowPage == 1) {
                                zxList.clear();
                            }
                            zxList.addAll(resultBean.getDataList());
                            ziXunAdapter.notifyDataSetChanged();
                            break;

                        case "2": //互动
                            if (nowPage == 1) {
                                hdList.clear();
                            }
                            hdList.addAll(resultBean.getDataList());
                            huDongAdapter.notifyDataSetChanged();
                            break;
                    }
                }
                //广告位
                if (ListUtil.isEmpty(resultBean.getDataList()) && resultBean.bottomAdImage != null) {
                    // Reached when the returned list is reported empty and an image is given, e.g.
                    // a search with no hits or a load-more page with zero items; any page with
                    // items hides the ad again.
                    ivAd.setVisibility(View.VISIBLE);
                    bottomAdImage = resultBean.bottomAdImage;
                    PicassoUtil.setImag(getContext(), bottomAdImage, ivAd);
                    thirdLink = resultBean.thirdLink;
                } else {
                    ivAd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                if (getView() == null) return;
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Same page rollback as onFailure, here for an error response.
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onResponse(Response response) {
            }
        });
    }

    //选择菜单
    private void showPopupWindow() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_search, null);
        // The three choices route back to onClick, where each one sets the type and dismisses this
        // window.
        view.findViewById(R.id.tvService).setOnClickListener(this);
        view.findViewById(R.id.tvHd).setOnClickListener(this);
        view.findViewById(R.id.tvZx).setOnClickListener(this);
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        }
        // The popup is anchored just below the type label.
        mPopupWindow.showAsDropDown(tvType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, which is why the network callbacks check getView() first.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack: //返回
                act.finishSelf();

                break;
            case R.id.tvType: //搜索类型
                showPopupWindow();
                break;
            case R.id.ivDelete: //删除搜索框内容
                etSearch.setText("");
                break;
            case R.id.ivSearch: //搜索
                if (!StringUtil.isEmpty(etSearch.getText().toString().trim())) {
                    nowPage = 1;
                    keyword = etSearch.getText().toString().trim();
                    refreshLayout.startRefresh();
                } else {
                    ToastUtil.show("搜索內容不能為空");
                }
                break;
            // Each type choice keeps the current keyword, swaps in the matching adapter so its
            // list is shown, and refreshes page 1 of that type.
            case R.id.tvService: //搜服务

                searchType = "0";
                nowPage = 1;
                tvType.setText("搜服务");
                mPopupWindow.dismiss();
                recyclerView.setAdapter(serviceAdapter);
                refreshLayout.startRefresh();
                break;
            case R.id.tvZx: // 搜资讯
                searchType = "1";
                nowPage = 1;
                tvType.setText("搜资讯");
                mPopupWindow.dismiss();
                recyclerView.setAdapter(ziXunAdapter);
                refreshLayout.startRefresh();
                break;
            case R.id.tvHd: //搜互动
                searchType = "2";
                nowPage = 1;
                tvType.setText("搜互动");
                mPopupWindow.dismiss();
                recyclerView.setAdapter(huDongAdapter);
                refreshLayout.startRefresh();
                break;
            case R.id.tvSearch: //点击搜索
                // This button path takes the raw text without trimming, so text made only of
                // spaces passes here, while the keyboard path rejects it after trimming.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    ToastUtil.show("请输入搜索内容！");
                    return;
                }
                nowPage = 1;
                keyword = etSearch.getText().toString();
                refreshLayout.startRefresh();
                break;
            case R.id.ivAd:
                // Opens the web page only after some response has supplied thirdLink; the title is
                // passed empty.
                if (thirdLink != null) {
                    //webView
                    Bundle bundle = new Bundle();
                    bundle.putString("url", thirdLink);
                    bundle.putString("title", "");
                    ActivitySwitcher.startFragment(getContext(), WebFra.class, bundle);
                }
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "";
    }
}
