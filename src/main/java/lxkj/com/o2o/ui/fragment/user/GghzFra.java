/*
 * Collects an advertising-cooperation application and posts it to the server as one
 * addAdCooperation command. The text fields are read at submit time. The address, image URL and
 * column index are filled in earlier, by the address picker result, the image upload response and
 * the column dialog. All nine values must be non-empty before anything is sent. Tapping the image
 * gets storage and camera permission on Android 6.0 and later, opens a one-image gallery picker,
 * then compresses and uploads the chosen file and keeps the returned URL. A successful submit
 * shows a hint dialog, and dismissing that dialog finishes the hosting activity.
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
import lxkj.com.o2o.view.SingleChooseDialog;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 广告合作
 */
public class GghzFra extends TitleFragment implements View.OnClickListener, NaviRightListener {

    @BindView(R.id.etCompanyName)
    EditText etCompanyName;//公司名称

    @BindView(R.id.tvCompanyAddr)
    TextView tvCompanyAddr;//公司地址

    @BindView(R.id.etPrincipalName)
    EditText etPrincipalName;//负责人姓名

    @BindView(R.id.etPrincipalTele)
    EditText etPrincipalTele;//负责人电话

    @BindView(R.id.etPrincipalWx)
    EditText etPrincipalWx;//负责人微信

    @BindView(R.id.tvColumnType)
    TextView tvColumnType;//广告栏目类型

    @BindView(R.id.etThirdLink)
    EditText etThirdLink;//第三方数据链接

    @BindView(R.id.etContent)
    EditText etContent;//广告内容

    @BindView(R.id.ivImage)
    ImageView ivImage;//广告图片

    /**
     * Values sent by addAdCooperation; companyAddr, columnType and image are set only by the
     * address result, column dialog and upload callback, while the others are re-read from their
     * text fields on each submit.
     */
    private String companyName;//公司名字
    private String companyAddr;//公司地址
    private String principalName;//负责人姓名
    private String principalTele;//负责人电话
    private String principalWx;//负责人微信
    private String columnType;//广告栏目类型
    private String thirdLink;//第三方数据连接
    private String content;//广告内容
    /**
     * Server URL taken from the upload response, not a local path; it stays unset until an upload
     * succeeds, and submission is refused while it is empty.
     */
    private String image;//广告图片

    /**
     * Request code for the gallery picker, matched in onActivityResult; it must stay distinct from
     * 2, used for the address picker result.
     */
    private int REQUEST_IMAGE = 1;

