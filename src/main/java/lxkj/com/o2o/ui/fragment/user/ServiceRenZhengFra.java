/*
 * Collects a provider's certification data (name, phone, price, service point name, WeChat id, map
 * address and six images) and posts it to the server. On creation it fetches any earlier
 * submission and prefills the form. Tapping an image records its slot in imageType, asks for
 * storage and camera permission on API 23 and up, then opens a one-image picker; the pick is
 * compressed, uploaded, and the returned URL is written into that slot. The address comes back
 * from a map fragment through onActivityResult, and the title bar's right button validates and
 * submits the form, then shows a dialog whose dismissal closes the activity.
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

public class ServiceRenZhengFra extends TitleFragment implements View.OnClickListener, NaviRightListener {
    /**
     * Request code for the picker result. It equals the address request code 0x02 in onClick, so
     * onActivityResult tells the two apart by result code.
     */
    private static final int REQUEST_IMAGE = 0x02;
    private String categoryId;
    private String categoryName;
    /**
     * Coordinates come either from the server's lngAndLat or from the map picker, and are sent
     * back joined as longitude,latitude.
     */
    private String latitude;
    private String longitude;
    private String address;
    /**
     * Image fields hold server URLs, not local paths. Each is set from an upload response or from
     * findRzInfo, and an empty one blocks submission, except zzImage, which is optional.
     */
    private String bmImage;
    private String zmImage;
    private String zzImage;
    private String businessLicense;
    private String headImage;
    private String logoImage;
    @BindView(R.id.tvCategoryName)
    TextView tvCategoryName;
    @BindView(R.id.etServicePointName)
    EditText etServicePointName;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etTelephone)
    EditText etTelephone;
    @BindView(R.id.etWx)
    EditText etWx;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.ivZmImage)
    ImageView ivZmImage;
    @BindView(R.id.ivbMImage)
    ImageView ivbMImage;
    @BindView(R.id.ivZzImage)
    ImageView ivZzImage;
    @BindView(R.id.ivLogoImage)
    ImageView ivLogoImage;
    @BindView(R.id.ivBusinessLicense)
    ImageView ivBusinessLicense;
    @BindView(R.id.ivHeadImage)
    ImageView ivHeadImage;
    Unbinder unbinder;
    /**
     * Slot the next upload fills, 0 to 5 in the order of onClick's cases: zmImage, bmImage,
     * zzImage, logoImage, businessLicense, headImage. It is set on tap and read when the upload
     * returns, so it assumes one pick at a time.
     */
    int imageType = 0;
    /**
     * Success dialog shown after submission; its dismiss listener finishes the hosting activity.
     */
    CustomHintDialog hintDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding right after inflation makes the view fields non-null before initView uses them.
        rootView = inflater.inflate(R.layout.fra_rz_service, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Requires an arguments Bundle carrying categoryId and categoryName; a null categoryName
        // leaves the layout's own text.
        categoryId = getArguments().getString("categoryId");
        categoryName = getArguments().getString("categoryName");
        if (categoryName != null) {
            tvCategoryName.setText(categoryName);
        }
        tvAddress.setOnClickListener(this);
        ivZmImage.setOnClickListener(this);
        ivbMImage.setOnClickListener(this);
        ivZzImage.setOnClickListener(this);
        ivLogoImage.setOnClickListener(this);
        ivBusinessLicense.setOnClickListener(this);
        ivHeadImage.setOnClickListener(this);
        hintDialog = new CustomHintDialog(mContext,"提交成功","请等待管理人员审核");
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                act.finishSelf();
            }
        });
        // Prefill is requested last, so the views and listeners are ready when the response
        // arrives.
        findRzInfo();
    }

    /**
     * Loads this user's earlier type 1 certification and copies each non-empty value into the form
     * and the image state, so a resubmission starts from it. businessLicense and zzImage are not
     * restored here, so the license must be uploaded again before addCertification accepts the
     * form.
     */
    private void findRzInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "findRzInfo");
        params.put("uid", userId);
        params.put("type", "1");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (!StringUtil.isEmpty(resultBean.name)) {
                    etName.setText(resultBean.name);
                }
                if (!StringUtil.isEmpty(resultBean.telephone)) {
                    etTelephone.setText(resultBean.telephone);
                }
                if (!StringUtil.isEmpty(resultBean.price)) {
                    etPrice.setText(resultBean.price);
                }
                if (!StringUtil.isEmpty(resultBean.servicePointName)) {
                    etServicePointName.setText(resultBean.servicePointName);
                }
                if (!StringUtil.isEmpty(resultBean.wx)) {
                    etWx.setText(resultBean.wx);
                }
                // lngAndLat is longitude first: "120.15,30.28" gives longitude 120.15 and latitude
                // 30.28, the same order addCertification rebuilds.
                if (!StringUtil.isEmpty(resultBean.lngAndLat)) {
                    latitude = resultBean.lngAndLat.split(",")[1];
                    longitude = resultBean.lngAndLat.split(",")[0];
                }
                if (!StringUtil.isEmpty(resultBean.address)) {
                    address = resultBean.address;
                    tvAddress.setText(address);
                }
                if (!StringUtil.isEmpty(resultBean.zmImage)) {
                    zmImage = resultBean.zmImage;
                    PicassoUtil.setImag(mContext, zmImage, ivZmImage);
                }
                if (!StringUtil.isEmpty(resultBean.bmImage)) {
                    bmImage = resultBean.bmImage;
                    PicassoUtil.setImag(mContext, bmImage, ivbMImage);
                }
                if (!StringUtil.isEmpty(resultBean.headImage)) {
                    headImage = resultBean.headImage;
                    PicassoUtil.setImag(mContext, headImage, ivHeadImage);
                }
                if (!StringUtil.isEmpty(resultBean.logoImage)) {
                    logoImage = resultBean.logoImage;
                    PicassoUtil.setImag(mContext, logoImage, ivLogoImage);
                }
            }

            // On error nothing is prefilled and the form stays editable from empty.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first empty value with a toast, so each tap
     * shows at most one message. The request is posted only when all eleven checks pass.
     */
    private void addCertification() {
        String name = etName.getText().toString();
        String telephone = etTelephone.getText().toString();
        String price = etPrice.getText().toString();
        String servicePointName = etServicePointName.getText().toString();
        String wx = etWx.getText().toString();

        if (StringUtil.isEmpty(name)) {
            ToastUtil.show("请输入姓名");
            return;
        }

        if (StringUtil.isEmpty(telephone)) {
            ToastUtil.show("请输入电话号码");
            return;
        }

        if (StringUtil.isEmpty(price)) {
            ToastUtil.show("请输入价钱");
            return;
        }

        if (StringUtil.isEmpty(servicePointName)) {
            ToastUtil.show("请输入服务点名称");
            return;
        }

        if (StringUtil.isEmpty(wx)) {
            ToastUtil.show("请输入微信号码");
            return;
        }

        // address has no input field; only findRzInfo or the map picker result fills it.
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
        if (StringUtil.isEmpty(logoImage)) {
            ToastUtil.show("请上传Logo");
            return;
        }
        if (StringUtil.isEmpty(businessLicense)) {
            ToastUtil.show("请上传营业执照");
            return;
        }
        if (StringUtil.isEmpty(headImage)) {
            ToastUtil.show("请上传店铺门头照");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "addCertification");
        params.put("uid", userId);
        params.put("categoryId", categoryId);
        params.put("type", "1");
        params.put("name", name);
        params.put("telephone", telephone);
        params.put("address", address);
        // Joined as longitude,latitude to match the format findRzInfo splits.
        params.put("lngAndLat", longitude + "," + latitude);
        params.put("price", price);
        params.put("wx", wx);
        params.put("servicePointName", servicePointName);
        params.put("businessLicense", businessLicense);
        params.put("zmImage", zmImage);
        params.put("bmImage", bmImage);
        params.put("logoImage", logoImage);
        params.put("headImage", headImage);
        params.put("businessLicense", businessLicense);
        // zzImage is the only optional image and is sent only after an upload has set it.
        if (zzImage != null) {
            params.put("zzImage", zzImage);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Success only shows the dialog; leaving the screen happens when the dialog is
                // dismissed.
                hintDialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so the view fields are usable only between onCreateView and this
        // call.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "接单认证";
    }

    /**
     * Text for the title bar's right button; its click arrives at onRightClicked.
     */
    @Override
    public int rightText() {
        return R.string.submit;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddress:
                // Opens the map picker with request code 0x02; its result arrives in
                // onActivityResult with result code 1.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 0x02);
                break;
            case R.id.ivZmImage:
                // Each image case records its slot before the picker opens. Below API 23
                // permissions are granted at install, so the picker opens directly.
                imageType = 0;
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
            case R.id.ivLogoImage:
                imageType = 3;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.ivBusinessLicense:
                imageType = 4;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
            case R.id.ivHeadImage:
                imageType = 5;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
        }
    }

    /**
     * Asks for storage and camera access with code 1003. On grant, MPermissions calls
     * pmsExternalStorageSuccess through ServiceRenZhengFra$$PermissionProxy; on denial nothing
     * happens.
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Opens an image gallery with a camera option, limited to one selection and with compression
     * on, so onActivityResult can read getCompressPath. The result returns under REQUEST_IMAGE.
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
     * Forwarding to MPermissions is what lets a grant reach pmsExternalStorageSuccess.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is -1, so the picker result and the map result (result code 1) never both
        // match, even though they share code 0x02.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            // With maxSelectNum(1), the list holds at most one path.
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            List<String> stringList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                stringList.add(list.get(i).getCompressPath());
            }
            uploadImage(stringList);
        }
        // A null intent leaves the previous address and coordinates unchanged.
        if (requestCode == 0x02 && resultCode == 1) {
            if (data != null) {
                latitude = data.getStringExtra("lat");
                longitude = data.getStringExtra("lng");
                address = data.getStringExtra("address");
                tvAddress.setText(address);
            }
        }
    }

    /**
     * Compresses the chosen files with Luban and posts them to the upload URL, then stores the
     * first returned URL in the slot given by imageType and displays it.
     */
    private void uploadImage(List<String> mSelectPath) {
        List<String> pathList = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        pathList.addAll(mSelectPath);
        try {
            // get() compresses synchronously on the calling thread, here the UI thread coming from
            // onActivityResult; on IOException the list stays empty.
            fileList.addAll(Luban.with(getContext()).load(pathList).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        // An empty list adds no file entry, but the request is still posted.
        if (!ListUtil.isEmpty(fileList)) {
            params.put("file", fileList);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Only the first URL is used, matching the single selected image; a null list
                // leaves every slot unchanged.
                if (resultBean.imgUrl != null) {
                    // Slot numbers must match those set in onClick; any other value is ignored.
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
                        case 3:
                            logoImage = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, logoImage, ivLogoImage);
                            break;
                        case 4:
                            businessLicense = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, businessLicense, ivBusinessLicense);
                            break;
                        case 5:
                            headImage = resultBean.imgUrl.get(0);
                            PicassoUtil.setImag(mContext, headImage, ivHeadImage);
                            break;
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onRightClicked(View v) {
        addCertification();
    }

}
