/*
 * Shows one order's detail screen and offers only the actions its state allows. initView reads
 * orderId, status and yjType from the launching Intent and sets the header label and the
 * right-hand action from them at once. getDetail then posts an orderDetail request; its success
 * callback fills the views and caches the address, coordinates, phone and provider data that later
 * taps rely on. onClick routes every tap: some taps open follow-up fragments with a Bundle
 * carrying orderId, others open video, maps or the dialer, the last only after a CALL_PHONE grant
 * arrives through MPermissions. An EVT_DOORDER event closes the screen at any point between
 * registration in initView and removal in onDestroy.
 */
package lxkj.com.o2o.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps2d.model.LatLng;
import com.gyf.immersionbar.ImmersionBar;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.biz.EventCenter;
import lxkj.com.o2o.http.OkHttpHelper;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.order.ApplyShFra;
import lxkj.com.o2o.ui.fragment.order.CancelOrderFra;
import lxkj.com.o2o.ui.fragment.order.SelectFwsFra;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.utils.MapUtil;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.TellUtil;
import lxkj.com.o2o.utils.ToastUtil;

import okhttp3.Response;

/**
 * Listens for its own view clicks and for EventCenter events; the event listener is only active
 * while registered in initView and before onDestroy.
 */
public class OrderDetailAct extends BaseFragAct implements View.OnClickListener, EventCenter.EventListener {

