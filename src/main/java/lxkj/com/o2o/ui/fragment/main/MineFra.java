/*
 * Shows the signed-in user's "mine" tab: it asks the server for a profile summary on every resume
 * and on pull-to-refresh, then fills the bound views with the answer. A few values from that
 * answer (the settings flag, ad links and the online and open flags) are kept in fields that the
 * single click handler later passes to the screens it opens. The online switch posts a toggle
 * request and flips the local flag when it succeeds. Both requests are skipped while userId is
 * empty, so nothing loads before sign-in.
 */
package lxkj.com.o2o.ui.fragment.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.UserIncomeAct;
import lxkj.com.o2o.ui.activity.UserWalletAct;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.hudong.PushHuDongFra;
import lxkj.com.o2o.ui.fragment.map.MapServiceFra;
import lxkj.com.o2o.ui.fragment.push.SelectClassifyFra;
import lxkj.com.o2o.ui.fragment.system.FeedBackFra;
import lxkj.com.o2o.ui.fragment.system.HelpFra;
import lxkj.com.o2o.ui.fragment.system.SettingFra;
import lxkj.com.o2o.ui.fragment.user.CouponListFra;
import lxkj.com.o2o.ui.fragment.user.GghzFra;
import lxkj.com.o2o.ui.fragment.user.JiangZhuangFra;
import lxkj.com.o2o.ui.fragment.user.MessageFra;
import lxkj.com.o2o.ui.fragment.user.PingJiaFra;
import lxkj.com.o2o.ui.fragment.user.UserFansFra;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.ui.fragment.user.UserInfoFra;
import lxkj.com.o2o.ui.fragment.user.UserRenZhengFra;
import lxkj.com.o2o.ui.fragment.user.UserXyzxFra;
import lxkj.com.o2o.ui.fragment.user.UserZcFra;
import lxkj.com.o2o.ui.fragment.user.Yqhy;
import lxkj.com.o2o.ui.fragment.user.ZgphFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * userId and mOkHttpHelper are not declared here and come from CachableFrg; both server calls
 * depend on them.
 */
public class MineFra extends CachableFrg {

