/*
 * Screen for submitting feedback under a category. initView may show a bottom ad image passed in
 * arguments, which opens WebFra with its link. It then fetches the category list and prepares a
 * thank-you dialog whose dismissal finishes the activity. Picking a category in SingleChooseDialog
 * sets both the label and categoryId. feedBack posts content, uid and categoryId, and shows that
 * dialog on success. classifyes and dataListBeans are filled together, so the same index refers to
 * one category in both.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CustomHintDialog;
import lxkj.com.o2o.view.SingleChooseDialog;

import okhttp3.Response;

/**
 * 意见反馈界面
 */

public class FeedBackFra extends TitleFragment {


    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    Unbinder unbinder;

    /**
     * Built once in initView and shown after a successful submit. Its dismiss listener closes the
     * screen.
     */
    CustomHintDialog hintDialog;
    @BindView(R.id.tvSelectClassify)
    TextView tvSelectClassify;
    /**
     * Holds the category beans as last returned by the server. showDialog reads the id from here
     * at the chosen position.
     */
    private List<DataListBean> dataListBeans;

    private List<String> classifyes;
    /**
     * Stays null until a category is picked, and feedBack refuses to submit while it is null.
     */
    private String categoryId;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    private String adUrl;
    private String bottomAdImage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_feedbak, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "意见反馈";
    }

    /**
     * getArguments() must be non-null here, since it is dereferenced without a check. The presence
     * of bottomAdImage1 alone decides whether the ad is shown.
     */
    public void initView() {

        //底部广告
        if (getArguments().getString("bottomAdImage1") != null) {
            adUrl = getArguments().getString("adUrl1");
            bottomAdImage = getArguments().getString("bottomAdImage1");
            PicassoUtil.setImag(mContext, bottomAdImage, ivAd);

            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // adUrl1 may be absent even when an image exists. In that case a tap on the ad
                    // does nothing.
                    if (adUrl != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", adUrl);
                        bundle.putString("title", "");
                        ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                    }
                }
            });

        } else {
            // GONE removes the ad view from layout entirely, rather than leaving blank space.
            ivAd.setVisibility(View.GONE);
        }

        // The list exists before the request returns. Until then, or if the request fails, tapping
        // the selector shows the "no types" toast instead of an empty dialog.
        classifyes = new ArrayList<>();

        feedbackCategoryList();

        hintDialog = new CustomHintDialog(mContext, "提交成功", "感谢您的宝贵意见！");
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                act.finishSelf();
            }
        });

        tvSelectClassify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyes.size() > 0) {
                    showDialog(classifyes);
                } else {
                    ToastUtil.show("暂无可选类型");
                }

            }
        });


    }

    @OnClick(R.id.btn_submit)
    void feedBack() {
        String content = etContent.getText().toString();
        // Content is validated before the category. The toasts therefore appear in that order when
        // both are missing.
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请填写反馈内容");
            return;
        }

        if(categoryId == null){
            ToastUtil.show("请选择反馈类型");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "saveFeedback");
        params.put("uid", userId);
        params.put("content", content);
        params.put("categoryId", categoryId);

        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean o) {
                hintDialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }


    private void feedbackCategoryList() {

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "feedbackCategoryList");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {

            @Override
            public void onSuccess(Response response, ResultBean o) {
                // A null dataList leaves the previous names in place. Otherwise the names are
                // rebuilt in server order so position i matches dataListBeans.get(i).
                if (o.dataList != null) {
                    classifyes.clear();
                    dataListBeans = o.dataList;
                    for (int i = 0; i < dataListBeans.size(); i++) {
                        classifyes.add(dataListBeans.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void showDialog(final List<String> classifys) {

        SingleChooseDialog singleChooseDialog = new SingleChooseDialog(mContext, "类型", classifys, 0, new SingleChooseDialog.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                tvSelectClassify.setText(classifys.get(position));
                // The position chosen from the name list indexes dataListBeans directly. This
                // relies on both lists having been filled in the same loop.
                categoryId = dataListBeans.get(position).id;
            }
        });
        singleChooseDialog.show();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
