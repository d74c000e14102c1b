/*
 * Shows the profile fields of the user whose uid arrives in the arguments, as seen by the
 * logged-in userId, fetched with cmd homepage. If isPublic is "0" and the viewer is someone else,
 * all twelve text views get the same fixed text; otherwise each non-empty field is copied in.
 * isPublic also sets isOn and the switch icon, and the switch row is shown only when the viewer
 * owns the profile. Tapping the switch posts updatePublicStatus and, on success, flips isOn and
 * its icon. onCreateView binds the annotated fields with ButterKnife.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.HashMap;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.CachableFrg;
import lxkj.com.o2o.utils.StringUtil;

import okhttp3.Request;
import okhttp3.Response;

public class ZiLiaoFra extends CachableFrg {

    Unbinder unbinder;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.tvProfession)
    TextView tvProfession;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvMonthlyIncome)
    TextView tvMonthlyIncome;
    @BindView(R.id.tvSchool)
    TextView tvSchool;
    @BindView(R.id.tvMaritalStatus)
    TextView tvMaritalStatus;
    @BindView(R.id.tvCarPurchase)
    TextView tvCarPurchase;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.tvBirthplace)
    TextView tvBirthplace;
    @BindView(R.id.tvConstellation)
    TextView tvConstellation;
    @BindView(R.id.tvZodiac)
    TextView tvZodiac;
    @BindView(R.id.ivSwitch)
    ImageView ivSwitch;
    private String uid;
    @BindView(R.id.llSwitch)
    LinearLayout llSwitch;

    @Override
    protected int rootLayout() {
        return R.layout.fra_shouye_person;
    }

    @Override
    protected void initView() {
        uid=getArguments().getString("uid");
        // Without a uid the method returns before any listener is set or any fetch is made, so the
        // views keep their layout text and the switch does nothing.
        if(uid==null){
            return;
        }
        // Only the owner gets the row that holds the public switch.
        if(uid.equals(userId)){
            llSwitch.setVisibility(View.VISIBLE);
        }else {
            llSwitch.setVisibility(View.GONE);
        }
        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePublicStatus();
            }
        });


        getuserinfo();
    }

    private void getuserinfo() {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","homepage");
        // uid carries the viewer and friendId the profile owner, which is the reverse of the
        // fields' names in this class.
        map.put("uid",userId);
        map.put("friendId",uid);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Hiding applies only to other viewers; the owner sees the real values even when
                // isPublic is "0".
                if(resultBean.isPublic.equals("0") && !uid.equals(userId)){
                    tvSignature.setText("保密");//签名
                    tvProfession.setText("保密");//职业

                    tvEducation.setText("保密");//学历
                    tvHeight.setText("保密");//身高
                    tvMonthlyIncome.setText("保密");//月收入
                    tvSchool.setText("保密");//学校
                    tvMaritalStatus.setText("保密");//婚姻状况
                    tvCarPurchase.setText("保密");//购车情况
                    tvNationality.setText("保密");//民族
                    tvBirthplace.setText("保密");//出生地
                    tvConstellation.setText("保密");//星座
                    tvZodiac.setText("保密");//生肖

                }else {
                    // An empty or missing value is skipped, so that view keeps the text it already
                    // had rather than being blanked.
                    if (!StringUtil.isEmpty(resultBean.signature)){
                        tvSignature.setText(resultBean.signature);
                    }
                    if (!StringUtil.isEmpty(resultBean.profession)){
                        tvProfession.setText(resultBean.profession);
                    }
                    if (!StringUtil.isEmpty(resultBean.education)){
                        tvEducation.setText(resultBean.education);
                    }
                    if (!StringUtil.isEmpty(resultBean.height)){
                        tvHeight.setText(resultBean.height);
                    }
                    if (!StringUtil.isEmpty(resultBean.monthlyIncome)){
                        tvMonthlyIncome.setText(resultBean.monthlyIncome);
                    }
                    if (!StringUtil.isEmpty(resultBean.school)){
                        tvSchool.setText(resultBean.school);
                    }
                    if (!StringUtil.isEmpty(resultBean.maritalStatus)){
                        tvMaritalStatus.setText(resultBean.maritalStatus);
                    }
                    if (!StringUtil.isEmpty(resultBean.carPurchase)){
                        tvCarPurchase.setText(resultBean.carPurchase);
                    }
                    if (!StringUtil.isEmpty(resultBean.nationality)){
                        tvNationality.setText(resultBean.nationality);
                    }
                    if (!StringUtil.isEmpty(resultBean.birthplace)){
                        tvBirthplace.setText(resultBean.birthplace);
                    }
                    if (!StringUtil.isEmpty(resultBean.constellation)){
                        tvConstellation.setText(resultBean.constellation);
                    }
                    if (!StringUtil.isEmpty(resultBean.zodiac)){
                        tvZodiac.setText(resultBean.zodiac);
                    }
                }

                // Any value other than "1" counts as off, for both the flag and the icon.
                if(resultBean.isPublic.equals("1")){
                    isOn=true;
                    ivSwitch.setImageResource(R.mipmap.ic_on);
                }else {
                    isOn=false;
                    ivSwitch.setImageResource(R.mipmap.ic_off);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }

    /**
     * Mirrors the public flag as last read in getuserinfo, and is flipped locally after each
     * successful update.
     */
    boolean isOn=false;

    private void updatePublicStatus() {
        Map<String,Object> map=new HashMap<>();
        map.put("cmd","updatePublicStatus");
        // Only the viewer's uid is sent; no target state goes with it, so the request asks the
        // server to change the flag without saying to which value.
        map.put("uid",userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The new state comes from flipping the local flag, not from the response: if isOn
                // was true it becomes false and shows ic_off. It therefore matches the server only
                // when each call there toggles the flag.
                isOn=!isOn;
                if(isOn){
                    ivSwitch.setImageResource(R.mipmap.ic_on);
                }else {
                    ivSwitch.setImageResource(R.mipmap.ic_off);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields on the view CachableFrg returns, keeping the Unbinder in
        // unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // CachableFrg hands back the same view next time, so the fields stay bound to it: an answer
        // may still arrive while the tab is off screen.
    }

}
