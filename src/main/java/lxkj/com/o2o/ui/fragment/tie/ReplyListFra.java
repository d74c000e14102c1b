/*
 * Shows one first-level comment, taken from the bean argument, at the top and a paged list of its
 * replies below, and lets the user like that comment or post a reply. initView fills the header
 * from the bean, wires refresh and load-more, and loads page 1 only when the bean supplied a
 * firstid. getList then clears or appends to listBeans depending on page. Tapping a reply stores
 * its author in auid as the reply target, and tapping the header clears it. Like and reply both
 * send a user without a userId to login, and a successful reply finishes the activity and
 * broadcasts EVT_REPLY.
 */
package lxkj.com.o2o.ui.fragment.tie;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.ui.fragment.tie.adapter.ReplyListAdapter;
import lxkj.com.o2o.utils.DisplayUtil;
import lxkj.com.o2o.utils.KeyboardUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @title 回复
 */

public class ReplyListFra extends TitleFragment {
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.et_reply)
    EditText etReply;
    Unbinder unbinder;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_zan)
    LinearLayout llZan;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_floor)
    TextView tvFloor;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.tv_zanNum)
    TextView tvZanNum;
    ReplyListAdapter adapter;
    /**
     * did and floor come from the arguments and firstid from the bean; did and firstid together
     * name the comment that every request here is about.
     */
    private String did;
    private String firstid;
    private String floor;

    private DataListBean bean;
    private List<DataListBean> listBeans;
    /**
     * User id of the reply being answered; null means the top comment is the target, and
     * commentTie then leaves the auid parameter out.
     */
    private String auid;
    /**
     * Seeded true when bean.getIszan() equals "1", and inverted after each successful like
     * request.
     */
    private boolean isZan = false;
    /**
     * page is the last page requested. totalPage starts at 1 and is replaced by each response that
     * carries a non-empty total.
     */
    private int page = 1;
    private int totalPage = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_replylist, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "回复";
    }

    protected void initView() {
        // Requires an arguments Bundle; the bean may be absent, in which case the header stays as
        // laid out and no list is loaded.
        did = getArguments().getString("did");
        floor = getArguments().getString("floor");
        bean = (DataListBean) getArguments().getSerializable("bean");

        if (floor != null) {
            // A floor of "3" shows as 3楼.
            tvFloor.setText(floor + "楼");
        }
        if (bean != null) {
            firstid = bean.firstid;
            act.setTitle(bean.secondcount + "条回复");
            tvContent.setText(bean.getContent());
            tvName.setText(bean.username);
            tvTime.setText(bean.getTime());
            // doZan later parses this text as an integer, so it must hold the count as plain
            // digits.
            tvZanNum.setText(bean.zancount);
            if (bean.getIszan() != null && bean.getIszan().equals("1")) {
                isZan = true;
            }
            if (isZan) {
                ivZan.setImageResource(R.mipmap.ic_zans);
            } else {
                ivZan.setImageResource(R.mipmap.ic_zan);
            }
            PicassoUtil.setImag(mContext, bean.usericon, ivHead, DisplayUtil.dip2px(mContext, 50), DisplayUtil.dip2px(mContext, 50));

        }

        listBeans = new ArrayList<>();
        adapter = new ReplyListAdapter(getContext(), listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);

        // A one-column grid lays the replies out as a vertical list.
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes getList clear the list before adding, and
                // setNoMore(false) lets load-more fire again.
                page = 1;
                getList();
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With page 3 of 3, load-more only shows the no-more footer; with page 1 of 3,
                // page becomes 2 and that page is requested.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                } else {
                    page++;
                    getList();
                }
            }

        });
        xRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ReplyListAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Stores the tapped reply's author as the next reply target; the text is cleared
                // so the hint naming that user is visible.
                auid = listBeans.get(position).userid;

                etReply.setText("");
                etReply.setHint("回复：" + listBeans.get(position).username);
                // Focusability is set before requestFocus so the field can take focus and the
                // keyboard can attach to it.
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyboardUtil.showKeyboard(etReply);
            }
        });
        llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing auid sends the next reply to the top comment.
                auid = null;
                etReply.setText("");
                etReply.setHint("回复：");
                etReply.setFocusable(true);
                etReply.setFocusableInTouchMode(true);
                etReply.requestFocus();
                KeyboardUtil.showKeyboard(etReply);
            }
        });
        llZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                } else {
                    doZan();
                }
            }
        });
        // Without a firstid no request is made here and the list starts empty.
        if (firstid != null) {
            getList();
        }
    }

    private void getList() {
        Map map = new HashMap<>();
        map.put("cmd", "dynamicsecondcommentlist");
        map.put("did", did);
        map.put("firstid", firstid);
        // The page number is sent as a string.
        map.put("page", "" + page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    // A total of "4" sets totalPage to 4; an empty total keeps the previous value.
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Both indicators are stopped whether the request came from a refresh or a
                // load-more.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();

                // Page 1 replaces the list instead of appending to it, so a refresh does not
                // duplicate rows.
                if (page == 1) {
                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                listBeans.addAll(resultBean.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // On error only the indicators stop; the list is left as it was.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    /**
     * 点赞
     */
    private void doZan() {
        // The request carries no like or unlike value, so the local state is inverted only when
        // the server reports success.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamicscommzan");
        map.put("uid", userId);
        map.put("did", did);
        map.put("firstid", firstid);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // For example, liking raises a shown count of 5 to 6; unliking lowers 5 to 4,
                // while 0 stays at 0 because of the check below.
                isZan = !isZan;
                if (isZan) {
                    ivZan.setImageResource(R.mipmap.ic_zans);
                    int temp = Integer.parseInt(tvZanNum.getText().toString()) + 1;
                    tvZanNum.setText(temp + "");
                } else {
                    ivZan.setImageResource(R.mipmap.ic_zan);
                    int temp = Integer.parseInt(tvZanNum.getText().toString());
                    if (temp > 0) {
                        temp -= 1;
                    }
                    tvZanNum.setText(temp + "");
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    /**
     * 提交回复
     */
    @OnClick(R.id.btn_comment)
    public void commentTie() {
        // A user who is not logged in is sent to login and nothing is posted.
        if (StringUtil.isEmpty(userId)) {
            ActivitySwitcher.startFragment(act, LoginFra.class);
            return;
        }
        String content = etReply.getText().toString().trim();
        // The text is trimmed first, so input made only of whitespace is rejected with a toast.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入回复内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "adddynamicsecondmessage");
        map.put("uid", userId);
        map.put("did", did);
        map.put("firstid", firstid);
        // auid is sent only when a specific reply was tapped; otherwise the reply goes to the
        // first-level comment.
        if (auid != null) {
            map.put("auid", auid);
        }
        map.put("content", content);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                // The activity is finished first and EVT_REPLY is then broadcast; onError does
                // nothing, so the screen stays open on failure.
                act.finish();
                eventCenter.sendType(EventCenter.EventType.EVT_REPLY);
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }
}
