/*
 * Shows and edits a user's detailed profile on a titled screen whose rows each open a picker and
 * whose right title-bar button saves. onCreateView inflates the layout, binds the views and runs
 * initView, which wires the row clicks and fetches the current profile into the labels. Each
 * picker choice is kept in a matching private string and shown in its label. A save sends every
 * non-null string, plus the school text read at that moment, in one update request. Values loaded
 * from the server reach only the labels, not these strings, so a save sends just the choices
 * picked on this fragment instance, plus school.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.actlink.NaviRightListener;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CityChooseDialog;
import lxkj.com.o2o.view.SingleChooseDialog;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 详细资料
 */
public class UserXxzlFra extends TitleFragment implements NaviRightListener, View.OnClickListener {
    /**
     * Handle returned by ButterKnife.bind in onCreateView; onDestroyView calls unbind on it, which
     * nulls every bound view field below.
     */
    Unbinder unbinder;
    @BindView(R.id.tvProfession)
    TextView tvProfession;
    @BindView(R.id.tvEducation)
    TextView tvEducation;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvMonthlyIncome)
    TextView tvMonthlyIncome;
    /**
     * Bound as a TextView; getUserInfo writes the server's school into it, and updateUserInfo
     * reads its text back as the school value.
     */
    @BindView(R.id.etSchool)
    TextView etSchool;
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
    @BindView(R.id.llProfession)
    LinearLayout llProfession;
    @BindView(R.id.llEducation)
    LinearLayout llEducation;
    @BindView(R.id.llHeight)
    LinearLayout llHeight;
    @BindView(R.id.llMonthlyIncome)
    LinearLayout llMonthlyIncome;
    @BindView(R.id.llSchool)
    LinearLayout llSchool;
    @BindView(R.id.llMaritalStatus)
    LinearLayout llMaritalStatus;
    @BindView(R.id.llCarPurchase)
    LinearLayout llCarPurchase;
    @BindView(R.id.llNationality)
    LinearLayout llNationality;
    @BindView(R.id.llBirthplace)
    LinearLayout llBirthplace;
    @BindView(R.id.llConstellation)
    LinearLayout llConstellation;
    @BindView(R.id.llZodiac)
    LinearLayout llZodiac;

    /**
     * Current picker selections that updateUserInfo sends. Each stays null, and is then left out
     * of the request, until its picker is used; school is the exception, since it is overwritten
     * from etSchool on every save. height holds the bare list item, without the cm suffix shown in
     * its label.
     */
    private String profession, education, height, monthlyIncome, school, maritalStatus, carPurchase,
            nationality, birthplace, constellation, zodiac, address;

    /**
     * Option lists for the pickers, reloaded from string array resources on every row click; they
     * are fields so each dialog callback indexes into the same list its dialog was built from.
     */
    List<String> hy;
    List<String> xl;
    List<String> sg;
    List<String> sr;
    List<String> hyzk;
    List<String> xz;
    List<String> sx;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_xxzl, container, false);

        // Binding must follow inflation and come before initView, which dereferences the bound
        // rows; the returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        initView();

        return rootView;
    }

    private void initView() {

        // Ten rows open pickers. llSchool gets no listener, so the school value comes from the
        // etSchool text rather than from a dialog.
        llProfession.setOnClickListener(this);
        llEducation.setOnClickListener(this);
        llHeight.setOnClickListener(this);
        llMonthlyIncome.setOnClickListener(this);
        llMaritalStatus.setOnClickListener(this);
        llCarPurchase.setOnClickListener(this);
        llNationality.setOnClickListener(this);
        llBirthplace.setOnClickListener(this);
        llConstellation.setOnClickListener(this);
        llZodiac.setOnClickListener(this);

        // The fetch runs on every view creation, so returning to the screen reloads the server's
        // values into the labels.
        getUserInfo();
    }

    private void getUserInfo() {

        // Request body for the profile query. cmd selects the server action on the shared
        // Url.THE_SERVER_URL endpoint, and uid is the userId field inherited from the base
        // fragment.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "personalDetailsInfo");
        map.put("uid", userId);

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new BaseCallback<ResultBean>() {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response can arrive after onDestroyView has unbound the views. getView() is
                // then null, and returning here avoids writing to the nulled fields.
                if (getView() == null) return;

                // Only non-null fields overwrite a label, so missing ones keep the layout's text.
                // None of these values is copied into the selection strings.
                if (resultBean.profession != null)
                    tvProfession.setText(resultBean.profession);

                if (resultBean.education != null)
                    tvEducation.setText(resultBean.education);

                // The unit is appended for display, matching what the height picker shows, e.g.
                // "170" is shown as "170cm".
                if (resultBean.height != null)
                    tvHeight.setText(resultBean.height + "cm");

                if (resultBean.monthlyIncome != null)
                    tvMonthlyIncome.setText(resultBean.monthlyIncome);

                if (resultBean.school != null)
                    etSchool.setText(resultBean.school);

                if (resultBean.maritalStatus != null)
                    tvMaritalStatus.setText(resultBean.maritalStatus);

                if (resultBean.carPurchase != null)
                    tvCarPurchase.setText(resultBean.carPurchase);

                if (resultBean.nationality != null)
                    tvNationality.setText(resultBean.nationality);

                if (resultBean.birthplace != null)
                    tvBirthplace.setText(resultBean.birthplace);

                if (resultBean.constellation != null)
                    tvConstellation.setText(resultBean.constellation);

                if (resultBean.zodiac != null)
                    tvZodiac.setText(resultBean.zodiac);

            }

            // Errors and failures are ignored, so the labels keep whatever text they had.
            @Override
            public void onError(Response response, int code, Exception e) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }

    private void updateUserInfo() {

        // School is read from the view at save time, so whatever etSchool holds is sent, including
        // the value filled in by getUserInfo.
        school = etSchool.getText().toString();

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "updateMemberInfo");
        map.put("uid", userId);

        // Each optional field is added only once a picker has set it, so untouched fields are
        // absent from the request body.
        if (profession != null)
            map.put("profession", profession);

        if (education != null)
            map.put("education", education);

        if (height != null)
            map.put("height", height);

        if (monthlyIncome != null)
            map.put("monthlyIncome", monthlyIncome);

        if (school != null)
            map.put("school", school);

        if (maritalStatus != null)
            map.put("maritalStatus", maritalStatus);

        if (carPurchase != null)
            map.put("carPurchase", carPurchase);

        if (nationality != null)
            map.put("nationality", nationality);

        if (birthplace != null)
            map.put("birthplace", birthplace);

        if (constellation != null)
            map.put("constellation", constellation);

        if (zodiac != null)
            map.put("zodiac", zodiac);

        // Success only shows a toast. An error leaves the stored selections in place, so pressing
        // save again resends them.
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                ToastUtil.show("修改成功");

            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });

    }

    @Override
    public void onRightClicked(View v) {
        // Runs when the title bar's right button is pressed; rightText supplies that button's
        // label.
        updateUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView nulls the view fields. A second call would throw,
        // because the binding refuses to clear twice.
        unbinder.unbind();
    }

    @Override
    public void onClick(View v) {

        // Each picker case follows one pattern: load the options, open a SingleChooseDialog with a
        // title and the list, then on selection store the chosen item in its field and show it in
        // the row's label.
        switch (v.getId()) {

            case R.id.llProfession:
                hy = Arrays.asList(getResources().getStringArray(R.array.hy));
                new SingleChooseDialog(mContext, "职业", hy, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        profession = hy.get(position);
                        tvProfession.setText(profession);
                    }
                }).show();

                break;

            case R.id.llEducation:
                xl = Arrays.asList(getResources().getStringArray(R.array.xl));
                new SingleChooseDialog(mContext, "学历", xl, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        education = xl.get(position);
                        tvEducation.setText(education);

                    }
                }).show();

                break;

            case R.id.llHeight:

                // Height is stored as the plain item and displayed with cm appended, so the value
                // sent on save carries no unit.
                sg = Arrays.asList(getResources().getStringArray(R.array.shengao));
                new SingleChooseDialog(mContext, "身高", sg, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        height = sg.get(position);
                        tvHeight.setText(height + "cm");

                    }
                }).show();
                break;

            case R.id.llMonthlyIncome:

                sr = Arrays.asList(getResources().getStringArray(R.array.sr));
                new SingleChooseDialog(mContext, "月收入", sr, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        monthlyIncome = sr.get(position);
                        tvMonthlyIncome.setText(sr.get(position));

                    }
                }).show();
                break;

            case R.id.llMaritalStatus:

                hyzk = Arrays.asList(getResources().getStringArray(R.array.hyzk));
                new SingleChooseDialog(mContext, "婚姻状况", hyzk, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        maritalStatus = hyzk.get(position);
                        tvMaritalStatus.setText(hyzk.get(position));

                    }
                }).show();
                break;

            case R.id.llCarPurchase:   //购车情况

                // The anonymous callback captures this local, so it must stay effectively final;
                // the other cases use fields for the same purpose.
                List<String> gcqk = Arrays.asList(getResources().getStringArray(R.array.gcqk));
                new SingleChooseDialog(getContext(), "购车情况", gcqk, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        carPurchase = gcqk.get(position);
                        tvCarPurchase.setText(carPurchase);
                    }
                }).show();

                break;

            case R.id.llNationality: //民族

                List<String> mz = Arrays.asList(getResources().getStringArray(R.array.mz));
                new SingleChooseDialog(getContext(), "民族", mz, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        nationality = mz.get(position);
                        tvNationality.setText(nationality);
                    }
                }).show();
                break;

            case R.id.llBirthplace: //籍贯

                CityChooseDialog cityChooseDialog = new CityChooseDialog(getContext(), "籍贯", new CityChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(String prov, String city) {

                        // Province and city are joined with no separator, e.g. province "P" and
                        // city "C" give "PC". The result is both the label text and the saved
                        // birthplace.
                        birthplace = prov + city;

                        tvBirthplace.setText(birthplace);

                    }
                }, false);
                cityChooseDialog.show();
                break;
            case R.id.llConstellation: //星座

                xz = Arrays.asList(getResources().getStringArray(R.array.xingzuo));
                new SingleChooseDialog(mContext, "星座", xz, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        constellation = xz.get(position);
                        tvConstellation.setText(constellation);
                    }
                }).show();
                break;
            case R.id.llZodiac: //属相

                sx = Arrays.asList(getResources().getStringArray(R.array.shuxiang));
                new SingleChooseDialog(mContext, "属相", sx, 0, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int position) {
                        zodiac = sx.get(position);
                        tvZodiac.setText(zodiac);
                    }
                }).show();
                break;
        }
    }

    @Override
    public String getTitleName() {
        return "详细资料";
    }

    /**
     * Label resource for the right title-bar button, the one that triggers onRightClicked and so
     * saves the profile.
     */
    @Override
    public int rightText() {
        return R.string.save;
    }
}
