/*
 * Shows a paged list of comments for one item and lets a logged-in user post a new one. Pages load
 * through getCommentList, driven by the refresh layout: pull-to-refresh restarts at page 1, and
 * load-more advances page until it reaches totalPage. Each response replaces the list on page 1
 * and appends on later pages. Every callback stops early once the view is destroyed. Posting goes
 * through commentTie, which on success broadcasts a reply event and restarts the refresh so the
 * new comment appears.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.CommentAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.KeyboardUtil;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

public class HuDongCommentFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    Unbinder unbinder;


    /**
     * Backing list of commentAdapter. It is changed in place and never replaced, so the adapter
     * keeps seeing the same reference.
     */
    private List<DataListBean> commentList;
    private CommentAdapter commentAdapter;
    /**
     * The page last requested, starting at 1. Load-more increments it before the request, and a
     * failed load steps it back.
     */
    private int page = 1;
    /**
     * Total pages from the last successful response. It keeps its previous value when the response
     * has none.
     */
    private int totalPage = 1;
    /**
     * Item id from the arguments, sent with both the list request and the comment post.
     */
    private String id;

    @Override
    public String getTitleName() {
        return "评论";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_comment_hudong, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        initView();
        return rootView;
    }

    private void initView() {
        id = getArguments().getString("id");

        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext, commentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(commentAdapter);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Load-more may have been disabled after the last page was reached, so a refresh
                // turns it back on before reloading page 1.
                refreshLayout.setEnableLoadmore(true);
                page = 1;
                getCommentList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);

                // For example, with totalPage 3, page goes from 1 to 2 to 3. A fourth pull ends
                // the spinner and disables load-more until the next refresh.
                if (page < totalPage) {
                    page += 1;
                    getCommentList();
                } else {
                    refreshLayout.finishLoadmore();
                    refreshLayout.setEnableLoadmore(false);
                }
            }
        });

        tvComment.setOnClickListener(this);

        // Starting the refresh calls onRefresh above, which performs the first load of page 1.
        refreshLayout.startRefresh();
    }


    /*获取评论列表*/
    private void getCommentList() {

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "evaluateList");
        map.put("id", id);

        if (AppConsts.HDTYPE == 0)
            map.put("type", "1");//类型（1活动，2资产）
        else
            map.put("type", "2");//类型（1活动，2资产）


        // The current page value is sent, so page must be set before this method is called.
        map.put("nowPage", page);//当前第几页

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onError(Response response, int code, Exception e) {
                // A response can arrive after onDestroyView has nulled the bound views. This guard
                // keeps the callback from touching them.
                if (getView() == null) return;
                // Undoes the load-more increment so the next load-more asks for the same page
                // again. Page 1 is never decremented.
                if (page > 1) page--;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();
            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

                // totalPage is updated only when the response carries a value. It is parsed from
                // that string.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 means a refresh, so earlier rows are dropped before new ones are added.
                // The list object itself is kept for the adapter.
                if (page == 1) {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    commentList.addAll(resultBean.getDataList());
                }

                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // The base failure handling runs even after the view is gone; only the view
                // updates below are skipped.
                super.onFailure(request, e);
                if (getView() == null) return;
                if (page > 1) page--;
                refreshLayout.finishLoadmore();
                refreshLayout.finishRefreshing();

            }
        });
    }


    /*评论*/
    private void commentTie(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "comment");
        map.put("uid", userId);
        map.put("id", id);

        if (AppConsts.HDTYPE == 0)
            map.put("type", "1");//类型（1活动，2资产）
        else
            map.put("type", "2");//类型（1活动，2资产）

        map.put("content", content);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reply event and toast are sent before the view check. They happen even if
                // the screen closed while the request was in flight.
                eventCenter.sendType(EventCenter.EventType.EVT_REPLY);
                ToastUtil.show("成功！");
                if (getView() == null) return;
                // The reload starts from the first page, so the new comment shows up, and the
                // input field is then emptied.
                page = 1;
                refreshLayout.startRefresh();
                etComment.setText("");

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_comment:
                // Without a user id, the login screen opens and nothing is sent.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                String content = etComment.getText().toString().trim();
                if (!StringUtil.isEmpty(content)) {
                    commentTie(content);
                } else {
                    ToastUtil.show("请输入评论内容！");
                    // Only a blank input is cleared: a sent comment stays until the server takes
                    // it, so a refused one can be sent again.
                    etComment.setText("");
                }
                // The keyboard is hidden whether or not the content was empty, but not when the
                // code redirects to login.
                KeyboardUtil.hideKeyboard(act);
                break;

        }
    }
}
