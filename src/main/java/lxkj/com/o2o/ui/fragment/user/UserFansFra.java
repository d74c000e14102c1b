/*
 * Shows a searchable, paged list of users tied to the current user, fetched with the guanzhuList
 * command. The type argument selects the mode: it is sent with each request and picks one title
 * when it is "0" and another otherwise. Submitting a search stores the keyword and starts a
 * refresh, and the refresh resets page and calls getList. The response handler replaces or extends
 * listBeans, which the adapter shares. Tapping a row opens UserHomeFra for that user's id.
 */
package lxkj.com.o2o.ui.fragment.user;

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
import lxkj.com.o2o.adapter.FansAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 关注 / 粉丝
 */
public class UserFansFra extends TitleFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Search box. Its trimmed text becomes keyword only when the keyboard search action is
     * pressed.
     */
    @BindView(R.id.etKeywords)
    EditText etKeywords;


    FansAdapter adapter;
    private int page = 1;
    private int totalPage = 1;
    /**
     * Mode sent to the server and used for the title. initView replaces it with the "type"
     * argument.
     */
    private String type = "0";
    /**
     * Keyword sent with every request. It is empty until a search is submitted, and then kept for
     * later refreshes and pages.
     */
    private String keyword = "";
    List<DataListBean> listBeans;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup group, @Nullable final Bundle bundle) {
        rootView = inflater.inflate(R.layout.fra_fans, group, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // A "type" string argument is required, because equals is called on it right below.
        type = getArguments().getString("type");
        if (type.equals("0")){
            act.titleTv.setText("关注");
        }else {
            act.titleTv.setText("粉丝");
        }
        listBeans = new ArrayList<>();
        adapter = new FansAdapter(getContext(),listBeans);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts at page 1 with the current keyword and type, and turns
                // load-more back on.
                page = 1;
                getList();
                refreshLayout.setEnableLoadmore(true);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
                // Example: with totalPage 2 and page 2, load-more ends without a request and stays
                // disabled until the next refresh.
                if (page >= totalPage) {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                    return;
                }
                page++;
                getList();
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Only the keyboard search action is handled. Returning false lets any other
                // action fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A blank box leaves keyword unchanged and shows a toast instead of searching.
                    if (!StringUtil.isEmpty(etKeywords.getText().toString().trim())){
                        page = 1;
                        keyword = etKeywords.getText().toString().trim();
                        // startRefresh runs onRefresh, which sends the request with the new
                        // keyword from page 1.
                        refreshLayout.startRefresh();
                    }else{
                        ToastUtil.show("\u641c\u7d22\u5167\u5bb9\u4e0d\u80fd\u70ba\u7a7a");
                    }
                    return true;
                }
                return false;
            }
        });
        adapter.setOnItemClickListener(new FansAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(final int position) {
                Bundle bundle = new Bundle();
                // position indexes listBeans, the same list the adapter displays, and its id is
                // passed on as "uid".
                bundle.putString("uid",listBeans.get(position).getId());
                ActivitySwitcher.startFragment(getActivity(),UserHomeFra.class,bundle);
            }
        });
        // The first load goes through the refresh animation, so onRefresh fetches page 1.
        refreshLayout.startRefresh();
    }

    private void getList() {
        Map<String,String> map = new HashMap<>();

        map.put("cmd", "guanzhuList");
        map.put("keyword",keyword);
        map.put("uid",userId);
        map.put("type",type);
        map.put("nowPage", "" + page);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(final Response response, final ResultBean bean) {
                // Skips all view work if the view was destroyed while the request was in flight.
                if (getView() == null) return;
                // An empty totalPage keeps the previous value.
                if (!StringUtil.isEmpty(bean.getTotalPage())) {
                    totalPage = Integer.parseInt(bean.getTotalPage());
                }
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // Page 1 clears the old rows first, so a refresh or new search replaces the list.
                if (page==1){
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // Appends this page's rows. This runs for every page, after the clear that only
                // page 1 triggers.
                listBeans.addAll(bean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(final Response response, final int code, final Exception e) {
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                // Undoes the load-more increment so the failed page is requested again next time.
                // Page 1 stays 1.
                if (page > 1) page--;
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base callback runs first, then the same cleanup as onError.
                super.onFailure(request, e);
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
                if (page > 1) page--;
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
        return "粉丝";
    }
}
