/*
 * Collects a personal certification form and submits it to the server. The form holds name, phone,
 * ID number, price, an address with coordinates, and uploaded images of the ID front, the ID back
 * and a certificate. On creation the fragment queries the last submission and fills in each
 * non-empty field. Tapping an image records the slot in imageType, asks for storage and camera
 * permissions from Android 6.0, opens a one-image picker, compresses and uploads the pick, and
 * stores the returned URL in the matching field. The address comes back from a map page through
 * onActivityResult, and the title bar's submit button validates and posts everything.
 */
package lxkj.com.o2o.ui.fragment.user;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.actlink.NaviRightListener;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.imageloader.GlideEngine;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.map.SelectAddressFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CustomHintDialog;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 文件描述：个人认证界面
 */

public class PersonRenZhengFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etTelephone)
    EditText etTelephone;
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.ivZmImage)
    ImageView ivZmImage;
    @BindView(R.id.ivbMImage)
    ImageView ivbMImage;
    @BindView(R.id.ivZzImage)
    ImageView ivZzImage;

    /**
     * Shared by the address page and the image picker. onActivityResult tells their replies apart
     * by resultCode: 1 for an address, RESULT_OK for images.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Taken from the "categoryId" argument and sent with the submission.
     */
    private String categoryId;
    /**
     * Kept as strings, as received from the address page or split from the server's "lng,lat"
     * pair, and joined back into that form on submit.
     */
    private String longitude, latitude;
    /**
     * Server URLs of uploaded images. zmImage and bmImage are required before submitting, while
     * zzImage is optional and left out of the request when null.
     */
    private String address, zmImage, bmImage, zzImage;
    /**
     * Set in onClick before the picker opens and read in the upload callback when the reply
     * arrives.
     */
    int imageType = 0;//用于区分当前图片上传的类型 0=正面图、1=背面图、2=证书图
    /**
     * Shown after a successful submit; dismissing it finishes the host activity.
     */
    CustomHintDialog hintDialog;

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_rz_person, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // getArguments() must be non-null. categoryName is optional, and the layout text stays
        // when it is missing.
        categoryId = getArguments().getString("categoryId");
        if (getArguments().getString("categoryName") != null) {
            tvCategoryName.setText(getArguments().getString("categoryName"));
        }
        tvAddress.setOnClickListener(this);
        ivZmImage.setOnClickListener(this);
        ivbMImage.setOnClickListener(this);
        ivZzImage.setOnClickListener(this);

        hintDialog = new CustomHintDialog(mContext, "提交成功", "请等待管理人员审核");
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                act.finishSelf();
            }
        });

        // Runs on every view creation, so each return to this screen refetches the saved record.
        findRzInfo();
    }

    /**
     * 提交认证信息
     *
     */
    private void addCertification() {
        // Fields are checked in a fixed order and the method stops at the first empty one with a
        // toast, so only one message shows per tap. The certificate image is not checked.
        String name = etName.getText().toString();
        String telephone = etTelephone.getText().toString();
        String cardNum = etCardNum.getText().toString();
        String price = etPrice.getText().toString();

        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入姓名");
            return;
        }
        if (StringUtil.isEmpty(telephone)) {
            ToastUtil.show("请输入电话号码");
            return;
        }
        if (StringUtil.isEmpty(cardNum)) {
            ToastUtil.show("请输入身份证号");
            return;
        }
        if (StringUtil.isEmpty(price)) {
            ToastUtil.show("请选择价钱");
            return;
        }
        // address is only set by the address page or the saved record, never typed, so this checks
        // that a location was picked.
        if (StringUtil.isEmpty(address)) {
            ToastUtil.show("请选择地址");
            return;
        }
        if (StringUtil.isEmpty(zmImage)) {
            ToastUtil.show("请上传身份证正面照");
            return;
        }
        if (StringUtil.isEmpty(bmImage)) {
            ToastUtil.show("请上传身份证背面照");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addCertification");
        params.put("uid", userId);
        params.put("categoryId", categoryId);
        params.put("type", "0");
        params.put("name", name);
        params.put("telephone", telephone);
        params.put("cardNum", cardNum);
        params.put("address", address);
        // Longitude comes first: lng 120.1 and lat 30.2 give "120.1,30.2", the same order
        // findRzInfo splits.
        params.put("lngAndLat", longitude + "," + latitude);
        params.put("price", price);
        params.put("zmImage", zmImage);
        params.put("bmImage", bmImage);
        if (zzImage != null) {
            params.put("zzImage", zzImage);
        }

        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Success only shows the dialog; its dismiss listener then closes the screen.
                hintDialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 查询上次提交的认证信息并回显
     */
    private void findRzInfo() {
        // Same endpoint as the submission, with command findRzInfo and type "0", the same type the
        // submission sends.
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "findRzInfo");
        params.put("uid", userId);
        params.put("type", "0");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Each field is copied only when the server value is non-empty, so empty values
                // leave the view's current text.
                if (!StringUtil.isEmpty(resultBean.name)) {
                    etName.setText(resultBean.name);
                }
                if (!StringUtil.isEmpty(resultBean.telephone)) {
                    etTelephone.setText(resultBean.telephone);
                }
                if (!StringUtil.isEmpty(resultBean.cardNum)) {
                    etCardNum.setText(resultBean.cardNum);
                }
                if (!StringUtil.isEmpty(resultBean.price)) {
                    etPrice.setText(resultBean.price);
                }
                if (!StringUtil.isEmpty(resultBean.lngAndLat)) {
                    // lngAndLat is "longitude,latitude": "120.1,30.2" gives longitude "120.1" and
                    // latitude "30.2".
                    latitude = resultBean.lngAndLat.split(",")[1];
                    longitude = resultBean.lngAndLat.split(",")[0];
                }
                if (!StringUtil.isEmpty(resultBean.address)) {
                    address = resultBean.address;
                    tvAddress.setText(address);
                }
                // Restored images count as already uploaded, so the form can be resubmitted
                // without picking them again. The certificate image is not restored.
                if (!StringUtil.isEmpty(resultBean.zmImage)) {
                    zmImage = resultBean.zmImage;
                    PicassoUtil.setImag(mContext, zmImage, ivZmImage);
                }
                if (!StringUtil.isEmpty(resultBean.bmImage)) {
                    bmImage = resultBean.bmImage;
                    PicassoUtil.setImag(mContext, bmImage, ivbMImage);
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
        // Must run once per onCreateView, because the binding throws on a second unbind.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "接单认证";
    }

    @Override
    public int rightText() {
        // Text for the title bar's right button. Its click arrives at onRightClicked, which
        // submits the form.
        return R.string.submit;
    }

    @Override
    public void onRightClicked(View v) {
        addCertification();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddress:
                // Opens the map page with the same request code as the image picker. Its reply is
                // recognised in onActivityResult by resultCode 1.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, REQUEST_IMAGE);
                break;
            case R.id.ivZmImage:
                imageType = 0;
                // Below Android 6.0 permissions are granted at install, so the picker opens
                // directly. From 6.0 on, the grant callback opens it instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.ivbMImage:
                imageType = 1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.ivZzImage:
                imageType = 2;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
        }
    }

    private void checkPmsExternalStorage() {
        // Code 1003 is what the permission proxy matches when it calls pmsExternalStorageSuccess
        // on grant.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.CAMERA);
    }

    /**
     * Entered from onClick directly or from the permission proxy. It opens the gallery with a
     * camera entry, allows one image with compression on, and returns the result to
     * onActivityResult under REQUEST_IMAGE.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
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
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);

    }

    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the proxy's grant or denied for this
        // fragment.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1 and the address page replies with 1, so at most one of the two blocks
        // below runs for a given reply.
        switch (requestCode) {
            case REQUEST_IMAGE:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the compressed paths are collected; with maxSelectNum 1 the list
                    // normally holds one path.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    List<String> selectList = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        selectList.add(result.get(i).getCompressPath());
                    }
                    uploadImage(selectList);
                }
                break;
        }

        // 地址选择页返回 resultCode 为 1
        if (requestCode == REQUEST_IMAGE
                && resultCode == 1 && data != null) {
            // The address page sends lat, lng and address as string extras. They replace whatever
            // the saved record filled in.
            latitude = data.getStringExtra("lat");
            longitude = data.getStringExtra("lng");
            address = data.getStringExtra("address");
            tvAddress.setText(address);
        }
    }

    /**
     * 上传图片方法
     *
     */
    private void uploadImage(List<String> selectList) {
        // Luban compresses the files again, synchronously on the calling thread, through get().
        List<String> paths = new ArrayList<>();
        List<File> files = new ArrayList<>();
        paths.addAll(selectList);
        try {
            // On IOException addAll never runs, so files stays empty and the request below is sent
            // without a "file" part.
            files.addAll(Luban.with(getContext())
                    .load(paths)
                    .get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first returned URL is used, matching the single picked image. imageType
                // is read when the reply arrives, not when the upload starts.
                if (resultBean.imgUrl != null) {
                    // 0 fills the front, 1 the back and 2 the certificate; any other value drops
                    // the URL.
                    switch (imageType) {
                        case 0:
                            zmImage = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, zmImage, ivZmImage);
                            break;
                        case 1:
                            bmImage = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, bmImage, ivbMImage);
                            break;
                        case 2:
                            zzImage = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, zzImage, ivZzImage);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


}
