/*
 * Shows one category's paged list of entries fetched with the "findMasterList" command, lets the
 * user re-sort it with three header toggles, and opens PushXuQiuFra for a tapped entry. initView
 * reads categoryId and categoryName from the arguments, wires the adapter and the refresh layout,
 * and then calls startRefresh. The refresh layout's onRefresh callback resets to page 1 and calls
 * getRecommendList. Its reply replaces the rows on page 1, appends them on later pages and updates
 * totalPage. A header click changes sortType and restarts the refresh, so every sort change
 * reloads from page 1.
 */
package lxkj.com.o2o.ui.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.FwsListAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class FwsListFra extends CachableFrg implements View.OnClickListener{

    @BindView(R.id.tvJl)
    TextView tvJl;
    @BindView(R.id.ivJl)
    ImageView ivJl;
    @BindView(R.id.llJl)
    LinearLayout llJl;
    @BindView(R.id.tvXyz)
    TextView tvXyz;
    @BindView(R.id.ivXyz)
    ImageView ivXyz;
    @BindView(R.id.llXyz)
    LinearLayout llXyz;
    @BindView(R.id.tvHpl)
    TextView tvHpl;
    @BindView(R.id.ivHpl)
    ImageView ivHpl;
    @BindView(R.id.llHpl)
    LinearLayout llHpl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * Sent as the "type" request field. It starts at "0", and a header click sets "1", "2" or "3",
     * so no header is highlighted until one is tapped.
     */
    private String sortType = "0";  //0默认 1距离  2信用值 3好评率

    FwsListAdapter serviceAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and then
     * announced with notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<DataListBean> listBeans;

    /**
     * nowPage is the page being requested, and totalPage comes from the last successful reply;
     * together they decide in onLoadMore whether another page is fetched.
     */
    private int nowPage = 1;
    private int totalPage = 1;

    private String categoryId;  //分类id
    private String categoryName;  //分类name

    Unbinder unbinder;


    @Override
    protected int rootLayout() {
        return R.layout.fra_fws_list;
    }

    @Override
    protected void initView() {
        // HomeFwsFra sets both keys before adding this page. Without an arguments bundle,
        // getArguments returns null and this line throws.
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");

        listBeans = new ArrayList<>();
        serviceAdapter = new FwsListAdapter(getContext(), listBeans);

        llXyz.setOnClickListener(this);
        llJl.setOnClickListener(this);
        llHpl.setOnClickListener(this);
        //上下拉刷新
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                nowPage = 1;
                refreshLayout.setEnableLoadmore(true);
                getRecommendList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: with totalPage 3, a load-more on page 2 requests page 3; a load-more on
                // page 3 turns load-more off instead of fetching.
                if (nowPage < totalPage) {
                    nowPage = nowPage + 1;
                    getRecommendList();
                } else {
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setAdapter(serviceAdapter);

        // The tapped entry is passed together with this page's category. Position i indexes
        // listBeans directly, which matches the rows because the adapter was built over the same
        // list.
        serviceAdapter.setOnItemClickListener(new FwsListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int i) {
                Bundle bundle=new Bundle();
                bundle.putString("categoryId",categoryId);
                bundle.putString("categoryName",categoryName);
                bundle.putSerializable("service",listBeans.get(i));
                ActivitySwitcher.startFragment(getActivity(),PushXuQiuFra.class,bundle);
            }
        });


        //进入界面就加载数据
        refreshLayout.startRefresh();
    }

    /**
     * Builds the request from the current sortType, nowPage and coordinates, so the callers must
     * set those fields before calling it.
     */
    private void getRecommendList(){
        Map<String,Object> map = new HashMap<>();
        map.put("cmd","findMasterList");
        // uid is added only when userId is non-empty, while categoryId is always put, even when it
        // is null.
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid",userId);
        }
        map.put("categoryId",categoryId);
        if (sortType!=null){
            map.put("type",sortType);
        }

        map.put("nowPage",nowPage);
        // lng and lat are joined with a comma; for example, 120.1 and 30.2 give "120.1,30.2".
        map.put("lngAndLat",lng+","+lat);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Both finish calls run whether a pull-down or a load-more started the request, so
                // the indicator stops either way.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Parsed from the reply's string field on every success, so the load-more limit
                // follows the latest reply.
                totalPage =Integer.parseInt(resultBean.totalPage);
                // Page 1 means a pull-down or a sort change, so the old rows are dropped first;
                // later pages are appended.
                if (nowPage == 1) {
                    listBeans.clear();
                }
                listBeans.addAll(resultBean.getDataList());
                serviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // Undoes the increment made in onLoadMore so that the next load-more asks for the
                // same page again. Example: a failed fetch of page 3 leaves nowPage at 2. Page 1
                // is never lowered.
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (nowPage > 1) nowPage--;
            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each branch ignores a tap on the sort that is already selected. Otherwise it sets the
        // type, restarts the refresh from page 1, colours its own label and arrow with main_color
        // and resets the other two to txt_lv1.
        switch (v.getId()){
            case R.id.llJl:
                if (sortType.equals("1")){
                    break;
                }
                // Set before startRefresh so that the reload built by getRecommendList sends the
                // new type.
                sortType="1";
                refreshLayout.startRefresh();
                tvXyz.setTextColor(getResources().getColor(R.color.txt_lv1));
                ivXyz.setImageResource(R.mipmap.ic_xiala);

                tvJl.setTextColor(getResources().getColor(R.color.main_color));
                ivJl.setImageResource(R.mipmap.ic_xiala_main);

                tvHpl.setTextColor(getResources().getColor(R.color.txt_lv1));
                ivHpl.setImageResource(R.mipmap.ic_xiala);
                break;
            case R.id.llXyz:
                if (sortType.equals("2")){
                    break;
                }
                sortType="2";
                refreshLayout.startRefresh();
                tvXyz.setTextColor(getResources().getColor(R.color.main_color));
                ivXyz.setImageResource(R.mipmap.ic_xiala_main);

                tvJl.setTextColor(getResources().getColor(R.color.txt_lv1));
                ivJl.setImageResource(R.mipmap.ic_xiala);

                tvHpl.setTextColor(getResources().getColor(R.color.txt_lv1));
                ivHpl.setImageResource(R.mipmap.ic_xiala);

                break;
            case R.id.llHpl:
                if (sortType.equals("3")){
                    break;
                }
                sortType="3";
                refreshLayout.startRefresh();
                tvXyz.setTextColor(getResources().getColor(R.color.txt_lv1));
                ivXyz.setImageResource(R.mipmap.ic_xiala);

                tvJl.setTextColor(getResources().getColor(R.color.txt_lv1));
                ivJl.setImageResource(R.mipmap.ic_xiala);

                tvHpl.setTextColor(getResources().getColor(R.color.main_color));
                ivHpl.setImageResource(R.mipmap.ic_xiala_main);
                break;
        }
    }
}
