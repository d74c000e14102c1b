/*
 * Lets the user rate and review one order, then submit the review. initView reads the order passed
 * as a serializable "bean" argument, shows its contact name, category and avatar, and wires
 * listeners that keep the star score and the anonymity flag in fields. Pressing submit runs
 * evaluateOrder, which checks the text and the score and then posts an evaluateOrder command. On
 * success it closes the host activity and broadcasts EVT_DOORDER, so order lists registered for
 * that event reload.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.DisplayUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.ToastUtil;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import okhttp3.Response;

public class OrderEvaluateFra extends TitleFragment implements View.OnClickListener{

    DataListBean bean;

    @BindView(R.id.ratingBarZL)
    MaterialRatingBar ratingBarZL;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSpCatetoryName)
    TextView tvSpCatetoryName;

    /**
     * Sent as-is in the request: "1" while the anonymous checkbox is ticked, "0" otherwise.
     */
    private String isAnonymity = "0";
    /**
     * Whole-star score; zero means the user has not rated yet, and it blocks submission.
     */
    private int zlScore;

    private String orderid;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_order_evaluat, container, false);
        // Binding must happen before initView, which touches the bound views; the Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // OrderListFra puts the list item under this key when it opens this screen.
        bean = (DataListBean) getArguments().getSerializable("bean");
        if(bean != null){
            orderid = bean.orderId;
        }

        tvName.setText("联系人：" + bean.spName);
        tvSpCatetoryName.setText(bean.spCatetoryName);

        // The avatar is loaded at 50 dp square, converted to pixels for the current screen
        // density.
        PicassoUtil.setImag(mContext,bean.spUserIcon,ivHead, DisplayUtil.dip2px(mContext,50),DisplayUtil.dip2px(mContext,50));

        btnSubmit.setOnClickListener(this);

        ratingBarZL.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {

                // The cast truncates, so 3.5 stars is sent as 3, and any rating below 1 becomes 0,
                // which evaluateOrder rejects.
                zlScore = (int) rating;

            }
        });

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    isAnonymity = "1";
                else
                    isAnonymity = "0";
            }
        });
    }

    //评价
    private void evaluateOrder() {
        // Text is checked before the score, so with both missing the user sees only the content
        // prompt.
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入评价内容！");
            return;
        }
        if (zlScore == 0) {
            ToastUtil.show("请进行评分！");
            return;
        }
        String content = etContent.getText().toString();


        Map map = new HashMap();

        map.put("cmd", "evaluateOrder");
        // userId comes from the base fragment; orderid stays null if no bean was passed.
        map.put("uid", userId);
        map.put("orderId", orderid);
        map.put("isAnonymity", isAnonymity);
        map.put("content", content);
        map.put("score", "" + zlScore);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The screen closes first, then the broadcast restarts refresh in each order list
                // registered for EVT_DOORDER.
                act.finishSelf();

                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);

            }

            // Nothing happens on error, so the screen stays open and the user can submit again.
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                evaluateOrder();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second call would throw from the binding's unbind.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "评价";
    }
}
