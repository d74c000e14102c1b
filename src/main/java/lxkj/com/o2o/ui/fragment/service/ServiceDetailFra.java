/*
 * Shows one service, chosen by the "id" argument. onCreateView binds the views, routes avatar and
 * video-frame taps to this fragment and sends the serviceDetail request. The reply fills the text
 * fields, builds the image grid and shows the video frame only when a cover image exists. The
 * reply is also kept in detail, and onClick reads its uid, video and orientation flag. The binding
 * is released in onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.VideoPlayLandscapeActivity;
import lxkj.com.o2o.ui.activity.VideoPlayPortraitActivity;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.user.UserHomeFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Response;

/**
 * One service (arg "id"), loaded with cmd serviceDetail: its publisher, title, category, price,
 * content, images or video, address and time. The avatar opens the publisher's home page.
 */
public class ServiceDetailFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.gvImage)
    NineGridView gvImage;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    Unbinder unbinder;

    /**
     * Last successful reply; it stays null until serviceDetail answers, and onClick treats null as
     * "not loaded yet".
     */
    private ResultBean detail;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_service_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        ivHead.setOnClickListener(this);
        flVideo.setOnClickListener(this);
        // getArguments() must be set, and the request is sent after binding so that the callback
        // can fill views that already exist.
        serviceDetail(getArguments().getString("id"));
        return rootView;
    }

    private void serviceDetail(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "serviceDetail");
        // uid is sent only for a logged-in user; a guest request carries only cmd and id.
        if (!StringUtil.isEmpty(userId)) {
            map.put("uid", userId);
        }
        map.put("id", id);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Kept before the views are filled so that taps made from now on can use the
                // reply.
                detail = resultBean;
                PicassoUtil.setImag(mContext, resultBean.userIcon, ivHead);
                tvNickName.setText(resultBean.nickName);
                tvTime.setText(resultBean.adtime);
                tvTitle.setText(resultBean.title);
                tvClassify.setText(resultBean.categoryName);
                // The price sits between the yuan sign and 元, e.g. price "50" shows as "¥50元".
                tvMoney.setText("¥" + resultBean.price + "元");
                tvContent.setText(resultBean.content);
                tvAddress.setText(resultBean.address);
                ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                // With no descImages the grid gets an adapter over an empty list; otherwise each
                // URL serves as both thumbnail and full image.
                if (resultBean.descImages != null) {
                    for (String url : resultBean.descImages) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setThumbnailUrl(url);
                        imageInfo.setBigImageUrl(url);
                        imageInfos.add(imageInfo);
                    }
                }
                gvImage.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos));
                // Only the cover image decides whether the frame shows; the video URL is read
                // later, on tap.
                if (!StringUtil.isEmpty(resultBean.videoImage)) {
                    flVideo.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(mContext, resultBean.videoImage, ivVideo);
                } else {
                    flVideo.setVisibility(View.GONE);
                }
            }

            // Nothing is set on error, so detail stays null and both tappable views stay inert.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps before the reply arrives are dropped, because both branches need fields of detail.
        if (detail == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivHead:
                Bundle bundle = new Bundle();
                // The publisher's page is keyed by the uid from the reply, not by the service id.
                bundle.putString("uid", detail.uid);
                ActivitySwitcher.startFragment(act, UserHomeFra.class, bundle);
                break;
            case R.id.flVideo:
                // Same rule as the service rows: isHorizontal "1" plays in portrait.
                Intent intent = new Intent(mContext, "1".equals(detail.isHorizontal)
                        ? VideoPlayPortraitActivity.class : VideoPlayLandscapeActivity.class);
                // The player receives the cover as imageUrl and the stream as videoUrl.
                intent.putExtra("imageUrl", detail.videoImage);
                intent.putExtra("videoUrl", detail.video);
                ActivitySwitcher.start(mContext, intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; calling unbind a second time would throw.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "服务详情";
    }
}
