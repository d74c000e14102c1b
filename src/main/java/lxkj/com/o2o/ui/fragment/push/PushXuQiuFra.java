/*
 * Collects a demand form, uploads its pictures, posts it with cmd publishDemand and then hands the
 * new order to PayOrderFra for payment. initView fills the fields once from the arguments and the
 * optional service bean, and wires the picture grid. Picking pictures runs through a permission
 * request (code 1003), the image picker (REQUEST_IMAGE) and uploadImage, while the address comes
 * back from SelectAddressFra (REQUEST_ADDRESS). Three lists share positions: mSelectPath holds the
 * local compressed paths, imageItems the grid thumbnails built from them, and images the uploaded
 * URLs that publishDemand sends. The address and lngAndLat live in fields, not in views, so only a
 * prefilled or picked address is sent.
 */
package lxkj.com.o2o.ui.fragment.push;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.GridImgAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.imageloader.GlideEngine;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.map.SelectAddressFra;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.FeedBackGridView;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 发布需求 in a category (args categoryId, categoryName), optionally for one provider (arg
 * "service", a provider, service point or earlier order's bean, and/or "masterId"). Title,
 * content, price and address may come prefilled from the args (再来一单) or the service bean.
 * cmd publishDemand creates the order; paying it goes on in PayOrderFra (PAYTYPE 0).
 */
public class PushXuQiuFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvService)
    TextView tvService;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.etPrice)
    EditText etPrice;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.gvPic)
    FeedBackGridView gvPic;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    /**
     * Kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    /**
     * The picker answers request 1; SelectAddressFra answers request 2 with result code 1.
     */
    private static final int REQUEST_IMAGE = 1;
    private static final int REQUEST_ADDRESS = 2;

    private String categoryId;
    private String masterId;
    private String address;
    private String lngAndLat;
    private ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * Local compressed paths of the picked pictures, never more than three; imageItems is rebuilt
     * from this list, so index i means the same picture in both.
     */
    private List<String> mSelectPath = new ArrayList<>();
    /**
     * URLs returned by the latest finished upload, sent as descImages; this list can be shorter
     * than mSelectPath while an upload is still pending.
     */
    private List<String> images = new ArrayList<>();
    private GridImgAdapter imgAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_xuqiu, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    private void initView() {
        Bundle args = getArguments();
        // The arguments are read without a null check, so this screen needs a Bundle with at least
        // categoryId and categoryName.
        categoryId = args.getString("categoryId");
        tvCategory.setText(args.getString("categoryName"));
        DataListBean service = (DataListBean) args.getSerializable("service");
        if (service == null) {
            // An empty bean lets every pick below fall back to the arguments or to the bean's
            // unset fields.
            service = new DataListBean();
        }
        // MapServiceFra puts the provider under "masterId"; the other callers only in the bean:
        // an order's masterId (OrderDetailAct) or the provider's own uid (FwsListFra).
        masterId = (String) args.getSerializable("masterId");
        // Example: with no "masterId" argument, an empty service.masterId and service.uid "u7",
        // masterId becomes "u7". It stays null only when the earlier sources are empty and
        // service.userId is null.
        masterId = pick(masterId, pick(service.masterId, pick(service.uid, service.userId)));
        tvService.setText(pick(service.servicePointName, service.nickName));

        // An argument value wins over the bean's value, which only fills fields the arguments
        // leave empty.
        etTitle.setText(pick(args.getString("title"), service.title));
        etContent.setText(pick(args.getString("content"), service.content));
        etPrice.setText(pick(args.getString("price"), service.price));
        address = pick(args.getString("address"), service.address);
        lngAndLat = pick(args.getString("lngAndLat"), service.lngAndLat);
        tvAddress.setText(address);

        tvAddress.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);

        // The delete listener below acts only when adapter.getNumber() is -1.
        imgAdapter = new GridImgAdapter(getActivity(), imageItems, -1);
        // Matches the picker's maxSelectNum and the cap in onActivityResult, so the grid never
        // holds more than three pictures.
        imgAdapter.setMaxSize(3);
        gvPic.setAdapter(imgAdapter);
        imgAdapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // From Android 6 on, the storage and camera permissions are asked for at run time;
                // the answer flows through onRequestPermissionsResult to the proxy, which opens
                // the picker on a grant. Older versions open the picker directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    MPermissions.requestPermissions(PushXuQiuFra.this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                } else {
                    pmsExternalStorageSuccess();
                }
            }
        });
        imgAdapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                if (adapter.getNumber() == -1) {
                    // The same position is removed from both aligned lists so the grid and the
                    // paths stay in step.
                    mSelectPath.remove(position);
                    imageItems.remove(position);
                    // Guarded because images may not yet hold a URL for this position while its
                    // upload is unanswered.
                    if (position < images.size()) {
                        images.remove(position);
                    }
                    imgAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /** a unless it is empty, else b. */
    private static String pick(String a, String b) {
        return StringUtil.isEmpty(a) ? b : a;
    }

    private void publishDemand() {
        final String title = etTitle.getText().toString().trim();
        final String price = etPrice.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        // The checks run in form order, so only the first empty field is reported and nothing is
        // sent.
        if (StringUtil.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (StringUtil.isEmpty(price)) {
            ToastUtil.show("请输入价格");
            return;
        }
        if (StringUtil.isEmpty(address)) {
            ToastUtil.show("请选择服务地址");
            return;
        }
        if (StringUtil.isEmpty(content)) {
            ToastUtil.show("请描述您的需求");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "publishDemand");
        map.put("uid", userId);
        map.put("categoryId", categoryId);
        map.put("title", title);
        map.put("content", content);
        map.put("price", price);
        map.put("address", address);
        // Left out when no address source gave coordinates.
        if (lngAndLat != null) {
            map.put("lngAndLat", lngAndLat);
        }
        // Sends whatever the last finished upload returned, or an empty list if none has finished
        // yet.
        map.put("descImages", images);
        // "0": open to every provider; "1": for the chosen one.
        if (masterId != null) {
            map.put("masterId", masterId);
            map.put("matchingMethod", "1");
        } else {
            map.put("matchingMethod", "0");
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // PayOrderFra sends the order's id as payService's orderId.
                Bundle bundle = new Bundle();
                bundle.putString("orderNum", resultBean.orderId);
                bundle.putString("money", price);
                bundle.putString("balance", resultBean.balance);
                bundle.putString("availableCount", resultBean.availableCount);
                bundle.putString("masterId", masterId);
                // This shared value is set before PayOrderFra starts, so that screen reads payment
                // type 0.
                AppConsts.PAYTYPE = 0;
                ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        // The request code is REQUEST_IMAGE, and onActivityResult reads the compressed paths
        // because compress(true) is set. Each pick allows up to three images, whatever is already
        // in the grid.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)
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
        // MPermissions first routes the result to the proxy, which calls pmsExternalStorageSuccess
        // on a grant of 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // New picks only fill the free slots. Example: with two paths held and three picked,
            // only the first new one is added, giving three.
            for (int i = 0; i < list.size() && mSelectPath.size() < 3; i++) {
                mSelectPath.add(list.get(i).getCompressPath());
            }
            // imageItems is rebuilt wholesale from mSelectPath so both lists keep the same order
            // after the append.
            imageItems.clear();
            for (String path : mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(path);
                imageItems.add(imageItem);
            }
            imgAdapter.notifyDataSetChanged();
            // The whole list is uploaded again, not just the new pictures, so the answer can
            // replace images one for one.
            uploadImage(mSelectPath);
        }
        // SelectAddressFra answers with result code 1, and the intent is checked for null before
        // its extras are read.
        if (requestCode == REQUEST_ADDRESS && resultCode == 1 && data != null) {
            address = data.getStringExtra("address");
            // Sent as "lng,lat", like the other lngAndLat values.
            lngAndLat = data.getStringExtra("lng") + "," + data.getStringExtra("lat");
            tvAddress.setText(address);
        }
    }

    /**
     * Uploads all picked images again; the answer's URLs replace images in the same order.
     */
    private void uploadImage(List<String> selectPath) {
        List<File> files = new ArrayList<>();
        try {
            // Luban's get() compresses in the calling thread and returns the files in the order
            // given. If it throws, files stays empty.
            files.addAll(Luban.with(getContext()).load(new ArrayList<>(selectPath)).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> params = new HashMap<>();
        // With no files, the request goes out without a "file" part.
        if (!ListUtil.isEmpty(files)) {
            params.put("file", files);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null imgUrl leaves the earlier URLs in place.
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAddress:
                // The answer arrives in onActivityResult under REQUEST_ADDRESS.
                ActivitySwitcher.startFrgForResult(act, SelectAddressFra.class, REQUEST_ADDRESS);
                break;
            case R.id.btnSubmit:
                publishDemand();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view fields once the view is gone.
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "发布需求";
    }
}
