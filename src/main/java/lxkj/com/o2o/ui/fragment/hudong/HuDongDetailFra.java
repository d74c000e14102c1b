/*
 * Shows one item's detail screen, using the "id" argument. onCreateView binds the views and
 * initView starts two server requests: one for the detail and one for the first page of comments.
 * The detail response fills the labels, builds the content blocks and avatar row, and can disable
 * the purchase button. It also stores the price, link and ad image that the purchase screen needs.
 * Likes are toggled through likeOrCancel, and reply events reload the comments. A share popup
 * opened from the title bar sends its buttons back to this fragment's onClick, and onDestroyView
 * undoes the view binding and the event registration.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.CommentAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.DataObjectBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.DateUtils;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.ShareUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The navigation interface supplies the title-bar share icon and its click. The click interface
 * serves both this fragment's views and the popup's share buttons.
 */
public class HuDongDetailFra extends TitleFragment implements NaviActivity.NaviRigthImageListener, View.OnClickListener {

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    /**
     * Read from the fragment arguments; while it is null, initView sends no request.
     */
    private String id;
    /**
     * Sent as nowPage; getCommentList replaces the list only when this is 1, and a reply event
     * sets it back to 1.
     */
    private int page = 1;
    private int totalPage = 1;
    private CommentAdapter commentAdapter;
    private List<DataListBean> commentList;

