/*
 * Shows the invite screen: a paged list of invited users loaded from the server, header figures
 * such as invite code, credit score and count, a rules link and a bottom share popup. onCreateView
 * binds the views, and initView wires the listeners and starts the first refresh. The refresh and
 * load-more callbacks move page and call getList, whose reply fills the header on page 1 and
 * appends rows. SharePop routes its three share buttons back to this fragment's onClick.
 * backgroundAlpha dims the window while the popup is up.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.YqPersonAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.utils.ShareUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Response;

public class Yqhy extends TitleFragment implements View.OnClickListener {

    SharePop sharePop;
    @BindView(R.id.tvYqgz)
    TextView tvYqgz;
    Unbinder unbinder;
    @BindView(R.id.tvInviteCode)
    TextView tvInviteCode;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;

    /**
     * Page to request next; 1 means a refresh, which resets the header data and the list.
     */
    private int page = 1;
    private int totalPage = 1;

    YqPersonAdapter adapter;

    @Override
    public String getTitleName() {
        return "合作伙伴";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_yqhy, container, false);
        // Binding must come before initView, which touches the bound views right away; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvCreditScore)
    TextView tvCreditScore;
    @BindView(R.id.tvFirst)
    TextView tvFirst;
    @BindView(R.id.tvSecond)
    TextView tvSecond;
    /**
     * Backing list shared with adapter; it is changed in place, so it must stay the same instance
     * the adapter was given.
     */
    List<DataListBean> listBeans;

    private void initView() {

        listBeans = new ArrayList<>();
        adapter = new YqPersonAdapter(mContext, listBeans);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(4);
        xRecyclerView.getDefaultRefreshHeaderView().setRefreshTimeVisible(true);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getList();
                // Re-enables the load-more footer that onLoadMore switches off at the last page.
                xRecyclerView.setNoMore(false);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3 and page 3, no request is sent and the footer shows no more; at
                // page 2 the page becomes 3 and is fetched.
                if (page >= totalPage) {
                    xRecyclerView.setNoMore(true);
                    return;
                }
                page++;
                getList();
            }
        });
        xRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new YqPersonAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Bundle bundle = new Bundle();
                // The clicked row's id opens that user's home page; position indexes listBeans
                // directly.
                bundle.putString("uid", listBeans.get(position).id);
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, bundle);

            }
        });

        // Starts the first load through onRefresh, so the screen fills without a user pull.
        xRecyclerView.refresh();

        tvYqgz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // contentUrl stays null until the first page's reply brings one, so earlier taps
                // do nothing.
                if (contentUrl == null)
                    return;
                Bundle bundle = new Bundle();
                bundle.putString("url", contentUrl);
                bundle.putString("title", "邀请规则");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
            }
        });

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each tap builds a fresh popup, which dims the window in its constructor, and
                // replaces the previous reference.
                sharePop = new SharePop(getActivity());
                sharePop.showAtLocation(tvShare, Gravity.BOTTOM, 0, 0);

            }
        });


    }

    private String contentUrl;
    private String inviteCode;

    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "inviteList");
        map.put("uid", userId);
        map.put("nowPage", page + "");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean result) {

                // An empty or missing total leaves the previous totalPage in place; a value that
                // is not an integer makes parseInt throw.
                if (!StringUtil.isEmpty(result.getTotalPage()))
                    totalPage = Integer.parseInt(result.getTotalPage());

                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
                // Header fields are read only from the first page's reply; later pages only append
                // rows.
                if (page == 1) {

                    // contentUrl, first and second keep their earlier values when the reply omits
                    // them, whereas the invite code, credit score and count are overwritten on
                    // every page-1 reply.
                    if (result.contentUrl != null)
                        contentUrl = result.contentUrl;
                    if (result.first != null)
                        tvFirst.setText(result.first);
                    if (result.second != null)
                        tvSecond.setText(result.second);


                    inviteCode = result.inviteCode;
                    tvInviteCode.setText(result.inviteCode);
                    tvCreditScore.setText(result.creditScore);
                    tvCount.setText(result.count);


                    listBeans.clear();
                    adapter.notifyDataSetChanged();
                }
                // Rows from every page are appended in arrival order; on page 1 this follows the
                // clear above.
                listBeans.addAll(result.getDataList());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Stops both spinners on error; page is not rolled back, so a failed load-more
                // leaves page advanced.
                xRecyclerView.refreshComplete();
                xRecyclerView.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View v) {

        // Handles the three share buttons wired in SharePop. Each one dismisses the popup, then
        // shares a link built from Url.SHARETIEURL plus an id query set to AppConsts.inviteCode,
        // not the inviteCode field loaded here.
        switch (v.getId()) {
            case R.id.tv_share_pyq:
                if (sharePop != null)
                    sharePop.dismiss();
                // WEIXIN_CIRCLE and QQ shares use the activity's title text as the share title,
                // while the WEIXIN case below uses AppConsts.username.
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "?id=" + AppConsts.inviteCode, act.titleTv.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq:
                if (sharePop != null)
                    sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "?id=" + AppConsts.inviteCode, act.titleTv.getText().toString(), SHARE_MEDIA.QQ);

                break;
            case R.id.tv_share_wx:
                if (sharePop != null)
                    sharePop.dismiss();
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "?id=" + AppConsts.inviteCode, AppConsts.username, SHARE_MEDIA.WEIXIN);
                break;
        }


    }

    /**
     * Restores full window opacity when a popup closes, undoing the 0.3 dim that SharePop applies.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0F);
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the hosting activity's whole window. SharePop sets 0.3 and
        // poponDismissListener sets 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, nulling the view fields; a second call would
        // throw.
        unbinder.unbind();
    }

    /**
     * Bottom sheet offering three share targets and a cancel button; its share clicks are handled
     * by the enclosing fragment's onClick.
     */
    public class SharePop extends PopupWindow {

        @BindView(R.id.tv_share_wx)
        TextView tvShareWx;
        @BindView(R.id.tv_share_pyq)
        TextView tvSharePyq;
        @BindView(R.id.tv_share_qq)
        TextView tvShareQq;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.linear_share)
        LinearLayout linearShare;

        public SharePop(Activity activity) {
            super(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_pop_share, null);
            ButterKnife.bind(this, view);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tvSharePyq.setOnClickListener(Yqhy.this);
            tvShareWx.setOnClickListener(Yqhy.this);
            tvShareQq.setOnClickListener(Yqhy.this);
            // 设置View
            this.setContentView(view);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Outside touch and focus let a tap beyond the popup or the back key close it, which
            // runs the dismiss listener and restores the window alpha.
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            this.setBackgroundDrawable(new BitmapDrawable());
            // Dims the window as soon as the popup is constructed, before it is shown; the dismiss
            // listener set next undoes it.
            backgroundAlpha(0.3f);
            this.setOnDismissListener(new poponDismissListener());
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.AnimBottom);
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // getTop is measured within linear_share's parent. A release above that top,
                    // for example y 150 when the panel starts at 400, counts as a tap on the
                    // dimmed area and closes the popup.
                    int height = view.findViewById(R.id.linear_share).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    return true;
                }
            });
        }
    }
}
