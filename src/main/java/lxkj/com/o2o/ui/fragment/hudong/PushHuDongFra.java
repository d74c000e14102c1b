/*
 * Lets a user publish an interactive item or an asset through a form holding a title, category,
 * three times, address, phone, head count and price, plus content rows that each carry text and
 * images. Categories load from the server when the view is created, and picking one sets
 * categoryId and the amount to pay. Images go from a permission request through the gallery picker
 * into onActivityResult, are compressed and uploaded, and the returned URLs join the row at
 * selectPosition. subReport validates the form and posts it as JSON, then opens the payment page
 * when the amount is above zero and the success page otherwise.
 */
package lxkj.com.o2o.ui.fragment.hudong;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.adapter.HuDongItemBeanAdapter;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.HuDongItemBean;
import lxkj.com.o2o.bean.ImageItem;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.imageloader.GlideEngine;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.order.PayOrderFra;
import lxkj.com.o2o.ui.fragment.order.PaySuccessFra;
import lxkj.com.o2o.utils.DateUtil;
import lxkj.com.o2o.utils.ListUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.MyListView;
import lxkj.com.o2o.view.SingleChooseDialog;

import okhttp3.Response;

import top.zibin.luban.Luban;

/**
 * 发布互动/资产
 */
public class PushHuDongFra extends TitleFragment implements View.OnClickListener {

