/*
 * Shows one news item and its comments. initView registers for reply events and sets up the
 * comment list. When an "id" argument exists, it starts two independent requests: getDetail fills
 * the header, images, video cover and comment count, and getCommentList loads comment page 1. The
 * shared page and totalPage fields drive the "see more" link, and sending a comment or a reply
 * event both go back through getCommentList from page 1. The event registration made in initView
 * is undone in onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.CommentAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.VideoPlayLandscapeActivity;
import lxkj.com.o2o.ui.activity.VideoPlayPortraitActivity;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.KeyboardUtil;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 资讯详情: one news item by the "id" argument (newsDetail): title, author, time, content, its
 * images or its video cover (a tap opens the player), then its comments (evaluateList type "0",
 * page by page through "查看更多评论") and a box to comment (comment type "0").
 */
public class ZiXunDetailFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.llImages)
    LinearLayout llImages;
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvSeeMore)
    TextView tvSeeMore;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.tv_comment)
    TextView tvComment;

    /**
     * News id from the arguments; it is sent with every request, and a null id stops any loading.
     */
    private String id;
    /**
     * Last comment page requested; page 1 replaces commentList and later pages append to it.
     */
    private int page = 1;
    private int totalPage = 1;
    /**
     * Shown in tvCommentCount; set from the detail answer and raised by one locally after each
     * sent comment, without fetching the detail again.
     */
    private int commentNum = 0;
    private CommentAdapter commentAdapter;
    private List<DataListBean> commentList;
    /**
     * Kept from the detail answer so a tap on the video cover can start the player.
     */
    private String video, videoImage, isHorizontal;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_zixun_detail, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // A reply made in ReplyListFra changes a comment's reply count.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REPLY);
        id = getArguments().getString("id");
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext, commentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Nested scrolling is off, so the list scrolls with the page it sits in instead of on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commentAdapter);
        flVideo.setOnClickListener(this);
        tvSeeMore.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        // Without an id neither request is made and the views keep their layout content.
        if (id != null) {
            getDetail();
            getCommentList();
        }
    }

    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "newsDetail");
        params.put("id", id);
        // The uid is sent only when someone is logged in; guests still get the detail.
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                tvTitle.setText(resultBean.title);
                tvUserName.setText(resultBean.nickName);
                tvTime.setText(resultBean.adtime);
                tvContent.setText(resultBean.content);
                video = resultBean.video;
                videoImage = resultBean.videoImage;
                isHorizontal = resultBean.isHorizontal;
                // The cover frame is shown only when there is a video URL, and tapping it is what
                // opens the player.
                if (!StringUtil.isEmpty(video)) {
                    flVideo.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(mContext, videoImage, ivVideo);
                } else {
                    flVideo.setVisibility(View.GONE);
                }
                // Old images are removed first, so a repeated detail load does not duplicate them.
                llImages.removeAllViews();
                if (!ListUtil.isEmpty(resultBean.descImages)) {
                    addImages(resultBean.descImages);
                }
                // Without a commentCount the previous commentNum, 0 at first, is kept and shown,
                // e.g. "评论(0)".
                if (!StringUtil.isEmpty(resultBean.commentCount)) {
                    commentNum = Integer.parseInt(resultBean.commentCount);
                }
                tvCommentCount.setText("评论(" + commentNum + ")");
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void addImages(final List<String> images) {
        for (int i = 0; i < images.size(); i++) {
            View view = View.inflate(mContext, R.layout.item_image, null);
            ImageView ivImage = view.findViewById(R.id.iv_image);
            // A fresh copy on each loop pass, so each image's listener opens the preview at its
            // own position, e.g. the second image at index 1.
            final int index = i;
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The preview gets every image of the item, with the same URL for thumbnail
                    // and large image.
                    ArrayList<ImageInfo> infos = new ArrayList<>();
                    for (String url : images) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(url);
                        info.setBigImageUrl(url);
                        infos.add(info);
                    }
                    Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, infos);
                    bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, index);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                    act.overridePendingTransition(0, 0);
                }
            });
            PicassoUtil.setImag(mContext, images.get(i), ivImage);
            llImages.addView(view);
        }
    }

    private void getCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "evaluateList");
        params.put("id", id);
        params.put("type", "0");
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        // nowPage goes as a number here.
        params.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                if (page == 1) {
                    commentList.clear();
                }
                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    commentList.addAll(resultBean.getDataList());
                }
                commentAdapter.notifyDataSetChanged();
                // E.g. with totalPage 3, the link shows after pages 1 and 2 and hides after page
                // 3.
                tvSeeMore.setVisibility(page < totalPage ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    private void comment(String content) {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "comment");
        params.put("uid", userId);
        params.put("id", id);
        params.put("type", "0");
        params.put("content", content);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("成功！");
                // Incremented locally only after the server accepts the comment.
                commentNum++;
                tvCommentCount.setText("评论(" + commentNum + ")");
                // Reloads from page 1 so the list shows the new comment, dropping any later pages
                // loaded before.
                page = 1;
                getCommentList();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flVideo:
                // "1" in isHorizontal opens VideoPlayPortraitActivity; any other value, null
                // included, opens VideoPlayLandscapeActivity.
                Intent intent = new Intent(mContext, "1".equals(isHorizontal)
                        ? VideoPlayPortraitActivity.class : VideoPlayLandscapeActivity.class);
                intent.putExtra("imageUrl", videoImage);
                intent.putExtra("videoUrl", video);
                ActivitySwitcher.start(mContext, intent);
                break;
            case R.id.tvSeeMore:
                // Ignores a tap after the last page, so page never goes past totalPage.
                if (page < totalPage) {
                    page++;
                    getCommentList();
                }
                break;
            case R.id.tv_comment:
                // Guests are sent to login and nothing is posted.
                if (StringUtil.isEmpty(userId)) {
                    ActivitySwitcher.startFragment(act, LoginFra.class);
                    return;
                }
                String content = etComment.getText().toString().trim();
                if (StringUtil.isEmpty(content)) {
                    ToastUtil.show("请输入评论内容！");
                    return;
                }
                comment(content);
                // The box is cleared and the keyboard hidden right after the request is sent,
                // before the answer arrives; the text of a failed comment is not restored.
                etComment.setText("");
                KeyboardUtil.hideKeyboard(act);
                break;
        }
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        // A reply made elsewhere reloads the comments from page 1, so the reply counts shown are
        // current.
        if (hcbEvent.type == EventCenter.EventType.EVT_REPLY) {
            page = 1;
            getCommentList();
        }
    }

    @Override
    public String getTitleName() {
        return "资讯详情";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Matches the registration in initView, so events stop arriving once the bound views are
        // cleared.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REPLY);
    }
}
