/*
 * Shows and edits the signed-in user's profile. On every resume it fetches the profile from the
 * server with the findPersonalInfo command and fills the text rows and the avatar. Tapping a row
 * opens an input, single-choice or city dialog; the chosen value goes into a pending field, is
 * shown at once, and is posted by updateUserInfo, which sends every pending field that is
 * non-null. Tapping the avatar row asks for storage and camera permissions on Android 6 and later
 * and opens a cropping image picker. onActivityResult then passes the cropped path to uploadImage,
 * and the returned URL becomes the new icon. A logout event finishes the hosting activity.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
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

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.view.listener.OnInputClickListener;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.BaseCallback;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.imageloader.GlideEngine;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CityChooseDialog;
import lxkj.com.o2o.view.SingleChooseDialog;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;

public class UserInfoFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.ivUserIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tvPhoneNum)
    TextView tvPhoneNum;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvSex)
    TextView tvSex;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvPhotoCount)
    TextView tvPhotoCount;
    @BindView(R.id.llWdxc)
    LinearLayout llWdxc;
    @BindView(R.id.tvSignature)
    TextView tvSignature;
    @BindView(R.id.llGrqm)
    LinearLayout llGrqm;
    @BindView(R.id.llXxzl)
    LinearLayout llXxzl;
    @BindView(R.id.llAge)
    LinearLayout llAge;
    @BindView(R.id.llSex)
    LinearLayout llSex;
    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    /**
     * Set by ButterKnife.bind in onCreateView and used in onDestroyView; after unbind every bound
     * view field is null.
     */
    Unbinder unbinder;

    private ResultBean user;

    /**
     * Pending edits, each null until the user changes that value on this screen. updateUserInfo
     * sends only the non-null ones, so a value edited once is sent again with every later update
     * in the same fragment instance.
     */
    private String nickName;
    private String icon;
    private String sex;
    private String address;
    private String age;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_userinfo, container, false);
        // Binding has to come before initView, because initView sets listeners on the bound rows.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Paired with the unregistration in onDestroyView, so events stop once the view is gone.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_LOGOUT);
        llHead.setOnClickListener(this);
        llPhone.setOnClickListener(this);
        llName.setOnClickListener(this);
        llSex.setOnClickListener(this);
        llAge.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        llWdxc.setOnClickListener(this);
        llXxzl.setOnClickListener(this);
        llGrqm.setOnClickListener(this);


    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the album, detail or signature
        // screens shows the server's current values.
        getUserInfo();
    }

    private void getUserInfo() {
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "findPersonalInfo");
        param.put("uid", userId);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new BaseCallback<ResultBean>() {
            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean userInfo) {
                // The response can arrive after onDestroyView has nulled the bound views; this
                // check drops it instead of touching them.
                if (getView() == null) return;
                AppConsts.username = userInfo.nickName;
                PicassoUtil.setImag(mContext, userInfo.userIcon, ivUserIcon);
                tvNickName.setText(userInfo.nickName);
                tvPhoneNum.setText(userInfo.phoneNum);
                tvAge.setText(userInfo.age);
                // Sex code "0" is shown as male and "1" as female, the same codes the sex dialog
                // sends back; any other value leaves tvSex unchanged.
                switch (userInfo.sex) {
                    case "0":
                        tvSex.setText("男");
                        break;
                    case "1":
                        tvSex.setText("女");
                        break;
                }

                tvAddress.setText(userInfo.address);
                tvPhotoCount.setText(userInfo.photoCount);
                tvSignature.setText(userInfo.signature);
                // The advert image and link are overwritten only when the response has them, so a
                // response without them keeps the earlier values that the signature row forwards.
                if (userInfo.signatureAdImage != null)
                    bottomAdImage = userInfo.signatureAdImage;

                if (userInfo.thirdLink != null)
                    thirdLink = userInfo.thirdLink;
                // Keeps the latest phone number in shared preferences under the key "phone".
                SharePrefUtil.saveString(mContext, "phone", userInfo.phoneNum);

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_LOGOUT);
    }

    /**
     * Handles events from EventCenter; closes the screen on logout.
     *
     * @param e
     */
    @Override
    public void onEvent(EventCenter.HcbEvent e) {
        super.onEvent(e);
        switch (e.type) {
            case EVT_LOGOUT:
                // Logout closes the whole hosting activity, not just this fragment.
                act.finish();
                break;
        }
    }

    /**
     * Filled from the last profile load and passed to the signature screen only when non-null.
     */
    private String bottomAdImage;
    private String thirdLink;

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.ll_head:
                // Runtime permission requests apply from Android 6 (M); on older versions the
                // picker opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    // A grant comes back through MPermissions to pmsExternalStorageSuccess; a
                    // denial opens nothing and shows no message.
                    checkPmsExternalStorage();

                } else {
                    pmsExternalStorageSuccess();
                }
                break;

            case R.id.ll_name:
                new CircleDialog.Builder(act)
                        .setTitle("输入昵称")
                        .setInputText(tvNickName.getText().toString())                //显示已有数据
                        .setInputHint("输入昵称")                                     //提示语
                        .setInputCounterColor(getResources().getColor(R.color.txt_lv4))                //计数器颜色
                        .autoInputShowKeyboard()                                //自動彈出鍵盤
                        .setPositiveInput("确定", new OnInputClickListener() {
                            @Override
                            public void onClick(String text, View v) {
                                //这里回调输入框内容
                                if (text.length() > 8) ToastUtil.show("昵称不能超过8个字");
                                else {
                                    tvNickName.setText(text);
                                    nickName = text;
                                    updateUserInfo();
                                }
                            }
                        })
                        .show();

                break;
            case R.id.llSex:
                // Preselects male (index 0) only when the row reads "男"; any other text, including
                // an empty row, preselects female (index 1).
                int selectedIndex = tvSex.getText().equals("男") ? 0 : 1;
                List<String> strings = new ArrayList<>();
                strings.add("男");
                strings.add("女");
                new SingleChooseDialog(mContext, "性别", strings, selectedIndex, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int index) {
                        // The list index becomes the sex code: 0 sends "0" and 1 sends "1", which
                        // getUserInfo maps back to the same labels.
                        sex = index + "";
                        tvSex.setText(strings.get(index));
                        updateUserInfo();
                    }
                }).show();
                break;
            case R.id.llAge:
                List<String> ages = new ArrayList<>();
                int sel = 0;
                // Builds ages 18 through 60, which is 43 entries, and finds the current age's
                // position: for "20", sel is 2. An age outside the range or an empty row leaves
                // sel at 0, which preselects 18.
                for (int i = 18; i < 61; i++) {
                    // index of the current age in the list
                    if (tvAge.getText().toString().equals(i + "")) sel = ages.size();
                    ages.add(i + "");
                }
                new SingleChooseDialog(mContext, "年龄", ages, sel, new SingleChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(int index) {
                        age = ages.get(index);
                        tvAge.setText(age);
                        updateUserInfo();
                    }
                }).show();
                break;
            case R.id.llAddress:
                new CityChooseDialog(mContext, "居住地", new CityChooseDialog.OnItemClick() {
                    @Override
                    public void onItemClick(String firstItem, String secondItem) {
                        // The server receives both levels joined with no separator, while the row
                        // shows only the second level.
                        address = firstItem + secondItem;
                        tvAddress.setText(secondItem);
                        updateUserInfo();
                    }
                }, false).show();

                break;
            case R.id.llWdxc:
                bundle = new Bundle();
                bundle.putString("uid", userId);
                ActivitySwitcher.startFragment(act, XiangceFra.class, bundle);
                break;
            case R.id.llXxzl:
                ActivitySwitcher.startFragment(act, UserXxzlFra.class);
                break;
            case R.id.llGrqm:
                bundle = new Bundle();
                // The signature screen gets the current text, plus the advert image and link only
                // when the last profile load supplied them.
                bundle.putString("signature", tvSignature.getText().toString());
                if (bottomAdImage != null)
                    bundle.putString("bottomAdImage", bottomAdImage);
                if (thirdLink != null)
                    bundle.putString("thirdLink", thirdLink);
                ActivitySwitcher.startFragment(act, XgqmFra.class, bundle);
                break;
        }

    }

    /**
     * 修改个人信息
     */
    private void updateUserInfo() {
        // Posts updateMemberInfo with the uid and every pending field that is set. Success shows a
        // toast, and errors are ignored. The text already shown on screen is not reverted when the
        // call fails.
        Map<String, Object> param = new HashMap<>();
        param.put("cmd", "updateMemberInfo");
        param.put("uid", userId);
        if (nickName != null)
            param.put("nickName", nickName);
        if (icon != null)
            param.put("userIcon", icon);
        if (sex != null)
            param.put("sex", sex);
        if (address != null)
            param.put("address", address);
        if (age != null)
            param.put("age", age);
        mOkHttpHelper.post_json(mContext, Url.THE_SERVER_URL, param
                , new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean user) {
                        ToastUtil.show("修改成功");
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });
    }

    /**
     * Compresses the selected images with Luban and uploads them with post_file; a successful
     * upload sets icon and then calls updateUserInfo.
     */
    private void uploadImage() {
        List<String> path = new ArrayList<>();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < imagsPath.size(); i++) {
            path.add(imagsPath.get(i).getThumbnailPath());
        }
        // If compression throws, files stays empty, no "file" entry is added, and the upload
        // request is still posted without an image.
        try {
            files.addAll(Luban.with(getContext()).load(path).get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, List<File>> params = new HashMap<>();

        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, params
                , new SpotsCallBack<ResultBean>(mContext) {
                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // Same late-response guard as in getUserInfo, since the avatar view may
                        // already be unbound.
                        if (getView() == null) return;
                        // Only the first URL is used, which matches the picker's limit of one
                        // image. It is shown at once and then sent by updateUserInfo together with
                        // any other pending fields.
                        if (resultBean.imgUrl != null) {
                            icon = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, icon, ivUserIcon);
                            updateUserInfo();
                        }

                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                    }

                });
    }


    @Override
    public String getTitleName() {
        return "个人资料";
    }


    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // Picks a single image, offers the camera, crops freely and compresses it. The result
        // returns to onActivityResult under REQUEST_IMAGE.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .enableCrop(true)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Lets MPermissions route a grant for code 1003 to pmsExternalStorageSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Must match the forResult code used in pmsExternalStorageSuccess.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Rebuilt from mSelectPath on each picker result; uploadImage reads the thumbnail paths from
     * it.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    private ArrayList<String> mSelectPath = new ArrayList<String>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {

            // getCutPath gives the path of the cropped file, which exists because enableCrop is
            // on.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Both lists are cleared first, so an earlier pick is never uploaded again.
            mSelectPath.clear();
            for (int i = 0; i < selectList.size(); i++) {
                mSelectPath.add(selectList.get(i).getCutPath());
            }
            imagsPath.clear();
            for (String p : mSelectPath) {
                ImageItem img = new ImageItem();
                img.setThumbnailPath(p);
                imagsPath.add(img);
            }
            uploadImage();

        }
    }

}