    @BindView(R.id.llAddress)
    LinearLayout llAddress;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivTell)
    ImageView ivTell;
    @BindView(R.id.gvImage)
    NineGridView gvImage;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.flVideo)
    FrameLayout flVideo;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvBeginTime)
    TextView tvBeginTime;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.tvYhMoney)
    TextView tvYhMoney;
    @BindView(R.id.tvAdTime)
    TextView tvAdTime;
    @BindView(R.id.tvJieDanTime)
    TextView tvJieDanTime;
    @BindView(R.id.tvWanChengTime)
    TextView tvWanChengTime;
    @BindView(R.id.tvQuxiaoTime)
    TextView tvQuxiaoTime;
    @BindView(R.id.llWanChengTime)
    LinearLayout llWanChengTime;
    @BindView(R.id.tvFws)
    TextView tvFws;
    @BindView(R.id.llFws)
    LinearLayout llFws;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSpCatetoryName)
    TextView tvSpCatetoryName;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvPingjiaTime)
    TextView tvPingjiaTime;
    @BindView(R.id.llYhq)
    LinearLayout llYhq;
    @BindView(R.id.llQuxiaoTime)
    LinearLayout llQuxiaoTime;
    @BindView(R.id.btnJd)
    Button btnJd;
    @BindView(R.id.tvQueRenTime)
    TextView tvQueRenTime;
    @BindView(R.id.llQueRenTime)
    LinearLayout llQueRenTime;
    @BindView(R.id.llPingjiaTime)
    LinearLayout llPingjiaTime;
    @BindView(R.id.llJieDanTime)
    LinearLayout llJieDanTime;


    /**
     * Read once from the Intent and sent both in the detail request and in every Bundle that
     * onClick builds.
     */
    private String orderId;
    private String status; //订单状态，"1"至"10"
    private Context mContext;
    /**
     * Provider telephone from the detail response; stays null until getDetail succeeds, so a call
     * grant before then places no call.
     */
    private String phone;

    private String categoryId;
    private String categoryName;
    /**
     * address, content, title and price are copied from the detail response and forwarded as-is by
     * the repeat-order action when matchingMethod is "0".
     */
    public String address;
    /**
     * Expected as "longitude,latitude"; the map action splits on the comma and needs exactly two
     * parts.
     */
    private String lngAndLat;
    public String content;
    public String title;
    public String price;
    /**
     * Built only when matchingMethod is not "0", so it stays null for orders matched the other way
     * and is only sent in that case.
     */
    private DataListBean serviceBean;
    /**
     * Stays 0 until the detail loads and holds a positive count, so the provider list cannot open
     * before then.
     */
    private int signUpNum;
    /**
     * videoUrl and imageUrl are set only when the response has a video cover image, which is also
     * the only case where the video frame is visible to tap.
     */
    private String videoUrl;
    private String imageUrl;
    private String isHorizontal="0"; //视频是否横屏，"1"为横屏
    /**
     * Null until getDetail succeeds; the repeat-order tap checks for null and does nothing while
     * it is unset.
     */
    private String matchingMethod;//匹配类型
    /**
     * Compared against "0" for statuses 2 to 6; a missing extra makes those comparisons throw.
     */
    private String yjType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before initView, which touches the bound views straight away.
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.colorPrimary);
        mImmersionBar.transparentStatusBar();
        mImmersionBar.statusBarDarkFont(false);
        mImmersionBar.init();
        // Must be set before initView, because getDetail passes mContext to the HTTP helper and
        // its callback.
        mContext=this;
        initView();
    }

    private void initView() {
        // Registered before the request is sent, so an order event received while loading still
        // closes the screen.
        eventCenter.registEvent(this, EventCenter.EventType.EVT_DOORDER);
        orderId = getIntent().getStringExtra("orderId");
        status=getIntent().getStringExtra("status");
        yjType=getIntent().getStringExtra("yjType");
        // The request is asynchronous: the state switch below runs first and the response fields
        // fill in later.
        getDetail();

        tvRight.setOnClickListener(this);
        tvFws.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        flVideo.setOnClickListener(this);
        ivTell.setOnClickListener(this);
        llAddress.setOnClickListener(this);
        tvState.setOnClickListener(this);

        // A switch on a String requires status to be non-null; a value outside "1" to "10" leaves
        // the layout defaults in place.
        switch (status) {
            // State "1" shows the provider-count link instead of a state label and allows
            // cancelling.
            case "1":
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText("取消订单");
                tvFws.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                llFws.setVisibility(View.GONE);
                break;
            case "2":
                tvState.setText("待接单");
                // For states 2 to 6, yjType "0" decides whether the right-hand action is offered;
                // with another yjType in state 2 or 4 its layout visibility is left as is.
                if (yjType.equals("0")){
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("取消订单");
                }
                llFws.setVisibility(View.GONE);
                break;
            case "3":
                tvState.setText("待服务");
                if (yjType.equals("0")){
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("申请退款");
                }else{
                    tvRight.setVisibility(View.GONE);
                }
                llFws.setVisibility(View.VISIBLE);
                break;
            case "4":
                tvState.setText("待确认");
                if (yjType.equals("0")){
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("申请退款");
                }
                llFws.setVisibility(View.VISIBLE);
                break;
            case "5":
                tvState.setText("待评价");
                // This visible setting is always overridden by the branch just below.
                tvRight.setVisibility(View.VISIBLE);

                if (yjType.equals("0")){
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("申请退款");
                }else{
                    tvRight.setVisibility(View.GONE);
                }
                llFws.setVisibility(View.VISIBLE);
                break;
            // Only here can tvState read "再来一单", and onClick treats that exact text as the
            // repeat-order action.
            case "6":
                //yjType为"0"时显示再来一单和申请退款
                if (yjType.equals("0")){
                    tvState.setText("再来一单");
                    tvRight.setVisibility(View.VISIBLE);
                    tvRight.setText("申请退款");
                    llFws.setVisibility(View.VISIBLE);
                }else{
                    tvState.setText("已完成");
                    tvRight.setVisibility(View.GONE);
                    llFws.setVisibility(View.VISIBLE);
                }
                break;
            case "7":
                tvState.setText("已取消");
                llFws.setVisibility(View.GONE);
                break;
            case "8":
                tvState.setText("退款中");
                llFws.setVisibility(View.VISIBLE);
                break;
            case "9":
                tvState.setText("已退款");
                llFws.setVisibility(View.VISIBLE);
                break;
            case "10":
                tvState.setText("已拒绝");
                llFws.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Sends cmd "orderDetail" with the order id; nothing happens on error, so the screen keeps its
     * initial layout values.
     */
    private void getDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("cmd", "orderDetail");
        params.put("orderId", orderId);
        OkHttpHelper.getInstance().post_json(mContext, Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(mContext) {
            @Override
            public void onSuccess(Response response, ResultBean bean) {
                categoryId=bean.categoryId;
                categoryName=bean.categoryName;
                matchingMethod=bean.matchingMethod;
                //非"0"匹配时保存服务商信息，供再来一单使用
                if (!matchingMethod.equals("0")){
                    serviceBean=new DataListBean();
                    serviceBean.logoImage=bean.spUserIcon;
                    serviceBean.servicePointName=bean.spName;
                    serviceBean.catetoryNames=bean.spCatetoryName;
                    serviceBean.telephone=bean.spTelephone;
                    serviceBean.masterId=bean.spId;
                    serviceBean.address=bean.address;
                    serviceBean.lngAndLat=bean.lngAndLat;
                    serviceBean.content=bean.content;
                    serviceBean.title=bean.title;
                    serviceBean.price=bean.price;
                }

                address=bean.address;
                lngAndLat=bean.lngAndLat;
                content=bean.content;
                title=bean.title;
                price=bean.price;
                phone=bean.spTelephone;

                // The header shows the provider icon, name and categories; the name gets the
                // "联系人：" prefix.
                PicassoUtil.setImag(mContext,bean.spUserIcon,ivHead);
                lngAndLat = bean.lngAndLat;

                tvName.setText("联系人：" + bean.spName);
                tvSpCatetoryName.setText(bean.spCatetoryName);
                tvContent.setText(bean.content);
                // Each image URL serves as both thumbnail and full-size image; a null list leaves
                // the grid without an adapter.
                if (bean.descImages != null) {
                    ArrayList<ImageInfo> imageInfo = new ArrayList<>();
                    for (int i = 0; i < bean.descImages.size(); i++) {
                        ImageInfo info = new ImageInfo();
                        info.setThumbnailUrl(bean.descImages.get(i));
                        info.setBigImageUrl(bean.descImages.get(i));
                        imageInfo.add(info);
                    }
                    gvImage.setAdapter(new NineGridViewClickAdapter(mContext, imageInfo));
                }

                // The orientation flag is only taken from the response when a cover image exists,
                // otherwise it keeps its "0" default.
                if (!StringUtil.isEmpty(bean.videoImage)) {
                    if (bean.isHorizontal!=null){
                        isHorizontal=bean.isHorizontal;
                    }
                    flVideo.setVisibility(View.VISIBLE);
                    PicassoUtil.setImag(mContext,bean.videoImage,ivVideo);
                    videoUrl=bean.video;
                    imageUrl=bean.videoImage;
                } else {
                    flVideo.setVisibility(View.GONE);
                }

                tvAddress.setText(bean.address);
                // Shown as one range, e.g. begin "09:00" and end "11:00" give "09:00 至 11:00".
                tvBeginTime.setText(bean.beginTime + " 至 " + bean.endTime);
                tvPayMoney.setText("¥" + bean.payMoney);
                // Each optional field below fills its row when non-empty and hides the whole row
                // otherwise; rows are never shown again once hidden.
                if (!StringUtil.isEmpty(bean.yhMoney)) {
                    tvYhMoney.setText("¥" + bean.yhMoney);
                } else {
                    llYhq.setVisibility(View.GONE);
                }
                tvAdTime.setText(bean.adtime);
                if (!StringUtil.isEmpty(bean.jiedanTime)) {
                    tvJieDanTime.setText(bean.jiedanTime);
                } else {
                    llJieDanTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.wanchengTime)) {
                    tvWanChengTime.setText(bean.wanchengTime);
                } else {
                    llWanChengTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.querenTime)) {
                    tvQueRenTime.setText(bean.querenTime);
                } else {
                    llQueRenTime.setVisibility(View.GONE);
                }

                if (!StringUtil.isEmpty(bean.quxiaoTime)) {
                    tvQuxiaoTime.setText(bean.quxiaoTime);
                } else {
                    llQuxiaoTime.setVisibility(View.GONE);
                }
                if (!StringUtil.isEmpty(bean.pingjiaTime)) {
                    tvPingjiaTime.setText(bean.pingjiaTime);
                } else {
                    llPingjiaTime.setVisibility(View.GONE);
                }
                // signUpNum must be a decimal integer string or parseInt throws; e.g. "3" sets the
                // count to 3 and the link text to "共3家服务商参与 >>".
                if (!StringUtil.isEmpty(bean.signUpNum)) {
                    signUpNum=Integer.parseInt(bean.signUpNum);
                    tvFws.setText("共" + bean.signUpNum + "家服务商参与 >>");
                } else {
                    tvFws.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every branch that opens a fragment receives orderId; some branches add more keys.
        Bundle bundle=new Bundle();
        bundle.putString("orderId",orderId);

        switch (v.getId()) {
            case R.id.tvRight:
                // The action is chosen by the label text set in initView, so any change to those
                // labels must be made here too; any other text just closes the screen.
                switch (tvRight.getText().toString()) {
                    case "取消订单":
                        ActivitySwitcher.startFragment(this,CancelOrderFra.class,bundle);
                        // The detail screen closes after opening cancel or refund, so returning
                        // does not show the old state.
                        finish();
                        break;
                    case "申请退款":
                        ActivitySwitcher.startFragment(this,ApplyShFra.class,bundle);
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvFws:
                // With no providers signed up, or before the detail has loaded, only a toast is
                // shown.
                if (signUpNum>0){
                    ActivitySwitcher.startFragment(this,SelectFwsFra.class,bundle);
                }else{
                    ToastUtil.show("暂无服务商报名");
                }
                break;
            case R.id.flVideo:
                // Chooses between the two player activities by the flag; both get the same cover
                // and video URLs.
                if (isHorizontal.equals("1")){
                    Intent intent=new Intent(mContext,VideoPlayPortraitActivity.class);
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("videoUrl",videoUrl);
                    ActivitySwitcher.start(mContext,intent);
                }else{
                    Intent intent=new Intent(mContext,VideoPlayLandscapeActivity.class);
                    intent.putExtra("imageUrl",imageUrl);
                    intent.putExtra("videoUrl",videoUrl);
                    ActivitySwitcher.start(mContext,intent);
                }
                break;
            case R.id.ivTell:
                // Asks for CALL_PHONE only. The call is placed in pmsCallPhoneSuccess once the
                // grant arrives.
                checkPmsCallPhone();
                break;
            case R.id.llAddress:
                // Both map choices need a two-part coordinate string; anything else, including
                // null, only shows a toast.
                if (lngAndLat != null && lngAndLat.split(",").length == 2) {
                    List<String> list = new ArrayList<>();

                    list.add("高德地图");
                    list.add("百度地图");

                    StyledDialog.buildBottomItemDialog(list, "取消", new MyItemDialogListener() {
                        @Override
                        public void onItemClick(CharSequence text, int position) {
                            // Index 1 is passed as latitude and index 0 as longitude; e.g.
                            // "116.40,39.90" gives latitude 39.90 and longitude 116.40.
                            if (position == 0) {
                                MapUtil mapUtil = new MapUtil(mContext,
                                        Double.parseDouble(lngAndLat.split(",")[1]),
                                        Double.parseDouble(lngAndLat.split(",")[0]),
                                        tvAddress.getText().toString());
                                mapUtil.goToGaodeMap();
                            } else {
                                // The second choice converts the pair with MapUtil.GCJ2BD before
                                // launching, while the first passes the parsed values unchanged.
                                LatLng latLng = MapUtil.GCJ2BD(new LatLng(
                                        Double.parseDouble(lngAndLat.split(",")[1]),
                                        Double.parseDouble(lngAndLat.split(",")[0])));
                                MapUtil mapUtil = new MapUtil(mContext,
                                        latLng.latitude,
                                        latLng.longitude,
                                        tvAddress.getText().toString());
                                mapUtil.goToBaiduMap();
                            }
                        }

                        @Override
                        public void onBottomBtnClick() {

                        }
                    }).show();
                } else {
                    ToastUtil.show("暂无精确位置信息");
                }
                break;
            case R.id.tvState:
                // Reacts only to the repeat-order label, which initView sets just for state "6"
                // with yjType "0".
                if (tvState.getText().toString().equals("再来一单")){
                    if (matchingMethod!=null){
                        // With matchingMethod "0" the new request is prefilled from the cached
                        // order fields; otherwise the cached provider object is passed instead.
                        if (matchingMethod.equals("0")){
                            bundle.putString("categoryId",categoryId);
                            bundle.putString("categoryName",categoryName);
                            bundle.putString("address",address);
                            bundle.putString("lngAndLat",lngAndLat);
                            bundle.putString("content",content);
                            bundle.putString("title",title);
                            bundle.putString("price",price);
                            ActivitySwitcher.startFragment(this,PushXuQiuFra.class,bundle);
                        }else{
                            bundle.putString("categoryId",categoryId);
                            bundle.putString("categoryName",categoryName);
                            bundle.putSerializable("service",serviceBean);
                            ActivitySwitcher.startFragment(this,PushXuQiuFra.class,bundle);
                        }
                    }

                }
                break;
        }
    }


    private void checkPmsCallPhone() {
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    @PermissionGrant(1004)
    public void pmsCallPhoneSuccess() {
        // An empty phone skips the call silently; denial of the permission also does nothing.
        if (!StringUtil.isEmpty(phone)) {
            TellUtil.tell(mContext, phone);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to MPermissions is what triggers pmsCallPhoneSuccess; without it a grant
        // would never place the call.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener here stops events from reaching a screen that is already
        // destroyed.
        eventCenter.unregistEvent(this, EventCenter.EventType.EVT_DOORDER);
    }

    @Override
    public void onEvent(EventCenter.HcbEvent event) {
        switch (event.type) {
            // Any order event of this type closes the screen; other event types are ignored.
            case EVT_DOORDER:
                finish();
                break;
        }
    }
}
