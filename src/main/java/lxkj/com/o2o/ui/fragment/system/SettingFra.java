/*
 * Builds a settings screen whose rows all route clicks through one onClick switch. The rows toggle
 * an order-visibility flag on the server, clear the local cache, download an update, log out or
 * delete the account, change the password, or open the service agreement. initView reads the isCan
 * argument, shows the cache size and version name, and fires getversion, whose reply alone decides
 * whether updataAddress is set. The update row reads that field later, so a tap before the reply
 * arrives reports the app as current. Logout and account deletion share one sequence: post the
 * logout command, clear the stored uid, broadcast EVT_LOGOUT, open the login screen and finish the
 * host activity.
 */
package lxkj.com.o2o.ui.fragment.system;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.WebFra;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.AppUtils;
import lxkj.com.o2o.utils.DataCleanManager;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.LogoutDialog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @title 设置界面
 */

public class SettingFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    @BindView(R.id.tvVersionUpdate)
    TextView tvVersionUpdate;
    @BindView(R.id.tvClearCache)
    TextView tvClearCache;
    @BindView(R.id.tvCacheData)
    TextView tvCacheData;
    @BindView(R.id.llClearCache)
    LinearLayout llClearCache;
    @BindView(R.id.tvVersionCode)
    TextView tvVersionCode;
    @BindView(R.id.llVersionUpdate)
    LinearLayout llVersionUpdate;
    @BindView(R.id.btnLogout)
    Button btnLogout;
    @BindView(R.id.llChangePsw)
    LinearLayout llChangePsw;
    @BindView(R.id.llAppXieYi)
    LinearLayout llAppXieYi;
    @BindView(R.id.llZxzh)
    LinearLayout llZxzh;
    Unbinder unbinder;

    /**
     * Order filter flag as a string, shared by initView and setCanOrderStatus; only "1" is shown
     * as on, and it changes only after a successful server call.
     */
    private String isCan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_set, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "设置";
    }

    private void initView() {
        // Requires an arguments Bundle; a missing "isCan" key just leaves the flag null.
        isCan = getArguments().getString("isCan");
        // Only "1" switches the icon to on; any other value, null included, keeps the image from
        // the layout.
        if (isCan != null && isCan.equals("1")) {
            ivSwitch.setImageResource(R.mipmap.ic_on);
        }
        llClearCache.setOnClickListener(this);
        llVersionUpdate.setOnClickListener(this);
        llChangePsw.setOnClickListener(this);
        llZxzh.setOnClickListener(this);
        llChangePsw.setOnClickListener(this);
        btnLogout.setOnClickListener(this);
        ivSwitch.setOnClickListener(this);
        llAppXieYi.setOnClickListener(this);

        // getTotalCacheSize is called inside try, so if it throws, the cache label keeps its
        // layout text and the rest of setup still runs.
        try {
            tvCacheData.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A version name of 1.2.0, for example, is shown as V1.2.0.
        tvVersionCode.setText("V" + AppUtils.getVersionName(mContext));
        // Asynchronous: initView returns before the version reply, and until it arrives
        // updataAddress stays null.
        getversion();

    }

    /**
     * 获取版本更新相关
     */
    private void getversion() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "getversion");
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Compares the server's version number with the local version code. With a server
                // value of "12" and a local code of 11, the download address is stored. With "11",
                // or with a null number, updataAddress stays null and the update row shows the
                // already-latest toast.
                if (resultBean.versionNumber != null && Integer.parseInt(resultBean.versionNumber) > AppUtils.getVersionCode(mContext)) {
                    updataAddress = resultBean.updataAddress;
                }
            }

            // Errors are ignored, which leaves updataAddress null and no update offered.
            @Override
            public void onError(Response response, int errorCode, Exception e) {


            }
        });
    }

    /**
     * Written only by getversion when a newer version code is reported; when it is empty or null,
     * the update row only shows a toast.
     */
    private String updataAddress;

    /**
     * 是否只看我能接的单
     */
    private void setCanOrderStatus() {
        // The request carries only the command and uid, with no target value, so the local flag
        // and icon are flipped only in onSuccess; failures leave both unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "setCanOrderStatus");
        map.put("uid", userId);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // "0" becomes "1"; "1" or null becomes "0", and the icon and toast then follow the
                // new value.
                if (isCan != null && isCan.equals("0")) {
                    isCan = "1";
                } else {
                    isCan = "0";
                }
                if (isCan.equals("1")) {
                    ToastUtil.show("只看我能接的单");
                    ivSwitch.setImageResource(R.mipmap.ic_on);
                } else {
                    ToastUtil.show("可看所有订单");
                    ivSwitch.setImageResource(R.mipmap.ic_off);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    /**
     * Type "0" is sent by the logout button and "1" by the account deletion dialog. Every callback
     * is empty, so callers go on with the local sign-out without waiting for or checking the
     * reply.
     */
    private void logout(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "logout");
        map.put("uid", userId);
        map.put("type", type);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and clears every bound view; a second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSwitch:
                setCanOrderStatus();
                break;
            case R.id.llClearCache:
                // The toast is shown before clearing, and the label is set to the fixed text
                // "0.0KB" instead of being measured again.
                ToastUtil.show("清空缓存成功！");
                DataCleanManager.clearAllCache(mContext);
                tvCacheData.setText("0.0KB");
                break;
            case R.id.llVersionUpdate:
                // Empty means getversion found no newer version, failed, or has not answered yet.
                if (!TextUtils.isEmpty(updataAddress)) {
                    // Starts a download of updataAddress with the given title and prompt text, and
                    // shows progress through a notification with ringtone and app icon instead of
                    // a downloading dialog.
                    AllenVersionChecker
                            .getInstance()
                            .downloadOnly(
                                    UIData.create()
                                            .setDownloadUrl(updataAddress)
                                            .setTitle("提示").setContent("是否立即更新")

                            )
                            .setNotificationBuilder(NotificationBuilder.create()
                                    .setRingtone(true)
                                    .setIcon(R.mipmap.logo)
                                    .setTicker("版本更新")
                                    .setContentTitle("版本更新")
                                    .setContentText("正在下载....")
                            ).setShowDownloadingDialog(false).executeMission(mContext);
                } else {
                    ToastUtil.show("当前已是最新版本！");
                }
                break;
            case R.id.btnLogout:
                // The logout request is only sent; the uid is cleared to an empty string right
                // away, whatever the reply turns out to be.
                logout("0");

                SharePrefUtil.saveString(mContext, "uid", "");
                eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                // The login screen is started before the host activity finishes, so the user lands
                // on login instead of the previous screen.
                ActivitySwitcher.startFragment(act, LoginFra.class);
                act.finish();
                break;
            case R.id.llChangePsw:
                ActivitySwitcher.startFragment(act, ChangePswFra.class);
                break;
            case R.id.llAppXieYi:
                // Hands WebFra the agreement address and page title under the keys "url" and
                // "title".
                Bundle bundle = new Bundle();
                bundle.putString("url", Url.REGISTER_AGREEMENT_URL);
                bundle.putString("title", "服务协议");
                ActivitySwitcher.startFragment(getActivity(), WebFra.class, bundle);
                break;
            case R.id.llZxzh:
                // Deletion runs only from the dialog's right-button callback, sending type "1" and
                // then taking the same local sign-out steps as the logout button.
                new LogoutDialog(mContext, "确定注销？", "注销将失去所有数据？", "取消", "确定", new LogoutDialog.onRightClickListener() {
                    @Override
                    public void onRightClickListener() {

                        logout("1");

                        SharePrefUtil.saveString(mContext, "uid", "");
                        eventCenter.sendType(EventCenter.EventType.EVT_LOGOUT);
                        ActivitySwitcher.startFragment(act, LoginFra.class);
                        act.finish();
                    }
                }).show();
                break;
        }
    }
}
