/*
 * Lets the signed-in user change their password. It shows the stored phone number masked and can
 * request an SMS code for that number. On submit it posts the code with MD5 digests of the old and
 * new passwords. On success it sends a logout event, overwrites the saved uid, opens LoginFra and
 * finishes the host activity. userPhone, userId, mOkHttpHelper, act and eventCenter are inherited
 * fields. The views are bound in onCreateView and released in onDestroyView.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.Md5;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.TimerUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

public class ChangePswFra extends TitleFragment {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.etOldPassword)
    EditText etOldPassword;
    @BindView(R.id.etNewPassword)
    EditText etNewPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    String code;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_changepsw,container,false);
        // The Unbinder is kept so onDestroyView can null the bound views. initView runs after
        // binding because it dereferences tvSubmit, tvPhone and tvSendCode.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "修改密码";
    }

    private void initView(){
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPassword();
            }
        });

        // Keeps characters 0-2 and 7-10 and hides the middle four. For example, "13812345678"
        // becomes "138****5678". userPhone needs at least 11 characters, or substring throws
        // StringIndexOutOfBoundsException.
        tvPhone.setText(userPhone.substring(0, 3) + "****" +
                userPhone.substring(7, 11));

        tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getCode();
            }
        });
    }

    private void editPassword(){
        // The fields are checked in order: code, then old password, then new password. The first
        // empty one shows its toast and returns before any request is built.
        if(TextUtils.isEmpty(etCode.getText())) {
            ToastUtil.show("请输入验证码");
            return;
        }
        if(TextUtils.isEmpty(etOldPassword.getText())) {
            ToastUtil.show("请输入旧密码");
            return;
        }

        if(TextUtils.isEmpty(etNewPassword.getText())){
            ToastUtil.show("请输入新密码");
            return;
        }
        String oldPassword = etOldPassword.getText().toString();
        String newPassword = etNewPassword.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "findUserPassword");
        params.put("type", "1");
        params.put("phone", userPhone);
        params.put("uid", userId);
        params.put("code", etCode.getText().toString());
        // Both passwords enter the request map only as Md5.encode output. The code field is sent
        // exactly as typed.
        params.put("oldPassword", Md5.encode(oldPassword));
        params.put("password", Md5.encode(newPassword));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                ToastUtil.show("修改成功！");
                // The logout event goes out before the uid is overwritten and the login screen
                // opens. finishSelf then removes this screen so Back cannot return to it.
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                SharePrefUtil.saveString(act, "uid", "");
                ActivitySwitcher.startFragment(act, LoginFra.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    private void getCode(){
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "sendSms");
        params.put("phone", userPhone);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean o) {
                // The response can arrive after onDestroyView has unbound the views. In that case
                // tvSendCode would be null, so the callback stops here.
                if (getView() == null) return;
                // Only a result of "0" starts the resend countdown on tvSendCode. Any other result
                // just toasts the server's resultNote.
                if(o.getResult().equals("0")) {
                    code = o.getCode();
                    //开启时间监听
                    new TimerUtil(tvSendCode).timers();
                    ToastUtil.show("验证码已发送，请注意查收");
                }else {
                    ToastUtil.show(o.getResultNote());
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                if (getView() == null) return;
                ToastUtil.show(getString(R.string.httperror));
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every @BindView field is null, which is why the sendSms callbacks check
        // getView() first.
        unbinder.unbind();
    }
}
