/*
 * Shows a map centred on one location fix of the device and marks nearby service points fetched
 * from the server; tapping a marker opens PushXuQiuFra for that point. initView sets up a one-shot
 * location client and a marker click listener, then either requests coarse location with code 1003
 * or starts locating at once. The location listener stores lat and lng, moves the camera and calls
 * servicePointList, whose success callback saves the returned list and adds one marker per entry.
 * Each marker's period carries its list index plus one, which the click listener uses to find the
 * entry again. onDestroyView releases the location client, then the map, then the bindings.
 */
package lxkj.com.o2o.ui.fragment.map;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.bean.ResultBean;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.http.SpotsCallBack;
import lxkj.com.o2o.http.Url;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.ui.fragment.push.PushXuQiuFra;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;
import lxkj.com.o2o.view.CustomHintDialog;

import okhttp3.Response;

public class MapServiceFra extends TitleFragment {
    @BindView(R.id.mapView)
    MapView mapView;
    AMap aMap;
    AMapLocationClient mLocationClient = null;
    AMapLocationClientOption mLocationOption = null;
    Unbinder unbinder;
    /**
     * Null until the first successful server response; the marker click listener reads entries
     * from it by position.
     */
    private List<DataListBean> dataListBeans;


    @Override
    public String getTitleName() {
        return "地图服务";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_map_service, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initView();
        return rootView;
    }

    private void initView() {
        // The client has to exist before the permission step below, because pmsLocationSuccess
        // calls startLocation on it.
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Asks for one fix only, so the listener, and with it servicePointList, runs once for each
        // startLocation call.
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        // From Android 6.0 coarse location must be granted at runtime, and the proxy routes the
        // result to pmsLocationSuccess or pmsLocationError; older versions start locating
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissions.requestPermissions(this, 1003,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        } else {

            pmsLocationSuccess();
        }

        // Marker period is the 1-based index into dataListBeans
        AMap.OnMarkerClickListener onMarkerClickListener = new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Bundle bundle=new Bundle();
                Log.e("position",""+marker.getPeriod());
                // Subtracting one turns the period back into a list index; for example the marker
                // made for entry 0 has period 1 and reads dataListBeans.get(0).
                bundle.putString("categoryId",dataListBeans.get(marker.getPeriod()-1).categoryId);
                bundle.putString("categoryName",dataListBeans.get(marker.getPeriod()-1).categoryName);
                bundle.putSerializable("service",dataListBeans.get(marker.getPeriod()-1));
                bundle.putSerializable("masterId",dataListBeans.get(marker.getPeriod()-1).userId);
                ActivitySwitcher.startFragment(getActivity(),PushXuQiuFra.class,bundle);

                // Returning false leaves the event unconsumed, so the map's default marker click
                // handling still runs after the new screen is started.
                return false;
            }
        };
        aMap.setOnMarkerClickListener(onMarkerClickListener);
        // The hint dialog appears every time the view is created.
        new CustomHintDialog(mContext,"温馨提示","欢迎使用地图，点击服务人员下单，无服务人员的区域，可以圈块您的地盘哦，出手要快！客服12345678900").show();

    }
    AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // Error code 0 means a successful fix; the coordinates are kept as strings because
                // servicePointList sends them as text.
                if (aMapLocation.getErrorCode() == 0) {
                    lat = aMapLocation.getLatitude() + "";
                    lng = aMapLocation.getLongitude() + "";
                    LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
                    servicePointList();
                } else {
                    // Only error codes 12 and 13 show a toast; any other failure is ignored and no
                    // markers are loaded.
                    if (aMapLocation.getErrorCode()==12||aMapLocation.getErrorCode()==13){
                        ToastUtil.show("定位失败！");
                    }

                }

            }
        }
    };
    private void servicePointList(){
        Map<String, String> params = new HashMap<>();
        params.put("cmd","servicePointList");
        // The user id is sent only when one is set, so the request also works without it.
        if (!StringUtil.isEmpty(userId)) {
            params.put("uid", userId);
        }
        // Sent as "longitude,latitude", the same order addMark reads; for example lng "120.1" and
        // lat "30.2" give "120.1,30.2".
        params.put("lngAndLat", lng+","+lat);
        mOkHttpHelper.post_json(getContext(), Url.THE_SERVER_URL, params, new SpotsCallBack<ResultBean>(getContext()) {

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // A null list leaves the earlier list and markers unchanged.
                if (resultBean.dataList!=null){
                    dataListBeans = resultBean.dataList;
                    // Every index is passed on, even for entries that addMark then skips, so each
                    // marker's period stays tied to its position in the list.
                    for (int i =0;i<resultBean.dataList.size();i++){
                        addMark(i);
                    }
                }

            }

            // A failed request is ignored, so the map simply shows no service points.
            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @PermissionGrant(1003)
    public void pmsLocationSuccess() {
        // Starts the one-shot fix that ends in mLocationListener.
        mLocationClient.startLocation();
    }

    @PermissionDenied(1003)
    public void pmsLocationError() {
        ToastUtil.show("权限被拒绝，无法使用该功能！");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions so it can dispatch to the grant or denied handler for
        // code 1003.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
    /**
     * Adds a marker for the entry at the given position, with period set to position plus one; for
     * example position 2 with "120.1,30.2" gives a marker at latitude 30.2 and longitude 120.1
     * with period 3. A null lngAndLat or a value without exactly two parts adds nothing, and
     * non-numeric parts make parseDouble throw.
     */
    private void addMark(int position) {
        DataListBean bean = dataListBeans.get(position);
        if (bean.lngAndLat!=null){
            if (bean.lngAndLat.split(",").length==2){
                double latitude = Double.parseDouble(bean.lngAndLat.split(",")[1]);
                double longitude = Double.parseDouble(bean.lngAndLat.split(",")[0]);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_point_map, null);
                TextView tvNickName = view.findViewById(R.id.tvNickName);
                tvNickName.setText(bean.nickName);
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude))
                        .period(position+1)
                        .icon(bitmapDescriptor);
                aMap.addMarker(markerOptions);
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The location client is destroyed first, then the MapView; unbind runs last because it
        // sets mapView to null.
        mLocationClient.onDestroy();
        mapView.onDestroy();
        unbinder.unbind();
    }
}