    @BindView(R.id.llUserInfo)
    LinearLayout llUserInfo;
    @BindView(R.id.ivMessage)
    ImageView ivMessage;
    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ivXy)
    ImageView ivXy;
    @BindView(R.id.swipeRefreshLayout)
    TwinklingRefreshLayout swipeRefreshLayout;

    @BindView(R.id.tvAssetsNum)
    TextView tvAssetsNum;
    @BindView(R.id.tvIncome)
    TextView tvIncome;
    @BindView(R.id.tvYhq)
    TextView tvYhq;
    @BindView(R.id.tvPrizeNum)
    TextView tvPrizeNum;
    @BindView(R.id.tvWallet)
    TextView tvWallet;
    @BindView(R.id.ivAd)
    ImageView ivAd;

    @BindView(R.id.tvWdpj)
    TextView tvWdpj;
    @BindView(R.id.tvJdrz)
    TextView tvJdrz;
    @BindView(R.id.tvGghz)
    TextView tvGghz;

    @BindView(R.id.tvFbxq)
    TextView tvFbxq;
    @BindView(R.id.tvZgph)
    TextView tvZgph;
    @BindView(R.id.tvXxpx)
    TextView tvXxpx;
    @BindView(R.id.tvHd)
    TextView tvHd;
    @BindView(R.id.tvZx)
    TextView tvZx;
    @BindView(R.id.tvDtfw)
    TextView tvDtfw;

    @BindView(R.id.tvUserHome)
    TextView tvUserHome;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.tvSet)
    TextView tvSet;
    @BindView(R.id.tvHelp)
    TextView tvHelp;
    @BindView(R.id.tvFeedback)
    TextView tvFeedback;
    @BindView(R.id.tvAboutUs)
    TextView tvAboutUs;
    @BindView(R.id.tvYqhy)
    TextView tvYqhy;
    @BindView(R.id.isNewView)
    View isNewView;
    @BindView(R.id.tvXyzx)
    TextView tvXyzx;
    @BindView(R.id.tvZc)
    TextView tvZc;
    @BindView(R.id.tvFs)
    TextView tvFs;
    @BindView(R.id.tvGz)
    TextView tvGz;

    @BindView(R.id.llZc)
    LinearLayout llZc;
    @BindView(R.id.llHj)
    LinearLayout llHj;

    /**
     * Starts as "0" and is replaced by each successful load; it is forwarded unchanged to
     * SettingFra under the key "isCan".
     */
    private String isCan = "0";
    /**
     * Link for the bottom ad image; while it is null, tapping ivAd does nothing.
     */
    private String adUrl;
    /**
     * Set from the server's isOnline on each load, then flipped locally after each successful
     * toggle, so it decides which switch icon is shown.
     */
    boolean isOn;//在线状态
    /**
     * True only when the server sent isOpen "1"; it stays false until the first load and is passed
     * to UserXyzxFra.
     */
    boolean isOpen;
    /**
     * This field and adUrl1 are overwritten only when a response carries a non-null
     * bottomAdImage1, so a later response without it keeps the earlier pair; both go to
     * FeedBackFra.
     */
    private String bottomAdImage1;
    private String adUrl1;

    Unbinder unbinder;

    @Override
    public void onResume() {
        // Reloading on every resume means changes made on screens opened from here, such as
        // profile edits, show up when the user comes back.
        super.onResume();
        myIndexInfo();
    }

    @Override
    protected void initView() {
        // Only pull-down is enabled; the refresh listener reruns the same summary request as
        // onResume.
        swipeRefreshLayout.setEnableLoadmore(false);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                myIndexInfo();
            }
        });
    }

    //我的首页
    private void myIndexInfo() {
        // Without a user id no request is sent at all.
        if (StringUtil.isEmpty(userId)) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "myIndexInfo");
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        // Posts a JSON body with cmd "myIndexInfo" and the uid to the shared server URL;
        // SpotsCallBack turns the reply into a ResultBean for the callbacks below.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean stringResultBean) {
                // The refresh animation is stopped on success here and on failure in onError, so a
                // pull always ends.
                swipeRefreshLayout.finishRefreshing();
                PicassoUtil.setImag(getContext(), stringResultBean.userIcon, ivUserIcon);
                tvNickName.setText(stringResultBean.nickName);

                //判断是否有未读消息
                String isMsg = stringResultBean.isMsg;
                // Only the exact string "1" shows the unread dot; null or any other value hides
                // it.
                if (isMsg != null && stringResultBean.isMsg.equals("1")) {
                    isNewView.setVisibility(View.VISIBLE);
                } else {
                    isNewView.setVisibility(View.GONE);
                }

                //信用等级
                switch (stringResultBean.grade) {
                    case "1":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy1, ivXy);
                        break;
                    case "2":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy2, ivXy);
                        break;
                    case "3":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy3, ivXy);
                        break;
                    case "4":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy4, ivXy);
                        break;
                    case "5":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy5, ivXy);
                        break;
                    case "6":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy6, ivXy);
                        break;
                    case "7":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy7, ivXy);
                        break;
                    case "8":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy8, ivXy);
                        break;
                    case "9":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy9, ivXy);
                        break;
                    case "10":
                        PicassoUtil.setImag(getContext(), R.mipmap.xy10, ivXy);
                        break;
                }
                // The follow and fan counts are shown with their label in front, for example a
                // count of 12 becomes "粉丝 12".
                tvGz.setText("关注 "+stringResultBean.attenNum);
                tvFs.setText("粉丝 "+stringResultBean.fansNum);

                tvAssetsNum.setText(stringResultBean.assetsNum);
                tvPrizeNum.setText(stringResultBean.prizeNum);
                // Kept for the settings screen, which receives it on the next tap of tvSet.
                isCan = stringResultBean.isCan;

                PicassoUtil.setImag(getContext(), stringResultBean.bottomAdImage, ivAd);
                // The ad image and its link are both replaced on every load, even when the new
                // values are null.
                adUrl = stringResultBean.thirdLink;

                if (stringResultBean.bottomAdImage1 != null) {
                    bottomAdImage1 = stringResultBean.bottomAdImage1;
                    adUrl1 = stringResultBean.thirdLink1;
                }
                //在线状态
                if (stringResultBean.isOnline.equals("1")) {
                    // The flag and the icon are set together so the toggle in setOnlineStatus
                    // starts from the server's state.
                    isOn = true;
                    ivSwitch.setImageResource(R.mipmap.ic_on);

                } else {
                    isOn = false;
                    ivSwitch.setImageResource(R.mipmap.ic_off);
                }

                // Any value other than "1" counts as closed.
                if (stringResultBean.isOpen.equals("1")) {
                    isOpen = true;
                } else {
                    isOpen = false;
                }
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {
                swipeRefreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        // The base class handles the event first; login and profile-update events need nothing
        // extra here.
        super.onEvent(event);
        switch (event.type) {
            case EVT_LOGIN:
                break;
            case EVT_UPDATAINFO:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // CachableFrg builds the view first, and binding happens afterwards so every @BindView
        // field points into that view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CachableFrg hands back the same view next time, so the fields stay bound to it: an answer
        // may still arrive while the tab is off screen.
    }

    @OnClick({R.id.ivMessage, R.id.tvGz, R.id.tvFs, R.id.tvIncome, R.id.tvYhq, R.id.tvWallet, R.id.tvXyzx, R.id.tvWdpj, R.id.tvJdrz, R.id.tvGghz, R.id.tvFbxq, R.id.tvZgph, R.id.tvHd, R.id.tvZx, R.id.tvDtfw, R.id.tvUserHome, R.id.ivSwitch, R.id.tvSet, R.id.tvHelp, R.id.tvFeedback, R.id.tvAboutUs, R.id.tvYqhy, R.id.llUserInfo, R.id.tvZc, R.id.llZc, R.id.llHj, R.id.ivAd, R.id.tvXxpx})
    public void onViewClicked(View view) {
        // One bundle is shared by all cases; each case puts in only the keys its target screen
        // reads, and some cases send none.
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.llUserInfo://编辑资料
                ActivitySwitcher.startFragment(getActivity(), UserInfoFra.class);
                break;
            case R.id.ivMessage://消息通知
                ActivitySwitcher.startFragment(getActivity(), MessageFra.class);
                break;
            case R.id.tvGz://关注
                // The same list screen serves both follows and fans; the "type" value picks which,
                // "0" here and "1" for tvFs.
                args.putString("type", "0");
                ActivitySwitcher.startFragment(getActivity(), UserFansFra.class, args);
                break;
            case R.id.tvFs://粉丝
                args.putString("type", "1");
                ActivitySwitcher.startFragment(getActivity(), UserFansFra.class, args);
                break;
            case R.id.tvIncome://收入管理
                ActivitySwitcher.start(getActivity(), UserIncomeAct.class);
                break;

            case R.id.tvYhq://优惠券
                ActivitySwitcher.startFragment(getActivity(), CouponListFra.class);
                break;
            case R.id.tvWallet://钱包
                ActivitySwitcher.start(getActivity(), UserWalletAct.class);
                break;
            case R.id.tvXyzx:
                // Sends the flag from the last successful load, which is false if none has
                // finished yet.
                args.putBoolean("isOpen", isOpen);
                ActivitySwitcher.startFragment(getActivity(), UserXyzxFra.class, args);
                break;
            case R.id.tvWdpj://我的评价
                ActivitySwitcher.startFragment(getActivity(), PingJiaFra.class);
                break;
            case R.id.tvJdrz://认证
                ActivitySwitcher.startFragment(getActivity(), UserRenZhengFra.class);
                break;
            case R.id.tvGghz:
                ActivitySwitcher.startFragment(getActivity(), GghzFra.class);
                break;
            case R.id.tvFbxq://发布需求
                ActivitySwitcher.startFragment(getActivity(), SelectClassifyFra.class);
                break;
            case R.id.tvZgph://找工派活
                ActivitySwitcher.startFragment(getActivity(), ZgphFra.class);
                break;
            case R.id.tvXxpx:
                ActivitySwitcher.startFragment(getActivity(), PushHuDongFra.class);
                break;
            case R.id.tvHd://互动
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(2);
                break;
            case R.id.tvZx://咨询
                ((MainActivity) getActivity()).mTabHost.setCurrentTab(1);
                break;
            case R.id.tvDtfw:
                ActivitySwitcher.startFragment(getActivity(), MapServiceFra.class);
                break;
            case R.id.tvUserHome://我的首页
                // Opens the user's own home page with its default position, while llZc below opens
                // the same screen at position 3.
                args.putString("uid", userId);
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, args);
                break;
            case R.id.ivSwitch://在线状态开关
                // The icon changes only after the server replies, in setOnlineStatus.
                setOnlineStatus();
                break;
            case R.id.tvSet://设置
                // Sends "0" if no load has finished yet.
                args.putString("isCan", isCan);
                ActivitySwitcher.startFragment(getActivity(), SettingFra.class, args);
                break;
            case R.id.tvHelp://帮助中心
                ActivitySwitcher.startFragment(getActivity(), HelpFra.class);
                break;
            case R.id.tvFeedback://平台反馈
                // Each key is added only once a load has provided it, so FeedBackFra may get
                // either key, both or neither.
                if (adUrl1 != null) {
                    args.putString("adUrl1", adUrl1);
                }

                if (bottomAdImage1 != null) {
                    args.putString("bottomAdImage1", bottomAdImage1);
                }
                ActivitySwitcher.startFragment(getActivity(), FeedBackFra.class, args);
                break;
            case R.id.tvAboutUs://关于我们
                // Reuses the generic web screen with a fixed URL and title.
                args.putString("url", Url.ABOUT_US_URL);
                args.putString("title", "关于我们");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, args);
                break;
            case R.id.tvYqhy://邀请好友
                ActivitySwitcher.startFragment(getActivity(), Yqhy.class);
                break;
            case R.id.tvZc://赞赏
                ActivitySwitcher.startFragment(getActivity(), UserZcFra.class);
                break;
            case R.id.llZc://赞赏
                args.putString("uid", userId);
                args.putInt("position", 3);
                ActivitySwitcher.startFragment(getActivity(), UserHomeFra.class, args);
                break;
            case R.id.llHj://荣誉奖章
                ActivitySwitcher.startFragment(getActivity(), JiangZhuangFra.class);
                break;
            case R.id.ivAd://广告
                // Opens the ad link in the web screen with an empty title; without a link, the tap
                // is ignored.
                if (adUrl != null) {
                    args.putString("url", adUrl);
                    args.putString("title", "");
                    ActivitySwitcher.startFragment(getActivity(), WebFra.class, args);
                }
                break;

        }
    }

    // 切换在线状态
    private void setOnlineStatus() {
        // The toggle is only sent for a signed-in user.
        if (StringUtil.isEmpty(userId)) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        // Sends only the command and the uid, with no target state, so the server is asked to
        // switch whatever state it holds.
        params.put("cmd", "setOnlineStatus");
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The new state is not read from the reply; the local flag is inverted instead, so
                // the icon stays right only if isOn matched the server beforehand. For example, if
                // the last load said online, one success turns the icon to off.
                isOn = !isOn;
                if (isOn) {
                    ivSwitch.setImageResource(R.mipmap.ic_on);
                } else {
                    ivSwitch.setImageResource(R.mipmap.ic_off);
                }
                // Shows the server's result note on success; a failure leaves both the flag and
                // the icon unchanged.
                ToastUtil.show(resultBean.resultNote);
            }

            @Override
            public void onError(Response response, int errCode, Exception e) {

            }
        });
    }

    @Override
    protected int rootLayout() {
        // Layout resource reported to CachableFrg for this fragment; its view ids must match every
        // @BindView and @OnClick id above.
        return R.layout.fra_mine;
    }
}
