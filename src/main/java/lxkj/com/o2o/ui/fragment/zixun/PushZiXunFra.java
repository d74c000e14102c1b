/*
 * Lets a user write and publish a news post with a title, content, a category and an optional pin
 * to the top, plus either up to nine images or one video. Picked images appear in a grid, and the
 * whole set is uploaded again after each pick, which fills descImages. A picked video is
 * thumbnailed, compressed on a background thread when it is 3 MB or larger, and then uploaded
 * through mHandler, which fills videoUrl and videoImageUrl. Choosing a category and toggling the
 * pin keep payMoney in step with classifyPrice. publishNews sends the collected fields and opens a
 * payment screen when payMoney is above zero, or a success screen otherwise.
 */
package lxkj.com.o2o.ui.fragment.zixun;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.iceteck.silicompressorr.SiliCompressor;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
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
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.ui.fragment.order.PaySuccessFra;
import lxkj.com.o2o.utils.BitmapUtil;
import lxkj.com.o2o.utils.DecimalUtil;
import lxkj.com.o2o.utils.FileSizeUtil;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.utils.VideoUtil;
import lxkj.com.o2o.view.FeedBackGridView;
import lxkj.com.o2o.view.SelectRzDialog;
import lxkj.com.o2o.view.SelectTypeDialog;
import lxkj.com.o2o.view.SingleChooseDialog;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 发布资讯
 */
public class PushZiXunFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.gvImages)
    FeedBackGridView gvImages;
    @BindView(R.id.ivIsZd)
    ImageView ivIsZd;
    @BindView(R.id.btnPush)
    Button btnPush;
    @BindView(R.id.etContent)
    EditText etContent;
    @BindView(R.id.iv_vedio)
    ImageView ivVedio;
    @BindView(R.id.iv_delete_vedio)
    ImageView ivDeleteVedio;
    @BindView(R.id.fl_vedio)
    FrameLayout flVedio;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvHint)
    TextView tvHint;

    /**
     * video and videoImage hold the local paths of the picked or compressed video and its saved
     * thumbnail. videoUrl and videoImageUrl hold the server URLs returned by uploadVideo, and
     * publishNews adds video fields only while videoUrl is non-null.
     */
    private String video, videoImage,videoImageUrl,videoUrl;
    private ProgressDialog loadingDialog;
    /**
     * classifyes holds the category names in the same order as classifyList, so one dialog
     * position indexes both lists.
     */
    private List<String> classifyes;
    private List<DataListBean> classifyList;
    Unbinder unbinder;
    GridImgAdapter adapter;
    /**
     * reasonSelectPath (grid items) and mSelectPath (local compressed image paths) stay parallel.
     * onActivityResult rebuilds the grid list from mSelectPath, and a deletion removes the same
     * index from both.
     */
    private ArrayList<ImageItem> reasonSelectPath=new ArrayList<>();
    private  ArrayList<String> mSelectPath = new ArrayList<String>();
    private static final int REQUEST_IMAGE = 2;
    /**
     * Starts at -2 and is overwritten by adapter.getNumber() on each delete; a deletion goes ahead
     * only when it is -1.
     */
    private int currentImage = -2;
    /**
     * Runs on the looper of the thread that created the fragment. Both the direct path from
     * onActivityResult and the compression thread therefore reach the views here, where the final
     * video path is thumbnailed, the thumbnail is saved and uploadVideo is started.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The message can arrive after onDestroyView has unbound the views; with no
                    // view to update, it is dropped.
                    if (getView() == null) return true;
                    video = msg.getData().getString("path");
                    // Closes the dialog that compressVideo opened. On the direct path, no
                    // dialog was shown.
                    loadingDialog.dismiss();
                    // The thumbnail is taken again from the final path, so after compression
                    // videoImage refers to a thumbnail saved from the compressed file.
                    Bitmap videoThumb = VideoUtil.getVideoThumb(video);
                    ivVedio.setImageBitmap(videoThumb);
                    videoImage = BitmapUtil.saveBitmap(mContext, videoThumb);
                    uploadVideo();
                    break;
            }
            return true;
        }
    });
/**
 * Stays null until a category is picked in showDialog, and publishNews refuses to post while it is
 * null.
 */
