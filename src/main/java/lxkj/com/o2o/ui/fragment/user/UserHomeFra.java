/*
 * Shows one user's profile page: a header filled from a "homepage" server request, a photo grid,
 * and a four-tab pager whose pages all receive the viewed uid. onCreateView inflates and binds the
 * layout, then initView reads "uid" and "position" from the arguments, wires the tabs and click
 * handlers and starts the fetch. The response fills the header, sets the follow state isAttent and
 * appends photos to the lists behind the grid and the previewer. Taps on the follow button toggle
 * that state through a second request, and the count labels open follower or fan lists only when
 * the page is the signed-in user's own.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidkun.xtablayout.XTabLayout;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.MFragmentStatePagerAdapter;
import lxkj.com.o2o.adapter.XcAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.view.MyGridView;

import okhttp3.Response;

/**
 * 个人主页
 */

public class UserHomeFra extends TitleFragment implements View.OnClickListener {
    Unbinder unbinder;
    @BindView(R.id.gvPic)
    MyGridView gvPic;
    @BindView(R.id.ivUserIcon)
    ImageView ivUserIcon;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ivSex)
    ImageView ivSex;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.ivXy)
    ImageView ivXy;
    @BindView(R.id.tvAttent)
    TextView tvAttent;
    @BindView(R.id.tvAttenNum)
    TextView tvAttenNum;
    @BindView(R.id.tvFansNum)
    TextView tvFansNum;
    @BindView(R.id.tvAssetsNum)
    TextView tvAssetsNum;
    @BindView(R.id.tvPrizeNum)
    TextView tvPrizeNum;
    @BindView(R.id.collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.tab)
    XTabLayout tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.activity_main)
    CoordinatorLayout activityMain;
    @BindView(R.id.llJz)
    LinearLayout llJz;
    /**
     * Tab pages in display order; the page at index i pairs with title i of the titles array in
     * initView.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Tab selected when the view opens, taken from the "position" argument; for example 3 opens
     * the fourth tab, the one titled 资产.
     */
    private int positon = 0;

    XcAdapter xcAdapter;

    /**
     * Photos shown in the grid; handed to XcAdapter, filled when the profile response arrives, and
     * followed by notifyDataSetChanged so the grid redraws.
     */
    private List<DataListBean> images;
    /**
     * Id of the profile being viewed, sent as friendId; compared with userId to tell whether the
     * page is the viewer's own.
     */
    private String uid;
    /**
     * Whether the signed-in user follows this profile; set from isAttention in the response and
     * flipped after each successful follow or unfollow call.
     */
    private boolean isAttent;
    /**
     * Preview entries built in the same order as images, so a grid position selects the matching
     * picture in ImagePreviewActivity.
     */
    ArrayList<ImageInfo> imageInfo = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_home_user, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() is dereferenced, so the fragment must be created with arguments; a
        // missing "position" key yields 0, the first tab.
        positon = getArguments().getInt("position");
        images = new ArrayList<>();
        xcAdapter = new XcAdapter(mContext, images);
        gvPic.setAdapter(xcAdapter);
        uid = getArguments().getString("uid");
        tvFansNum.setOnClickListener(this);
        tvAttenNum.setOnClickListener(this);
        llJz.setOnClickListener(this);

        // Four titles for the four pages added below, in the same order.
        String[] tatles = {"资料", "资讯", "互动", "资产"};

        // One bundle carrying uid is given to every tab page; it is final so the grid click
        // listener can reuse it when opening XiangceFra.
        final Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        ZiLiaoFra ziLiaoFra = new ZiLiaoFra();
        ziLiaoFra.setArguments(bundle);

        ZiXunFra ziXunFra = new ZiXunFra();
        ziXunFra.setArguments(bundle);

        HuDongFra huDongFra = new HuDongFra();
        huDongFra.setArguments(bundle);

        ZiCanFra ziCanFra = new ZiCanFra();
        ziCanFra.setArguments(bundle);

        PingJiaFra pingJiaFra = new PingJiaFra();
        pingJiaFra.setArguments(bundle);

        fragments.add(ziLiaoFra);
        fragments.add(ziXunFra);
        fragments.add(huDongFra);
        fragments.add(ziCanFra);
        tab.setTabMode(XTabLayout.MODE_FIXED);
        // The child fragment manager nests the tab pages inside this fragment's lifecycle.
        viewPager.setAdapter(new MFragmentStatePagerAdapter(getChildFragmentManager(), fragments, tatles));
        // Links the tabs to the pager so selecting either one moves the other.
        tab.setupWithViewPager(viewPager);
        tvAttent.setOnClickListener(this);

        // Without a uid no request is made and the header keeps its layout defaults.
        if (uid != null) {
            getuserinfo();
        }

        gvPic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position 7 opens XiangceFra for the uid instead of a preview; every other
                // position opens ImagePreviewActivity at that index.
                if (position == 7) {
                    bundle.putString("uid", uid);
                    ActivitySwitcher.startFragment(act, XiangceFra.class, bundle);
                } else {
                    // The preview activity is started and its transition set to 0, so it appears
                    // without animation.
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    // This local bundle shadows the shared one, so preview extras do not end up in
                    // the tab pages' arguments.
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, imageInfo);
                    bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, position);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    ((Activity) mContext).overridePendingTransition(0, 0);
                }
            }
        });

        // Applied after the adapter is set, since the pager has no pages to select before that.
        viewPager.setCurrentItem(positon);
    }

    /**
     * Requests the profile with cmd "homepage", sending the signed-in userId as uid and the viewed
     * profile as friendId; the callback fills the header and the grid.
     */
    private void getuserinfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "homepage");
        params.put("uid", userId);
        params.put("friendId", uid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The reply can arrive after onDestroyView has unbound the views, leaving the
                // bound fields null; stopping here avoids touching them.
                if (getView() == null) return;
                PicassoUtil.setImag(mContext, resultBean.userIcon, ivUserIcon);
                tvNickName.setText(resultBean.nickName);
                if (resultBean.sex != null) {
                    // Sex "0" and "1" choose icons, "2" hides the icon while keeping its space;
                    // any other value leaves it unchanged.
                    switch (resultBean.sex) {
                        case "0":
                            PicassoUtil.setImag(mContext, R.mipmap.ic_nan, ivSex);
                            break;
                        case "1":
                            PicassoUtil.setImag(mContext, R.mipmap.ic_nv, ivSex);
                            break;
                        case "2":
                            ivSex.setVisibility(View.INVISIBLE);
                            break;
                    }
                }
                if (resultBean.age != null) {
                    tvAge.setText(resultBean.age);
                }
                // Grades "1" to "10" map to icons xy1 to xy10; any other value, or none, leaves
                // ivXy unchanged.
                if (resultBean.grade != null) {
                    switch (resultBean.grade) {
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
                }
                tvAttenNum.setText("关注：" + resultBean.attenNum);
                tvFansNum.setText("粉丝：" + resultBean.fansNum);
                tvPrizeNum.setText(resultBean.prizeNum);
                tvAssetsNum.setText(resultBean.assetsNum);

                if (resultBean.isAttention != null) {
                    // Only "0" means not followed; any other non-null value counts as followed,
                    // and a null isAttention leaves isAttent and the label unchanged.
                    if (resultBean.isAttention.equals("0")) {
                        isAttent = false;
                        tvAttent.setText("+ 关注");
                    } else {
                        isAttent = true;
                        tvAttent.setText("已关注");
                    }
                }
                // Viewing one's own profile hides the follow button; uid is non-null here because
                // the request is only sent when it is set.
                if (uid.equals(userId)) {
                    tvAttent.setVisibility(View.INVISIBLE);
                }
                if (resultBean.dataList != null) {
                    // Photos are appended to the grid list, and each also gets an ImageInfo that
                    // uses its one URL for both thumbnail and full image.
                    images.addAll(resultBean.dataList);
                    for (int i = 0; i < resultBean.dataList.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(images.get(i).getImage());
                        info.setBigImageUrl(images.get(i).getImage());
                        imageInfo.add(info);
                    }
                }
                // Redraws the grid after images changed.
                xcAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends "guanZhuOrCancel" for the same user pair; the request carries no direction, so the new
     * state is taken by flipping isAttent locally on success.
     */
    private void addfollowuser() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "guanZhuOrCancel");
        params.put("uid", userId);
        params.put("friendId", uid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (getView() == null) return;
                // The flip relies on isAttent matching the server state loaded by getuserinfo; on
                // error nothing changes.
                isAttent = !isAttent;
                if (isAttent) {
                    tvAttent.setText("已关注");
                } else {
                    tvAttent.setText("+ 关注");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public String getTitleName() {
        return "个人主页";
    }

    @Override
    public void onClick(View v) {
        // A fresh bundle per click, filled only by the branches that pass arguments.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ivBack:
                act.finishSelf();
                break;
            // Opens JiangZhuangFra for the viewed uid.
            case R.id.llJz:
                bundle.putString("uid", uid);
                ActivitySwitcher.startFragment(getActivity(), JiangZhuangFra.class, bundle);
                break;
            case R.id.tvAttenNum:
                // The followed list (type "0") opens only on one's own page; on anyone else's the
                // tap does nothing.
                if (userId.equals(uid)) {
                    bundle.putString("type", "0");
                    ActivitySwitcher.startFragment(getActivity(), UserFansFra.class, bundle);
                }
                break;
            case R.id.tvFansNum:
                // Same rule for the fans list, with type "1".
                if (userId.equals(uid)) {
                    bundle.putString("type", "1");
                    ActivitySwitcher.startFragment(getActivity(), UserFansFra.class, bundle);
                }
                break;
            case R.id.tvAttent:
                // Without a signed-in userId the tap leads to LoginFra instead of sending a
                // request.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(getActivity(), LoginFra.class);
                } else {
                    addfollowuser();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound view field, which is why the network callbacks check
        // getView() first.
        unbinder.unbind();
    }
}