    /**
     * Request code passed to the gallery picker and matched again in onActivityResult.
     */
    private static final int REQUEST_IMAGE = 2;
    @BindView(R.id.lvAddView)
    MyListView lvAddView;
    @BindView(R.id.tvAddView)
    TextView tvAddView;
    @BindView(R.id.btnPush)
    Button btnPush;
    Unbinder unbinder;
    @BindView(R.id.etTitle)
    EditText etTitle;
    @BindView(R.id.tvClassifyName)
    TextView tvClassifyName;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.tvCutoffTime)
    TextView tvCutoffTime;
    @BindView(R.id.etAddress)
    EditText etAddress;
    @BindView(R.id.etTelephone)
    EditText etTelephone;
    @BindView(R.id.etCount)
    EditText etCount;
    @BindView(R.id.etPrice)
    EditText etPrice;
    /**
     * Adapter over itemList; a tap on a row's image area reports that row's position.
     */
    private HuDongItemBeanAdapter itemAdapter;

    /**
     * Thumbnail wrappers for the latest picked batch only; rebuilt on each gallery result and read
     * by uploadImage.
     */
    private ArrayList<ImageItem> imagsPath = new ArrayList<>();
    /**
     * Compressed local paths from the latest gallery result; cleared before each pick so a new
     * batch never mixes with the previous one.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();

    /**
     * Content rows shown in lvAddView; each row's getImagePaths holds server URLs after upload,
     * and subReport reads the text and those URLs.
     */
    private List<HuDongItemBean> itemList = new ArrayList<>();
    /**
     * Dialog labels, one per classifyList entry and in the same order, so a dialog position
     * indexes both lists.
     */
    private List<String> classifyes;
    /**
     * Row whose images are being picked; it must stay set across the permission, gallery and
     * upload callbacks, which all read it.
     */
    private int selectPosition;
    private String categoryId;
    /**
     * Picked times as "yyyy-MM-dd HH:mm" strings; null means not picked yet, or cleared because
     * the order was broken.
     */
    private String beginTime;
    private String endTime;
    private String cutoffTime;
    private List<DataListBean> classifyList;
    String type;

    /**
     * Date forms of begin and end, set and cleared together with their strings and used for
     * after() checks.
     */
    private Date beginDate;
    private Date endTimeDate;
    private int chooseType = 0;//0：开始时间 1：结束时间 2：截止时间
    /**
     * Amount of the chosen category, "0" when it needs no payment; payMoney copies it and decides
     * whether payment follows publishing.
     */
    private String classifyPrice = "0";
    private String payMoney = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_push_hudong, container, false);
        // Binding must come before initView, which registers listeners on the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        // Pans the window when the keyboard opens instead of resizing it, so the focused field
        // stays visible.
        act.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initView();
        return rootView;
    }

    /**
     * Sets the listeners and reads type, then seeds the list with one empty row so the form starts
     * with a content entry, and requests the categories.
     */
    private void initView() {
        classifyes = new ArrayList<>();
        classifyList = new ArrayList<>();
        btnPush.setOnClickListener(this);
        tvAddView.setOnClickListener(this);
        tvClassifyName.setOnClickListener(this);
        tvBeginTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvCutoffTime.setOnClickListener(this);
        // "0" interactive item (MineFra's 发布互动 passes no type) or "1" asset.
        type = getArguments().getString("type", "0");

        //首先添加一项
        itemList.add(new HuDongItemBean());
        itemAdapter = new HuDongItemBeanAdapter(mContext, itemList, act);
        lvAddView.setAdapter(itemAdapter);

        // A row image tap records the row, then starts the permission-gated pick.
        itemAdapter.setItemClick(new HuDongItemBeanAdapter.ItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                selectPosition = position;
                pickImage();
            }
        });
        getClassify();
    }

    /**
     * Asks for categories matching the publish type: "0" maps to server category type "1" and
     * anything else to "2". Failures are ignored, which leaves the lists empty, so a category tap
     * then shows "暂无可选类型".
     */
    private void getClassify() {
        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "categoryList");
        if (type.equals("0")) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                if (resultBean.dataList != null) {
                    // Labels are rebuilt from the whole entry list, one per entry and in order,
                    // which keeps them index-aligned with classifyList.
                    classifyList.addAll(resultBean.dataList);
                    classifyes.clear();
                    for (int i = 0; i < classifyList.size(); i++) {
                        // A paid category with money "15.00" shows as "name(需支付15.00元)". Only the
                        // exact string "0.00" or a missing isFee or amount counts as free for the
                        // label.
                        if ("1".equals(classifyList.get(i).isFee) && classifyList.get(i).money != null
                                && !classifyList.get(i).money.equals("0.00")) {
                            classifyes.add(classifyList.get(i).name + "(需支付" + classifyList.get(i).money + "元)");
                        } else {
                            classifyes.add(classifyList.get(i).name);
                        }

                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Checks the fields in a fixed order and stops at the first empty one with a toast. It then
     * flattens each row into a new bean holding only text and joined image URLs, and posts
     * everything under the command "publishInteractiveOrAssets".
     */
    private void subReport() {
        if (TextUtils.isEmpty(etTitle.getText())) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText())) {
            ToastUtil.show("请输入价钱");
            return;
        }
        if (TextUtils.isEmpty(etAddress.getText())) {
            ToastUtil.show("请输入地址");
            return;
        }
        if (TextUtils.isEmpty(etCount.getText())) {
            ToastUtil.show("请输入人数限制");
            return;
        }
        if (TextUtils.isEmpty(etPrice.getText())) {
            ToastUtil.show("请输入价格");
            return;
        }
        if (TextUtils.isEmpty(etTelephone.getText())) {
            ToastUtil.show("请输入联系方式");
            return;
        }
        if (StringUtil.isEmpty(categoryId)) {
            ToastUtil.show("请选择分类");
            return;
        }
        if (StringUtil.isEmpty(beginTime)) {
            ToastUtil.show("请选择开始时间");
            return;
        }
        if (StringUtil.isEmpty(endTime)) {
            ToastUtil.show("请选择结束时间");
            return;
        }
        if (StringUtil.isEmpty(cutoffTime)) {
            ToastUtil.show("请选择截止时间");
            return;
        }


        if (ListUtil.isEmpty(itemList)) {
            ToastUtil.show("请添加内容");
            return;
        }

        List<HuDongItemBean> addList = new ArrayList<>();
        for (int z = 0; z < itemList.size(); z++) {
            HuDongItemBean huDongItemBean = new HuDongItemBean();
            huDongItemBean.content = itemList.get(z).getContent();

            // URLs "a" and "b" build "a|b|", and dropping the last character gives "a|b"; a row
            // without images sends an empty string.
            StringBuffer sb = new StringBuffer();
            for (int j = 0; j < itemList.get(z).getImagePaths().size(); j++) {
                sb.append(itemList.get(z).getImagePaths().get(j) + "|");
            }
            if (sb.length() > 0) {
                huDongItemBean.images = sb.substring(0, sb.length() - 1);
            } else {
                huDongItemBean.images = "";
            }
            addList.add(huDongItemBean);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("cmd", "publishInteractiveOrAssets");
        map.put("uid", userId);
        map.put("type", type);

        map.put("title", etTitle.getText().toString());
        map.put("categoryId", categoryId);
        // Picker strings stop at minutes, so ":00" supplies the seconds: "…09:30" is sent as
        // "…09:30:00".
        map.put("beginTime", beginTime + ":00");
        map.put("endTime", endTime + ":00");
        map.put("cutoffTime", cutoffTime + ":00");
        map.put("address", etAddress.getText().toString());
        map.put("telephone", etTelephone.getText().toString());
        map.put("count", etCount.getText().toString());
        map.put("price", etPrice.getText().toString());

        // "15.00" compares as 1 and is sent; "0" or "0.00" compare as 0 and leave payMoney out.
        if (new BigDecimal(payMoney).compareTo(new BigDecimal("0")) == 1) {//金额大于零
            map.put("payMoney", payMoney);
        }

        map.put("forumList", addList);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, map, new SpotsCallBack<ResultBean>(getContext()) {
            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                // The same test picks the next page: a positive amount opens PayOrderFra with the
                // server's order number and balance, otherwise PaySuccessFra opens directly.
                if (new BigDecimal(payMoney).compareTo(new BigDecimal("0")) == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNum", resultBean.orderNum);//订单号
                    bundle.putString("money", payMoney);//金额
                    bundle.putString("balance", resultBean.balance);//余额
                    // PAYTYPE is set in both branches before the page opens: 3 for assets, 2 for
                    // interactive items.
                    if (type.equals("1")) {
                        AppConsts.PAYTYPE = 3;
                    } else {
                        AppConsts.PAYTYPE = 2;
                    }
                    ActivitySwitcher.startFragment(act, PayOrderFra.class, bundle);
                } else {
                    if (type.equals("1")) {
                        AppConsts.PAYTYPE = 3;
                    } else {
                        AppConsts.PAYTYPE = 2;
                    }
                    ActivitySwitcher.startFragment(act, PaySuccessFra.class);
                }
            }

            // Errors are ignored, so the form keeps all of its input.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView; a second unbind would throw.
        unbinder.unbind();
    }

    /**
     * Opens a single-choice dialog with item 0 preselected; the chosen position indexes both the
     * label list and classifyList.
     */
    private void showDialog(final List<String> classifys) {


        SingleChooseDialog singleChooseDialog = new SingleChooseDialog(mContext, "分类", classifys, 0, new SingleChooseDialog.OnItemClick() {
            @Override
            public void onItemClick(int position) {
                tvClassifyName.setText(classifys.get(position));

                // A missing isFee or amount is treated as free here.
                if (classifyList.get(position).isFee != null && classifyList.get(position).isFee.equals("1")
                        && classifyList.get(position).money != null) {//0无需支付 1需要支付
                    classifyPrice = classifyList.get(position).money;
                } else {
                    classifyPrice = "0";
                }

                // categoryId and payMoney change together, so switching to a free category resets
                // an earlier paid amount to "0".
                categoryId = classifyList.get(position).id;
                payMoney = classifyPrice;
            }
        });
        singleChooseDialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnPush:
                subReport();
                break;

            case R.id.tvAddView:
                // Adds an empty content row; the adapter refresh shows it at the end of the list.
                HuDongItemBean huDongItemBean = new HuDongItemBean();
                itemList.add(huDongItemBean);
                itemAdapter.notifyDataSetChanged();
                break;
            case R.id.tvClassifyName:
                // Categories arrive asynchronously, so an empty list means they have not loaded
                // yet or the server returned none.
                if (classifyes.size() > 0) {
                    showDialog(classifyes);
                } else {
                    ToastUtil.show("暂无可选类型");
                }
                break;
            case R.id.tvBeginTime:
                // The shared picker callback reads chooseType when a time is chosen to decide
                // which field it fills.
                chooseType = 0;
                chooseTime();
                break;
            case R.id.tvEndTime:
                chooseType = 1;
                // End needs a begin time and cutoff needs an end time, so the picker's after()
                // checks always have a non-null beginDate or endTimeDate.
                if (beginTime == null) {
                    ToastUtil.show("请先选择开始时间");
                } else {
                    chooseTime();
                }
                break;
            case R.id.tvCutoffTime:
                chooseType = 2;
                if (endTime == null) {
                    ToastUtil.show("请先选择结束时间");
                } else {
                    chooseTime();
                }
                break;
        }
    }


    /**
     * Clears the previous batch. Below Android 6.0, permissions are granted at install, so the
     * picker opens at once; from 6.0 on, a runtime request goes first.
     */
    private void pickImage() {
        mSelectPath.clear();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkPmsExternalStorage();
        } else {
            pmsExternalStorageSuccess();
        }
    }

    private void checkPmsExternalStorage() {
        // Code 1003 must match the @PermissionGrant value and the proxy's case, which calls
        // pmsExternalStorageSuccess once the permissions are granted.
        MPermissions.requestPermissions(this, 1003, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @PermissionGrant(1003)
    public void pmsExternalStorageSuccess() {
        mSelectPath.clear();

        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3 - itemList.get(selectPosition).getImagePaths().size())// 最大图片选择数量
                .imageSpanCount(3)// 每行显示个数
                .isCamera(true)// 是否显示拍照按钮
                .sizeMultiplier(0.5f)
                .compress(true)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(REQUEST_IMAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding lets MPermissions route the result to the proxy, which calls
        // pmsExternalStorageSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for this picker request is handled; a cancelled pick leaves the
        // rows unchanged.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {


                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                // 取压缩后的路径
                for (int i = 0; i < selectList.size(); i++) {
                    // Compressed paths are available because compress(true) was set on the picker.
                    mSelectPath.add(selectList.get(i).getCompressPath());
                }

                // The local paths also go on the row's own list, kept apart from the server URLs
                // added after upload.
                itemList.get(selectPosition).getmSelectPath().addAll(mSelectPath);

                imagsPath.clear();
                for (String item : mSelectPath) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setThumbnailPath(item);
                    imagsPath.add(imageItem);
                }

                uploadImage();

            }
        }
    }


    /**
     * Compresses the latest batch with Luban, whose get() blocks until done, then posts the files
     * as multipart field "file". If compression throws, the map stays empty and the post goes out
     * without files. On success the returned URLs are appended to the row at selectPosition and
     * the list redraws.
     */
    private void uploadImage() {

        List<String> objs = new ArrayList<>();
        List<File> files = new ArrayList<>();
        //遍历路径，压缩
        for (int i = 0; i < imagsPath.size(); i++) {
            objs.add(imagsPath.get(i).getThumbnailPath());
        }

        try {
            files.addAll(Luban.with(getContext()).load(objs).get());
        } catch (IOException e) {
            e.printStackTrace();
        }

        Map<String, List<File>> param = new HashMap<>();
        if (!ListUtil.isEmpty(files)) {
            param.put("file", files);
        }

        mOkHttpHelper.post_file(mContext, Url.UPLOAD_IMAGE, param, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean datas) {
                if (datas.imgUrl != null) {//如果有图片，追加并刷新
                    itemList.get(selectPosition).getImagePaths().addAll(datas.imgUrl);
                    itemAdapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
            }
        });


    }

    /**
     * Builds a new picker on each call. Its range runs from today's month and day in the year
     * DateUtil.getYear() gives to the same month and day two years later, and chooseType routes
     * the selection.
     */
    private void chooseTime() {

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // 设置时间范围
        startDate.set(DateUtil.getYear(), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        endDate.set(DateUtil.getYear() + 2, Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // 时间选择器
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                String dateName = DateUtil.formatDate(date.getTime(), "yyyy-MM-dd HH:mm");
                switch (chooseType) {
                    case 0://开始时间
                        beginDate = date;
                        beginTime = dateName;
                        tvBeginTime.setText(dateName);
                        // An end time no longer after the new begin time is cleared, as an end pick
                        // before the begin is.
                        if (endTimeDate != null && !endTimeDate.after(date)) {
                            endTime = null;
                            tvEndTime.setText("");
                            endTimeDate = null;
                            ToastUtil.show("结束时间不能早于开始时间");
                        }

                        break;
                    case 1://结束时间

                        // An end that is not strictly after begin is rejected and also clears any
                        // earlier end.
                        if (date.after(beginDate)) {
                            endTime = dateName;
                            tvEndTime.setText(dateName);
                            // The cutoff below is compared as text, which matches time order
                            // because both strings share the fixed-width "yyyy-MM-dd HH:mm"
                            // format.
                            endTimeDate = date;
                            // A cutoff now after the end time is cleared, as a cutoff pick after
                            // it is.
                            if (cutoffTime != null && cutoffTime.compareTo(dateName) > 0) {
                                cutoffTime = null;
                                tvCutoffTime.setText("");
                            }
                        } else {
                            endTime = null;
                            tvEndTime.setText("");
                            endTimeDate = null;
                            ToastUtil.show("结束时间不能早于开始时间");
                        }

                        break;
                    case 2://截至时间

                        // A cutoff equal to the end time is accepted; only one strictly after it
                        // is rejected.
                        if (date.after(endTimeDate)) {
                            cutoffTime = null;
                            tvCutoffTime.setText("");
                            ToastUtil.show("截止时间不能晚于结束时间");
                        } else {
                            cutoffTime = dateName;
                            tvCutoffTime.setText(dateName);
                        }
                        break;
                }

            }
        })
                .setCancelColor(R.color.txt_lv1)
                .setRangDate(startDate, endDate)
                .setTextColorCenter(0xFF998CF5)
                .setTitleBgColor(0xFFFFFFFF)
                .setSubmitColor(0xFF998CF5)
                .setDate(selectedDate)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
        pvTime.show();
    }


    @Override
    public String getTitleName() {
        // Title shown by TitleFragment for this page.
        return "发布互动/资产";
    }
}
