/*
 * Edits the user's signature: onCreateView binds the views and fills them from the fragment
 * arguments. The title bar's right button, through onRightClicked, sends the trimmed text to the
 * server and closes the screen once the server accepts it. The arguments bundle must be set before
 * the view is created, since initView reads it without a null check.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.actlink.NaviRightListener;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 个性签名: edits the signature passed as "signature" and saves it with updateMemberInfo (title
 * right text 保存). Shows the ad "bottomAdImage" when given; a tap opens "thirdLink".
 */
public class XgqmFra extends TitleFragment implements NaviRightListener {
    /**
     * Bound in onCreateView and cleared by unbinder in onDestroyView, so these fields can only be
     * used while the view exists.
     */
    @BindView(R.id.etSignature)
    EditText etSignature;
    @BindView(R.id.ivAd)
    ImageView ivAd;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xgqm, container, false);
        // Binding must come before initView, which reads etSignature and ivAd.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        etSignature.setText(getArguments().getString("signature"));
        // Puts the cursor after the last character; with a null "signature" the field is empty and
        // the cursor goes to 0.
        etSignature.setSelection(etSignature.getText().length());

        String bottomAdImage = getArguments().getString("bottomAdImage");
        // Declared final so the click listener below can read it.
        final String thirdLink = getArguments().getString("thirdLink");
        if (bottomAdImage != null) {
            PicassoUtil.setImag(mContext, bottomAdImage, ivAd);
            ivAd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad without a link still shows but does nothing when tapped.
                    if (thirdLink != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", thirdLink);
                        bundle.putString("title", "");
                        ActivitySwitcher.startFragment(act, WebFra.class, bundle);
                    }
                }
            });
        } else {
            // Without an image the ad slot is removed from the layout rather than left blank.
            ivAd.setVisibility(View.GONE);
        }
    }

    /**
     * 修改个性签名
     */
    private void updateSignature(String signature) {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "updateMemberInfo");
        param.put("uid", userId);
        param.put("signature", signature);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show("修改成功");
                // The screen closes only after the server accepts the change; on error it stays
                // open with the text kept.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public int rightText() {
        return R.string.save;
    }

    @Override
    public void onRightClicked(View v) {
        // Trimmed, so input of only spaces counts as empty and is refused with a toast, never
        // sent.
        String signature = etSignature.getText().toString().trim();
        if (StringUtil.isEmpty(signature)) {
            ToastUtil.show("请输入个性签名");
            return;
        }
        updateSignature(signature);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no views after its view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "个性签名";
    }
}
