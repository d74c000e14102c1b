/*
 * Builds an after-sale request form where the user attaches up to three images in a grid and then
 * taps submit. Adding an image first asks for storage and camera permissions on Android 6 and
 * later under request code 1003; on a grant the picker opens for the free slots. The picked
 * compressed paths arrive in onActivityResult. mSelectPath holds the paths and reasonSelectPath
 * holds the adapter items built from them, index for index. Submitting only shows a hint dialog.
 */
package lxkj.com.o2o.ui.fragment.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.GridImgAdapter;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.imageloader.GlideEngine;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.view.CustomHintDialog;
import lxkj.com.o2o.view.FeedBackGridView;

public class RefundOrderFra extends TitleFragment {

    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.submitTv)
    TextView submitTv;
    Unbinder unbinder;
    GridImgAdapter reasonAdapter;

    /**
     * This is the same list instance the adapter displays, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<ImageItem> reasonSelectPath = new ArrayList<>();
    /**
     * Its size sets how many more images the picker may return: 3 minus the size, so two images
     * already held leave room for one.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    /**
     * Matched in onActivityResult to tell the picker's result from other results.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Starts at -2 and is overwritten by adapter.getNumber() on each delete tap. Only -1 lets the
     * delete go ahead.
     */
    private int currentImage = -2;
    private List<String> reasonImgs = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_apply_sh, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        reasonAdapter = new GridImgAdapter(getActivity(), reasonSelectPath, -1);
        gvPic.setAdapter(reasonAdapter);
        // This cap of 3 matches the picker's maxSelectNum, which allows what is left of the 3.
        reasonAdapter.setMaxSize(3);

        reasonAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // A runtime permission request is needed only from API 23 (M). Older versions
                // grant permissions at install, so the picker opens directly.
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

                currentImage = adapter.getNumber();
                if (currentImage == -1) {
                    // Removes the same position from both lists, so each ImageItem keeps matching
                    // its path.
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    reasonAdapter.notifyDataSetChanged();
                }
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CustomHintDialog(mContext, "提交成功", "请耐心等待服务商处理").show();
            }
        });
    }

    @Override
    public String getTitleName() {
        return "申请售后";
    }


    private void checkPmsExternalStorage() {
        // Code 1003 has to match the @PermissionGrant value below and the code the proxy checks.
        // The grant reaches the proxy through onRequestPermissionsResult.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // The picker compresses with minimumCompressSize 100, and onActivityResult reads
        // getCompressPath from each result. For example, with one image held, maxSelectNum lets
        // the user pick at most two.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - mSelectPath.size())
                .imageSpanCount(3)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions, which calls the proxy's grant for code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            // A cancelled pick leaves both lists unchanged.
            if (resultCode == Activity.RESULT_OK) {
                List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                for (int i = 0; i < result.size(); i++) {
                    // New paths are appended to the ones already held, not put in their place.
                    mSelectPath.add(result.get(i).getCompressPath());
                }
                // Rebuilds the adapter items from the full path list, so one held image plus two
                // new picks gives three items in pick order.
                reasonSelectPath.clear();
                for (String path : mSelectPath) {
                    ImageItem item = new ImageItem();
                    item.setThumbnailPath(path);
                    reasonSelectPath.add(item);
                }
                reasonAdapter.notifyDataSetChanged();
                reasonImgs.clear();
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