    /**
     * Seeded from the detail's commentCount, then incremented locally on each reply event without
     * asking the server again.
     */
    private int commentNum = 0;
    /**
     * Replaced by the detail's joinCount; while it is "0", the payer list refuses to open.
     */
    private String joinCount = "0";
    /**
     * price, thirdLink and bottomAdImage stay null until the detail loads, and are then forwarded
     * to the purchase screen.
     */
    private String price;
    private String thirdLink;
    private String bottomAdImage;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvaddress)
    TextView tvaddress;
    @BindView(R.id.tvprice)
    TextView tvprice;

    @BindView(R.id.tvMorePeople)
    TextView tvMorePeople;
    @BindView(R.id.tvSeeMore)
    TextView tvSeeMore;

    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.btnBuy)
    Button btnBuy;
    @BindView(R.id.ivZan)
    ImageView ivZan;
    @BindView(R.id.ivXy)
    ImageView ivXy;
    @BindView(R.id.tvLikeCount)
    TextView tvLikeCount;

    @BindView(R.id.llZan)
    LinearLayout llZan;

    @BindView(R.id.llPicGroup)
    LinearLayout llPicGroup;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.tvSponsorName)
    TextView tvSponsorName;
    @BindView(R.id.tvcount)
    TextView tvcount;
    @BindView(R.id.tvbeginTime)
    TextView tvbeginTime;
    @BindView(R.id.tvendTime)
    TextView tvendTime;
    @BindView(R.id.tvcutoffTime)
    TextView tvcutoffTime;
    @BindView(R.id.tvTelephone)
    TextView tvTelephone;
    @BindView(R.id.llBmData)
    LinearLayout llBmData;

    /**
     * The local like state. It only changes after a successful likeOrCancel and decides whether
     * the shown count goes down or up.
     */
    private boolean isZan = false;
    /**
     * True only when the detail reports isSee "1"; it gates the payer list.
     */
    private boolean isCanSee = false;

    /**
     * Holds the bare comment number from the detail, while tvcommentCount below shows the labelled
     * count that reply events also update.
     */
    @BindView(R.id.tvCommentCount)
    TextView tvCommentCount;

    @BindView(R.id.tvcommentCount)
    TextView tvcommentCount;
    DataObjectBean dataObjectBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fra_hudong_detail, container, false);
        // Binding must come before initView, which uses the bound views straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {

        // Paired with the unregister in onDestroyView so replies reach onEvent only while the view
        // exists.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_REPLY);
        Bundle bundle = getArguments();
        id = bundle.getString("id");

        // The adapter holds this same list instance, which is changed in place and then notified;
        // assigning a new list would leave the adapter showing the old one.
        commentList = new ArrayList<>();
        commentAdapter = new CommentAdapter(mContext, commentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(commentAdapter);
        tvComment.setOnClickListener(this);
        tvSeeMore.setOnClickListener(this);
        btnBuy.setOnClickListener(this);
        tvMorePeople.setOnClickListener(this);
        llZan.setOnClickListener(this);

        // Without an id, neither request is sent and the views keep their layout defaults.
        if (id != null) {
            getDetail();
            getCommentList();
        }
    }

    /**
     * Loads the detail once. Every result goes straight into views or fields; nothing is cached
     * beyond the fields below.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "interactiveOrAssetsDetail");
        params.put("id", id);
        params.put("uid", userId);
        // HDTYPE is sent unchanged here, while getCommentList turns it into "1" or "2".
        params.put("type", AppConsts.HDTYPE);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each dataList entry becomes one content block appended to llPicGroup; nothing
                // clears that container, so a second call would add the blocks twice.
                if (resultBean.dataList != null) {
                    for (int i = 0; i < resultBean.getDataList().size(); i++) {
                        addView(resultBean.getDataList().get(i));
                    }
                }
                if (resultBean.userIconList != null) {
                    addHeadView(resultBean.userIconList);
                }
                tvCategoryName.setText(resultBean.categoryName);
                tvbeginTime.setText(resultBean.beginTime);
                tvendTime.setText(resultBean.endTime);
                tvcutoffTime.setText(resultBean.cutoffTime);
                tvaddress.setText(resultBean.address);
                tvTelephone.setText(resultBean.telephone);
                tvSponsorName.setText(resultBean.sponsorName);
                tvcount.setText(resultBean.count);
                price = resultBean.price;
                tvprice.setText("¥" + resultBean.price);
                // Both strings are parsed as BigDecimal, and a non-numeric value throws. For
                // example, joinCount "5" and count "5" compare as 0, so the button is disabled and
                // greyed.
                if (new BigDecimal(resultBean.joinCount).compareTo(new BigDecimal(resultBean.count)) >= 0) {
                    btnBuy.setEnabled(false);
                    btnBuy.setBackgroundResource(R.drawable.bg_rect_f3f3f3_5dp);
                }
                // This check is separate from the capacity check and can apply as well; only this
                // one also replaces the button text.
                Date now = new Date();
                if (now.after(DateUtils.toDate(resultBean.cutoffTime))) {
                    btnBuy.setEnabled(false);
                    btnBuy.setText("报名已截止");
                    btnBuy.setBackgroundResource(R.drawable.bg_rect_f3f3f3_5dp);
                }
                joinCount = resultBean.joinCount;
                // Example: joinCount "3" and count "10" give the label with "(3/10）".
                tvMorePeople.setText("购买付款信息" + "(" + resultBean.joinCount + "/" + resultBean.count + "）");
                tvTime.setText(resultBean.adtime);

                tvLikeCount.setText(resultBean.likeCount);

                // Only "1" marks the item as liked; any other value leaves isZan false and the
                // layout's icon in place.
                if (resultBean.isLike.equals("1")) {
                    isZan = true;
                    if (isZan) {
                        ivZan.setImageResource(R.mipmap.ic_zans);
                    } else {
                        ivZan.setImageResource(R.mipmap.ic_zan);
                    }
                }

                // Parsed as an int because reply events increment it.
                commentNum = Integer.parseInt(resultBean.commentCount);
                tvCommentCount.setText(resultBean.commentCount);
                tvcommentCount.setText("评论(" + resultBean.commentCount + ")");

                bottomAdImage = resultBean.bottomAdImage;
                thirdLink = resultBean.thirdLink;

                // A missing isSee keeps the payer list locked.
                if (resultBean.isSee != null && resultBean.isSee.equals("1")) {
                    isCanSee = true;
                }

                // 按发布人信用等级显示对应图标
                switch (resultBean.sponsorGrade) {
                    // Grades "1" through "10" pick the matching xy icon; any other value leaves
                    // ivXy as it is.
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

            // Errors are ignored, so the views keep whatever they already show.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Builds one content block: a text line and one thumbnail per image URL. Tapping a thumbnail
     * opens the preview holding only that image.
     */
    private void addView(DataListBean dataListBean) {
        View itemView = View.inflate(mContext, R.layout.item_news_detail_data, null);
        TextView tvContent = itemView.findViewById(R.id.tv_content);
        LinearLayout llImages = itemView.findViewById(R.id.llImages);
        tvContent.setText(dataListBean.content);
        if (dataListBean.imageList != null) {
            for (int i = 0; i < dataListBean.imageList.size(); i++) {
                View view = View.inflate(mContext, R.layout.item_image, null);
                ImageView ivImage = view.findViewById(R.id.iv_image);
                // Copied into a final local because the click listener below captures it.
                final int finalI = i;
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(dataListBean.imageList.get(finalI));
                        info.setBigImageUrl(dataListBean.imageList.get(finalI));
                        imageInfo.add(info);
                        Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(ImagePreviewActivity.IMAGE_INFO, imageInfo);
                        // The preview list holds a single image, so the start index is always 0.
                        bundle.putInt(ImagePreviewActivity.CURRENT_ITEM, 0);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                        // Passing 0 for both animations starts the preview without a transition.
                        act.overridePendingTransition(0, 0);
                    }
                });
                PicassoUtil.setImag(mContext, dataListBean.imageList.get(i), ivImage);
                llImages.addView(view);
            }
        }

        // Blocks are appended in the order the server lists them.
        llPicGroup.addView(itemView);
    }

    /**
     * Appends one avatar per URL to llBmData, in list order.
     */
    private void addHeadView(List<String> list) {

        for (int j = 0; j < list.size(); j++) {
            View itemView = View.inflate(mContext, R.layout.item_head_bm, null);
            ImageView ivHead = itemView.findViewById(R.id.ivHead);

            PicassoUtil.setImag(mContext, list.get(j), ivHead);
            llBmData.addView(itemView);
        }
    }

    private void getCommentList() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "evaluateList");
        params.put("id", id);
        // HDTYPE 0 maps to type "1", and any other value maps to "2".
        if (AppConsts.HDTYPE == 0) {
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        params.put("nowPage", page);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // A missing totalPage keeps the previous value.
                if (!StringUtil.isEmpty(resultBean.getTotalPage())) {
                    totalPage = Integer.parseInt(resultBean.getTotalPage());
                }
                // Page 1 replaces the list: it is cleared here, then the new rows are appended
                // below.
                if (page == 1) {
                    commentList.clear();
                    commentAdapter.notifyDataSetChanged();
                }

                if (!ListUtil.isEmpty(resultBean.getDataList())) {
                    commentList.addAll(resultBean.getDataList());
                }
                // Notifies after the append so the adapter redraws from the updated list.
                commentAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Request request, Exception e) {
                super.onFailure(request, e);
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Sends the toggle and ignores the response body. The new count comes from the text already
     * shown, so it needs a numeric likeCount from the detail.
     */
    private void likeOrCancel() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "likeOrCancel");
        params.put("id", id);
        params.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Example: the label reads "12" and isZan is true, so it becomes "11" and the icon
                // switches to the not-liked one.
                int val = Integer.parseInt(tvLikeCount.getText().toString());
                if (isZan) {
                    val--;
                } else {
                    val++;
                }
                tvLikeCount.setText(val + "");
                // Flipped only after the count changes, because the decrement choice above reads
                // the old state.
                isZan = !isZan;
                if (isZan) {
                    ivZan.setImageResource(R.mipmap.ic_zans);
                } else {
                    ivZan.setImageResource(R.mipmap.ic_zan);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; any request callback arriving after this would find them null.
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_REPLY);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent hcbEvent) {
        super.onEvent(hcbEvent);
        switch (hcbEvent.type) {
            case EVT_REPLY:
                commentNum++;
                tvcommentCount.setText("评论(" + commentNum + ")");
                page = 1;
                getCommentList();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "详情";
    }

    @Override
    public int rightImg() {
        return R.mipmap.ic_share;
    }

    @Override
    public void onRightClicked(View v) {
        // A new popup is made on every click and kept in sharePop, so the share cases in onClick
        // can dismiss it.
        sharePop = new SharePop(getActivity());
        // tvComment only supplies the window to attach to; Gravity.BOTTOM with zero offsets places
        // the popup at the bottom of that window.
        sharePop.showAtLocation(tvComment, Gravity.BOTTOM, 0, 0);
    }

    SharePop sharePop;

    /**
     * The share sheet. Its views are bound here, and its three share buttons are handled by the
     * outer fragment.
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

        public SharePop(Activity context) {
            super(context);
            View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_pop_share, null);
            // Fills the fields through the binding class; the returned Unbinder is not kept.
            ButterKnife.bind(this, view);

            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // These buttons send clicks to the fragment's onClick, which closes the popup before
            // sharing.
            tvSharePyq.setOnClickListener(HuDongDetailFra.this);
            tvShareWx.setOnClickListener(HuDongDetailFra.this);
            tvShareQq.setOnClickListener(HuDongDetailFra.this);

            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setInputMethodMode(INPUT_METHOD_NEEDED);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // Being outside-touchable and focusable, with a non-null background drawable, lets
            // taps outside the popup and the back key close it.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new BitmapDrawable());
            // Dims the activity window while the popup shows; the dismiss listener sets it back to
            // 1.
            backgroundAlpha(0.3f);
            /**
             * 设置PopupWindow消失的监听事件，从而使PopupWindow背景不透明
             */
            setOnDismissListener(new poponDismissListener());
            setAnimationStyle(R.style.AnimBottom);
            // 点击分享区域上方时关闭弹窗
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // linear_share's top, measured in the root view's coordinates. Example: with a
                    // top of 400, releasing at y 250 closes the popup, while y 500 keeps it open.
                    int height = view.findViewById(R.id.linear_share).getTop();

                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every touch on the root view.
                    return true;
                }
            });


        }
    }

    /**
     * 设置窗口透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window; 0.3 dims it and 1 restores it. It needs
        // the fragment to be attached, because it reads getActivity().
        WindowManager.LayoutParams lp = getActivity().getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Resets the window alpha on every dismiss, whether from cancel, an outside tap, a share
     * button or the back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 设置背景颜色变化为原来的1
            backgroundAlpha(1f);
        }
    }

    @Override
    public void onClick(View v) {

        // One bundle per click; each case adds only the keys its target screen reads.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // With no break, a tap here falls through to the next case, so both views open the
            // comment screen with the id.
            case R.id.tv_comment://评论

            case R.id.tvSeeMore://查看更多评论
                bundle.putString("id", id);
                ActivitySwitcher.startFragment(act, HuDongCommentFra.class, bundle);
                break;
            case R.id.btnBuy://购买
                // The price is null if the detail has not loaded yet; thirdLink and bottomAdImage
                // are added only when present.
                bundle.putString("id", id);
                bundle.putString("money", price);
                if (thirdLink != null) {
                    bundle.putString("thirdLink", thirdLink);
                }
                if (bottomAdImage != null) {
                    bundle.putString("bottomAdImage", bottomAdImage);
                }
                ActivitySwitcher.startFragment(act, BaoMingHuDongFra.class, bundle);
                break;

            case R.id.llZan://喜欢

                likeOrCancel();
                break;
            case R.id.tvMorePeople://购买付款信息
                // Permission is checked first, then an empty payer count; only when both pass does
                // the list open.
                if (!isCanSee) {
                    ToastUtil.show("只有发布人和已报名的才可查看！");
                    return;
                }
                if (joinCount != null && joinCount.equals("0")) {
                    ToastUtil.show("暂无人购买");
                    return;
                }
                bundle.putString("id", id);
                ActivitySwitcher.startFragment(act, HuDongPayedListFra.class, bundle);
                break;
            // Each share case closes the popup first. It then shares the SHARETIEURL address with
            // the inviteCode query and the current title text, and only the share target differs
            // between cases.
            case R.id.tv_share_wx://分享好友微信
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "?id=" + AppConsts.inviteCode, act.titleTv.getText().toString(), SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_share_pyq://分享朋友圈
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "?id=" + AppConsts.inviteCode, act.titleTv.getText().toString(), SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.tv_share_qq://分享qq
                if (sharePop != null) {
                    sharePop.dismiss();
                }
                ShareUtil.getInstance().share(act, Url.SHARETIEURL + "?id=" + AppConsts.inviteCode, act.titleTv.getText().toString(), SHARE_MEDIA.QQ);
                break;
        }
    }

}
