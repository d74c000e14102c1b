/*
 * Signs a user in from a phone-and-password form. onCreateView inflates the layout, binds the
 * views and routes the button tap to login. login checks both inputs and posts cmd login through a
 * SpotsCallBack. On success it stores uid and phone in shared preferences, starts MainActivity and
 * finishes the host. onDestroyView releases the bindings made in onCreateView.
 */
package lxkj.com.o2o.ui.fragment.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.Md5;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * 登录: phone and password (sent as md5). On success the user id and phone are stored, then the
 * main screen opens and this screen closes.
 */
public class LoginFra extends TitleFragment {

    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Keeps the ButterKnife binding from onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_login, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        return rootView;
    }

    private void login() {
        // Only the phone is trimmed. The password is used exactly as typed, so leading or trailing
        // spaces are part of it.
        String phone = etPhone.getText().toString().trim();
        String password = etPassword.getText().toString();
        // An empty field stops the login with a toast before any request is made. The phone is
        // checked before the password.
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (StringUtil.isEmpty(password)) {
            ToastUtil.show("请输入密码");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "login");
        params.put("phone", phone);
        // The password goes out as the result of Md5.encode on the typed text.
        params.put("password", Md5.encode(password));
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // uid and phone are saved under the keys "uid" and "phone" before MainActivity is
                // started.
                SharePrefUtil.saveString(mContext, "uid", resultBean.uid);
                SharePrefUtil.saveString(mContext, "phone", resultBean.phone);
                ActivitySwitcher.start(act, MainActivity.class);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "登录";
    }
}
