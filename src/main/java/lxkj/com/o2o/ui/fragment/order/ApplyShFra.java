/*
 * Screen where the user writes a refund reason, attaches up to three pictures and submits a refund
 * for the order whose id arrives in the arguments. Tapping the grid's add cell checks storage and
 * camera permission, then opens the picture picker. Each picked set is appended to mSelectPath,
 * mirrored into the grid's items, and the whole set is uploaded; the returned URLs replace images.
 * Submitting needs a reason and a non-empty images list, posts the refund, broadcasts EVT_DOORDER
 * and closes the screen once the success dialog is dismissed.
 */
package lxkj.com.o2o.ui.fragment.order;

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
import lxkj.com.o2o.adapter.GridImgAdapter;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.imageloader.GlideEngine;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CustomHintDialog;
import lxkj.com.o2o.view.FeedBackGridView;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 申请退款
 */

public class ApplyShFra extends TitleFragment {

    /**
     * Request code handed to forResult; onActivityResult reads picker output only when this code
     * arrives with RESULT_OK.
     */
    private static final int REQUEST_IMAGE = 2;

    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.etRefundDesc)
    EditText etRefundDesc;


    private String orderId;

    /**
     * Items the grid adapter draws. After each pick they are rebuilt from mSelectPath, so both
     * lists have the same order and length.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();

    GridImgAdapter reasonAdapter;
    Unbinder unbinder;
    /**
     * Local compressed paths of every picture chosen so far, in pick order. Its size sets how many
     * more the picker allows.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Filled from adapter.getNumber() in the delete listener; removal goes ahead only when that
     * value is -1.
     */
    private int currentImage = -2;//当前要操作的图片位置

    /**
     * Server URLs from the last successful upload. refundOrder sends these rather than local paths
     * and refuses to submit while the list is empty.
     */
    private List<String> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_apply_sh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        // Reads the order id from the arguments. getArguments() must not be null here, or the call
        // throws.
        orderId = getArguments().getString("orderId");
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // Grid cap of 3 matches the picker's maxSelectNum, which allows what is left of the 3.
        reasonAdapter.setMaxSize(3);
        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                //6.0动态权限申请
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsExternalStorage();
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });

        reasonAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                // The same position is removed from all three lists before notifying, so the
                // adapter never draws a row that is gone. images is shorter while an upload is
                // pending or after one failed.
                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    if (position < images.size()) images.remove(position);
                    //注意一定要先移除列表里的位置，再使适配器刷新
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refundOrder();
            }
        });

    }

    /**
     * Validates in order: an empty reason stops first, then an empty images list. An empty images
     * list covers no pictures, an upload still pending and an upload that failed.
     */
    private void refundOrder() {
        String desc = etRefundDesc.getText().toString();
        if (StringUtil.isEmpty(desc)) {
            ToastUtil.show("请输入退款原因");
            return;
        } else if (ListUtil.isEmpty(images)) {
            ToastUtil.show("请上传相关图片");
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "refundOrder");
        map.put("orderId", orderId);
        map.put("refundDesc", desc);
        // images goes into the JSON body as a list of URL strings, not as files.
        map.put("images", images);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // Other screens listening on eventCenter learn that an order changed before this
                // screen goes away.
                eventCenter.sendType(EventCenter.EventType.EVT_DOORDER);
                CustomHintDialog dialog = new CustomHintDialog(mContext, "提交成功","请耐心等待服务商处理");
                dialog.show();
                // The listener is attached after show(), so the activity finishes only when the
                // user dismisses the dialog.
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        act.finishSelf();
                    }
                });
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * 申请存储与相机权限
     */
    private void checkPmsExternalStorage() {
        // Code 1003 must match @PermissionGrant(1003) below and the case in the proxy's grant, or
        // the picker never opens.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Opens the gallery, also allowing a camera shot, for at most 3 minus the pictures already
     * chosen. For example, with 2 in mSelectPath the user may pick 1 more. Results return to
     * onActivityResult under REQUEST_IMAGE.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style) // 主题样式设置 具体参考 values/styles
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - mSelectPath.size())// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .compress(true)// 是否压缩
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(REQUEST_IMAGE);//结果回调onActivityResult code
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets MPermissions route a granted code 1003 to pmsExternalStorageSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (int i = 0; i < list.size(); i++) {
                // getCompressPath is used because the picker was set to compress(true).
                mSelectPath.add(list.get(i).getCompressPath());
            }
            // The grid list is cleared and refilled from the full mSelectPath instead of being
            // appended to, so earlier and new picks appear once each and in order.
            reasonSelectPath.clear();

            for (String imgPath : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(imgPath);
                reasonSelectPath.add(imageItem);
            }
            reasonAdapter.notifyDataSetChanged();

            // The whole mSelectPath is sent, not only the new picks. For example, with 2 pictures
            // uploaded and 1 more picked, 3 files go up and images is replaced by the response's
            // URLs.
            uploadImage(mSelectPath);
        }
    }

    /**
     * 上传图片
     *
     * @param selectPath
     */
    private void uploadImage(List<String> selectPath) {
        List<String> inputs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        inputs.addAll(selectPath);
        try {
            files.addAll(Luban.with(getContext()).load(inputs).get());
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
                // A null imgUrl leaves images as it was. Otherwise the list is replaced wholesale,
                // not merged.
                if (resultBean.imgUrl != null) {
                    images.clear();
                    images.addAll(resultBean.imgUrl);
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
        // Clears the Butter Knife view fields. The binding throws if unbind is called a second
        // time.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "申请退款";
    }
}