String categoryId;
    SelectTypeDialog selectTypeDialog;
    /**
     * Starts at "1" and is set to "0" in onActivityResult when the video thumbnail is wider than
     * it is tall; it is sent only with a video.
     */
    private String isHorizontal="1";//是否是横屏
    private String isTop = "0";//是否置顶
    /**
     * classifyPrice is the fee of the selected category ("0" for a free one). payMoney is rebuilt
     * from it in showDialog and adjusted by "1" in the pin toggle; both are decimal strings
     * compared through BigDecimal.
     */
    private String classifyPrice = "0";//分类金额
    String payMoney = "0";//应付金额

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_zixun, container, false);
        // initView uses the bound fields, so it must run after ButterKnife.bind; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public String getTitleName() {
        return "资讯";
    }

    /**
     * Server URLs of the uploaded images. Each successful uploadImage replaces the whole list, and
     * publishNews sends it as it stands.
     */
    private List<String> descImages = new ArrayList<>();


    private void initView() {
        classifyes = new ArrayList<>();
        classifyList = new ArrayList<>();
        // Only compressVideo shows this dialog. It is cancelable, so the user can dismiss it while
        // compression keeps running on its thread.
        loadingDialog = new ProgressDialog(getContext());
        loadingDialog.setMessage("处理中，请稍候...");
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        // The grid reads reasonSelectPath directly, so every change to that list must be followed
        // by notifyDataSetChanged. The cap of 9 matches maxSelectNum(9) in the image picker.
        adapter = new GridImgAdapter(getActivity(),reasonSelectPath,-1);
        gvImages.setAdapter(adapter);
        adapter.setMaxSize(9);
        adapter.setAddImageListencer(new GridImgAdapter.AddImageListencer() {
            @Override
            public void addImageClicked(GridImgAdapter adapter) {
                // Below API 23 the picker flow starts directly; from API 23 on, a granted runtime
                // request reaches pmsExternalStorageSuccess through the permission proxy.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){checkPmsExternalStorage();}else{pmsExternalStorageSuccess();}
            }
        });
        adapter.setDelImageListencer(new GridImgAdapter.DelImageListencer() {
            @Override
            public void delImageAtPostion(int position, GridImgAdapter adapter) {
                currentImage = adapter.getNumber();
                // The same index is removed from both lists so the grid and the path list stay
                // aligned.
                if(currentImage==-1){
                    mSelectPath.remove(position);
                    reasonSelectPath.remove(position);
                    adapter.notifyDataSetChanged();
                    // descImages is shorter while an upload is pending or after one failed.
                    if (position < descImages.size()) descImages.remove(position);
                }
            }
        });
        btnPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publishNews();
            }
        });
        tvClassify.setOnClickListener(this);
        ivIsZd.setOnClickListener(this);
        ivDeleteVedio.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 12000; for example, 35 typed characters show
                // "35/12000".
                tvHint.setText(s.toString().length() + "/12000");
            }
        });
        getClassify();
    }

    private void getClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "categoryList");
        map.put("type", "0");
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // classifyList is appended to without being cleared, while classifyes is
                    // rebuilt from the whole list, so names and beans keep the same indices.
                    classifyList.addAll(resultBean.dataList);
                    classifyes.clear();
                    for (int i = 0; i < classifyList.size(); i++) {
                        classifyes.add(classifyList.get(i).name);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }
    //发布资讯
    private void publishNews() {
        // The checks run in the order title, content, category; the first failure shows a toast
        // and stops without sending anything.
        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(etContent.getText())) {
            ToastUtil.show("请输入内容");
            return;
        }
        if (categoryId == null) {
            ToastUtil.show("请选择资讯分类");
            return;
        }
        Map<String,Object> param = new HashMap<>();
        param.put("cmd", "publishNews");
        param.put("uid", userId);
        param.put("categoryId", categoryId);
        param.put("title", etTitle.getText().toString());
        param.put("content", etContent.getText().toString());
        // descImages holds whatever the last successful image upload returned, and it is empty
        // when no images were uploaded.
        param.put("descImages", descImages);
        param.put("isTop", isTop);
        // A compareTo result of 1 means payMoney is greater than zero, for example "6"; when
        // nothing is owed, no payMoney key is sent.
        if (new BigDecimal(payMoney).compareTo(new BigDecimal("0")) == 1) {
            param.put("payMoney", payMoney);
        }
        // videoUrl is set by a successful uploadVideo and cleared by the delete button, so a
        // removed or not-yet-uploaded video is left out.
        if (videoUrl != null) {
            param.put("video", videoUrl);
            param.put("videoImage", videoImageUrl);
            param.put("isHorizontal", isHorizontal);
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, param, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                // Repeats the payMoney check to choose the next screen. A paid post opens
                // PayOrderFra with the order number, total and balance from the response, and a
                // free post opens PaySuccessFra; both set PAYTYPE to 1 first.
                if (new BigDecimal(payMoney).compareTo(new BigDecimal("0")) == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNum", bean.orderNum);
                    bundle.putString("money", bean.totalMoney);
                    bundle.putString("balance", bean.balance);
                    AppConsts.PAYTYPE = 1;
                    ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                } else {
                    AppConsts.PAYTYPE = 1;
                    ActivitySwitcher.startFragment(act, PaySuccessFra.class);
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Asks for storage write, storage read and camera under request code 1003; MPermissions sends
     * a grant back through PushZiXunFra$$PermissionProxy.
     */
    private void checkPmsExternalStorage() {
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CAMERA);
    }

    /**
     * Public because the permission proxy calls it. With no images picked yet, it offers a choice
     * between images and one video; once images exist, only the image picker opens, limited to the
     * remaining slots.
     */
    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        if(mSelectPath.size()==0){
            selectTypeDialog = new SelectTypeDialog(mContext, new SelectRzDialog.onClickListener() {
                @Override
                public void onClickListener(int position) {
                    switch (position) {
                        case 0:
                            PictureSelector.create(act)
                                    .openGallery(PictureMimeType.ofImage())
                                    .theme(R.style.picture_default_style)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(9)
                                    .imageSpanCount(3)
                                    .isCamera(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .minimumCompressSize(100)
                                    .synOrAsy(true)
                                    .forResult(REQUEST_IMAGE);
                            break;
                        case 1:
                            // The video frame replaces the grid before the picker returns, and the
                            // picker's result comes back with request code 0.
                            flVedio.setVisibility(View.VISIBLE);
                            gvImages.setVisibility(View.GONE);
                            PictureSelector.create(act)
                                    .openGallery(PictureMimeType.ofVideo())
                                    .theme(R.style.picture_default_style)
                                    .loadImageEngine(GlideEngine.createGlideEngine())
                                    .maxSelectNum(1)
                                    .imageSpanCount(3)
                                    .previewVideo(true)
                                    .isCamera(true)
                                    .sizeMultiplier(0.5f)
                                    .compress(true)
                                    .hideBottomControls(true)
                                    .freeStyleCropEnabled(true)
                                    .circleDimmedLayer(true)
                                    .minimumCompressSize(100)
                                    .synOrAsy(true)
                                    .rotateEnabled(false)//裁剪是否可旋转图片
                                    .scaleEnabled(true)//裁剪是否可放大缩小图片
                                    .videoMaxSecond(32)//显示多少秒以内的视频
                                    .recordVideoSecond(31)//录制视频秒数
                                    .isDragFrame(false)//是否可拖动裁剪框(固定)
                                    .videoQuality(1)
                                    .forResult(0);
                            break;
                    }
                }
            });
            selectTypeDialog.show();
        }else{
                // Counts the remaining slots: with 4 images already picked, maxSelectNum is 9 - 4
                // = 5.
                PictureSelector.create(act)
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .maxSelectNum(9 - mSelectPath.size())
                        .imageSpanCount(3)
                        .isCamera(true)
                        .sizeMultiplier(0.5f)
                        .compress(true)
                        .minimumCompressSize(100)
                        .synOrAsy(true)
                        .forResult(REQUEST_IMAGE);
             }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // MPermissions matches the request code to the proxy, which calls
        // pmsExternalStorageSuccess when 1003 is granted.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // New compressed paths are appended to mSelectPath and reasonSelectPath is rebuilt from
        // it, so the grid keeps the order in which images were picked.
        if (requestCode ==REQUEST_IMAGE&& resultCode == Activity.RESULT_OK) {
            List<LocalMedia>list= PictureSelector.obtainMultipleResult(data);
            for(int i=0;i<list.size();i++){
                mSelectPath.add(list.get(i).getCompressPath());
            }
            reasonSelectPath.clear();

            for (String imgPath:mSelectPath) {
                ImageItem imageItem = new ImageItem();
                imageItem.setThumbnailPath(imgPath);
                reasonSelectPath.add(imageItem);
            }
            adapter.notifyDataSetChanged();
            // The whole of mSelectPath is uploaded, not only the new picks, because uploadImage
            // replaces descImages with the response.
            uploadImage(mSelectPath);

        }
        // Video picks come back with request code 0, and maxSelectNum(1) means this loop normally
        // runs once.
        if (requestCode ==0) {
            List<LocalMedia>list=PictureSelector.obtainMultipleResult(data);
            for (int i=0;i<list.size();i++){
                video=list.get(i).getPath();
                Bitmap videoThumb = VideoUtil.getVideoThumb(list.get(i).getPath());
                // For example, a 1280-wide, 720-high thumbnail is wider than it is tall, so
                // isHorizontal becomes "0".
                if(videoThumb.getHeight()<videoThumb.getWidth()){
                    isHorizontal="0";
                }
                ivVedio.setImageBitmap(videoThumb);
                videoImage = BitmapUtil.saveBitmap(mContext, videoThumb);
                //如果视频小于3M 则不压缩
                if (FileSizeUtil.getFileOrFilesSize(video, FileSizeUtil.SIZETYPE_MB) < 3) {
                    // Posting message 1 sends the uncompressed path through the same handler code
                    // that the compression thread uses.
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", video);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                } else {
                    compressVideo(video);
                }
            }
        }
    }
    /**
     * 压缩视频
     */
    private void compressVideo(final String videoPath) {
        // Output goes to a fixed folder on external storage, which is created if it is absent
        // before the dialog opens.
        String outPutPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.lxkj.o2o/video/";
        File outFileDir = new File(outPutPath);
        if (!outFileDir.exists()) {
            outFileDir.mkdirs();
        }
        loadingDialog.show();
        // Compression runs off the UI thread, and its result path goes back to mHandler as message
        // 1. On URISyntaxException only the stack trace is printed and no message is posted.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    String path = SiliCompressor.with(getActivity()).compressVideo(videoPath, outPutPath);

                    Message msg = mHandler.obtainMessage();
                    msg.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);

                    Log.e("path", path);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Compresses every path with Luban synchronously through get(), then posts the files under the
     * "file" key. If compression throws, the list stays empty and no "file" entry is added, but
     * the request is still sent.
     */
    private void uploadImage(List<String> list) {
        List<String> files = new ArrayList<String>();
        List<File> fileList = new ArrayList<File>();
        files.addAll(list);
        try {
            fileList.addAll(Luban.with(getContext()).load(files).get());
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> map = new HashMap<String, List<File>>();
        if (!ListUtil.isEmpty(fileList)) {
            map.put("file", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                // The list is cleared before the new URLs are added, so it holds only the result
                // of the latest upload.
                descImages.clear();
                if (rb.imgUrl != null) {
                    descImages.addAll(rb.imgUrl);
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });
    }

    /**
     * Sends the compressed thumbnail first and the video file second in one "file" list. If Luban
     * throws, the video file is not added either.
     */
    private void uploadVideo() {
        List<String> images = new ArrayList<>();
        List<File> fileList = new ArrayList<>();
        images.add(videoImage);
        try {
            fileList.addAll(Luban.with(getContext()).load(images).get());
            fileList.add(new File(video));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, List<File>> map = new HashMap<>();
        if (!ListUtil.isEmpty(fileList)) {
            map.put("file", fileList);
        }
        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, map, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean rb) {
                if (rb.imgUrl != null) {
                    for (int i = 0; i < rb.imgUrl.size(); i++) {
                        // Each returned URL ending in "mp4" becomes videoUrl and any other becomes
                        // videoImageUrl; when there are several of one kind, the last one wins.
                        if(rb.imgUrl.get(i).endsWith("mp4")){
                            videoUrl=rb.imgUrl.get(i);
                        }else{
                            videoImageUrl=rb.imgUrl.get(i);
                        }

                    }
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
        // Nulls the bound views, which is why mHandler checks getView() before using them.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvClassify:
                if (classifyes.size()>0) {
                    showDialog(classifyes);
                } else {
                    ToastUtil.show("暂无可选类型");
                }
                break;
            // Flips isTop between "0" and "1" and keeps the pin surcharge in payMoney. With
            // classifyPrice "5" and payMoney "5", turning the pin on finds them equal (compareTo
            // 0) and adds "1". Turning it off then finds "6" greater than "5" (compareTo 1) and
            // subtracts "1".
            case R.id.ivIsZd:
                if (isTop.equals("0")) {
                    isTop = "1";
                } else {
                    isTop = "0";
                }
                if (isTop.equals("0")) {
                    ivIsZd.setImageResource(R.mipmap.ic_off);
                    if (new BigDecimal(payMoney).compareTo(new BigDecimal(classifyPrice)) == 1) {
                        payMoney = DecimalUtil.subtract(payMoney, "1");
                    }
                } else {
                    ivIsZd.setImageResource(R.mipmap.ic_on);
                    if (new BigDecimal(payMoney).compareTo(new BigDecimal(classifyPrice)) == 0) {
                        payMoney = DecimalUtil.add(payMoney, "1");
                    }
                }
                break;
            // Restores the image grid and clears videoUrl so publishNews leaves out the video
            // fields; the local video paths stay set.
            case R.id.iv_delete_vedio:
                flVedio.setVisibility(View.GONE);
                gvImages.setVisibility(View.VISIBLE);
                videoUrl = null;
                break;
        }
    }

    /**
     * The dialog position indexes both classifys and classifyList, which getClassify keeps in the
     * same order. The old category fee is subtracted from payMoney before the new one is added, so
     * a pin surcharge already in payMoney stays. For example, moving from a "5" category with
     * payMoney "6" to a free one subtracts "5" and then adds "0".
     */
    private void showDialog(final List<String> classifys) {
        SingleChooseDialog dialog = new SingleChooseDialog(mContext, "分类", classifys, 0, new SingleChooseDialog.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                tvClassify.setText(classifys.get(position));
                categoryId = classifyList.get(position).id;
                // Only an isFee of "1" takes the category's money; a null or any other value
                // counts as free.
                if (classifyList.get(position).isFee != null && classifyList.get(position).isFee.equals("1")) {
                    if (!classifyPrice.equals("0")) {
                        payMoney = DecimalUtil.subtract(payMoney, classifyPrice);
                    }
                    classifyPrice = classifyList.get(position).money;
                } else {
                    if (!classifyPrice.equals("0")) {
                        payMoney = DecimalUtil.subtract(payMoney, classifyPrice);
                    }
                    classifyPrice = "0";
                }
                payMoney = DecimalUtil.add(payMoney, classifyPrice);
            }
        });
        dialog.show();
    }
}