    Unbinder unbinder;
    /**
     * Built once in initView and shown only after a successful submit.
     */
    CustomHintDialog hintDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come after inflation and before initView, because initView sets listeners
        // on the bound views.
        rootView = inflater.inflate(R.layout.fra_gghz, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        hintDialog = new CustomHintDialog(mContext, "提交成功", "请等待管理员与您联系");
        // Dismissing the success dialog by any means closes the whole screen, so a submitted form
        // cannot be edited and sent again from here.
        hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                act.finishSelf();
            }
        });

        tvColumnType.setOnClickListener(this);
        tvCompanyAddr.setOnClickListener(this);
        ivImage.setOnClickListener(this);
    }

    //申请加入广告合作
    private void addAdCooperation() {
        // Text is read fresh on each submit, so edits made after a failed check are picked up on
        // the next tap.
        companyName = etCompanyName.getText().toString();
        principalName = etPrincipalName.getText().toString();//负责人姓名
        principalTele = etPrincipalTele.getText().toString();//负责人电话
        principalWx = etPrincipalWx.getText().toString();//负责人微信
        thirdLink = etThirdLink.getText().toString();
        content = etContent.getText().toString();

        // Checks run in a fixed order and stop at the first empty value, so only one toast
        // appears; for example, with every text filled but no image and no column chosen, the user
        // sees only the image prompt.
        if (StringUtil.isEmpty(companyName)) {
            ToastUtil.show("请输入公司名称");
            return;
        }

        if (StringUtil.isEmpty(principalName)) {
            ToastUtil.show("请输入负责人姓名");
            return;
        }

        if (StringUtil.isEmpty(companyAddr)) {
            ToastUtil.show("请选择位置");
            return;
        }

        if (StringUtil.isEmpty(principalTele)) {
            ToastUtil.show("请输入负责人电话");
            return;
        }

        if (StringUtil.isEmpty(principalWx)) {
            ToastUtil.show("请输入负责人微信");
            return;
        }

        if (StringUtil.isEmpty(thirdLink)) {
            ToastUtil.show("请输入广告链接");
            return;
        }

        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请输入广告内容");
            return;
        }

        if (StringUtil.isEmpty(image)) {
            ToastUtil.show("请上传广告图片");
            return;
        }

        if (StringUtil.isEmpty(columnType)) {
            ToastUtil.show("请选择广告栏目");
            return;
        }

        // columnType is the chosen list index as a string, and image is the URL stored by
        // uploadImage, not a file.
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "addAdCooperation");
        map.put("uid", userId);
        map.put("companyName", companyName);
        map.put("companyAddr", companyAddr);
        map.put("principalName", principalName);
        map.put("principalTele", principalTele);
        map.put("principalWx", principalWx);
        map.put("columnType", columnType);
        map.put("thirdLink", thirdLink);
        map.put("content", content);
        map.put("image", image);


        // onError is empty, so on a failed submit the form simply stays open and filled for
        // another try.
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean beans) {
                // The response can arrive after the fragment's view is gone; skipping the dialog
                // then keeps it from being shown over a destroyed screen.
                if (getView() == null) return;
                hintDialog.show();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 授权外部存储
     */
    private void checkPmsExternalStorage() {
        // Code 1003 must match the @PermissionGrant annotation and the proxy's check; only a grant
        // leads on to the gallery, and a denial does nothing.
        MPermissions.requestPermissions(this, 1003,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Reached through the permission proxy after a grant, or called directly below Android 6.0.
     * Opens a picker limited to one image with a camera option and compression on; the result
     * returns through onActivityResult with REQUEST_IMAGE.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        //打开相册
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(1)
                .imageSpanCount(3)//每行显示个数
                .isCamera(true)
                .sizeMultiplier(0.5f)//glide 加载图片大小 0~1之间
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true)//true开启线程同步压缩图片
                .forResult(REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handing the result to MPermissions lets it route the grant through the proxy; without
        // this call pmsExternalStorageSuccess would never run after the dialog.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Uses each selection's compressed path, since the picker was opened with compression on;
        // with maxSelectNum(1) the list holds at most one path.
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            List<String> pathList = new ArrayList<>();
            for (int i = 0; i < selectList.size(); i++) {
                String picPath = selectList.get(i).getCompressPath();
                pathList.add(picPath);
            }
            uploadImage(pathList);
        }

        // The address result is matched on request code 2 from onClick and result code 1. Its
        // "address" extra becomes both the submitted value and the label text.
        if (requestCode == 2 && resultCode == 1) {
            if (data != null) {
                companyAddr = data.getStringExtra("address");
                tvCompanyAddr.setText(companyAddr);
            }
        }
    }

    /**
     * Compresses the given paths with Luban and posts the files under the "file" key to the upload
     * URL. On success the first returned URL becomes image and is loaded into ivImage.
     */
    private void uploadImage(List<String> list) {
        List<String> pathList = new ArrayList<>();
        List<File> files = new ArrayList<>();
        pathList.addAll(list);
        try {
            // get() returns the compressed files directly, so compression finishes within this
            // call before the post starts; if it throws, the trace is printed and files stays
            // empty.
            files.addAll(Luban.with(getContext()).load(pathList).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> fileMap = new HashMap<>();
        // The "file" entry is added only when compression produced files; otherwise an empty map
        // is posted.
        if (!ListUtil.isEmpty(files))
            fileMap.put("file", files);

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, fileMap, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean beans) {
                if (getView() == null) return;
                // Only the first URL is kept, matching the single-image picker; a new upload
                // replaces the previous image and preview.
                if(beans.imgUrl!=null) {
                    image = beans.imgUrl.get(0);
                    PicassoUtil.setImag(mContext, image, ivImage);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onRightClicked(View v) {
        // The title bar's right button, labelled by rightText, is the submit action.
        addAdCooperation();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; this is why the network callbacks check getView before
        // touching views.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "广告申请";
    }

    @Override
    public int rightText() {
        return R.string.submit;
    }

    /**
     * The column dialog is built lazily on the first tap and then reused, so items keeps the same
     * order for every pick.
     */
    SingleChooseDialog singleChooseDialog;
    List<String> items;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvColumnType:
                // List order defines the submitted value; for example, picking 优惠券底部, the fifth
                // entry, sets columnType to "4".
                if (singleChooseDialog == null) {
                    items = new ArrayList<>();
                    items.add("首页");
                    items.add("资讯加密区");
                    items.add("分类选择底部");
                    items.add("互动付款列表底部");
                    items.add("优惠券底部");
                    items.add("修改签名底部");
                    items.add("信用中心底部");
                    items.add("信用明细底部");
                    items.add("选择类型底部");
                    items.add("个人中心底部");
                    items.add("互动报名底部");
                    singleChooseDialog = new SingleChooseDialog(mContext, "选择位置", items, 0, new SingleChooseDialog.OnItemClick() {
                        @Override
                        public void onItemClick(int position) {
                            tvColumnType.setText(items.get(position));
                            columnType = position + "";
                        }
                    });
                }
                singleChooseDialog.show();
                break;
            case R.id.tvCompanyAddr:
                // Request code 2 ties this launch to the address branch in onActivityResult.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, 2);
                break;
            case R.id.ivImage:
                // Android 6.0 and later need a runtime grant before the gallery opens; earlier
                // versions grant permissions at install, so the gallery opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
                break;
        }
    }
}
