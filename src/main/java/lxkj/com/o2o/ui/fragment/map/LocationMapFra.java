/*
 * Shows a single service provider's location on a 2D AMap with a labelled marker, plus the
 * provider's avatar and name, and lets the user phone them. onCreateView inflates and binds the
 * layout, starts the MapView and hands off to initView, which reads the DataListBean from the
 * fragment arguments, centres the camera and adds the marker. Tapping the phone view runs the call
 * path: on Android 6.0 and later it first requests CALL_PHONE with code 1004, and MPermissions
 * routes the grant back to pmsCallPhoneSuccess through onRequestPermissionsResult. onDestroyView
 * tears down the map and then clears the bindings.
 */
package lxkj.com.o2o.ui.fragment.map;

import android.Manifest;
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

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionGrant;

import de.hdodenhof.circleimageview.CircleImageView;

import lxkj.com.o2o.R;
import lxkj.com.o2o.bean.DataListBean;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.PicassoUtil;
import lxkj.com.o2o.utils.TellUtil;

public class LocationMapFra extends TitleFragment {
    AMap aMap;
    Unbinder unbinder;
    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvTellPhone)
    TextView tvTellPhone;
    /**
     * Provider data passed in through the arguments under the key "bean"; head, name and phone are
     * copied from it in initView.
     */
    DataListBean bean;

    String head;
    String name;
    String phone;
    @Override
    public String getTitleName() {
        return "查看位置";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_location_map, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The MapView must receive onCreate with the saved state before getMap is used, so this
        // order is required.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        initView();
        return rootView;
    }

    private void initView() {
        // The arguments must hold a serialized DataListBean under "bean"; if they do not, bean is
        // null and the field reads below throw.
        bean = (DataListBean) getArguments().getSerializable("bean");
        // Centres the camera at zoom level 15 on the lat and lng strings, which must parse as
        // doubles or parseDouble throws; the marker itself uses the bean's own coordinates.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 15));
        head=bean.spUserIcon;
        name=bean.spName;
        phone=bean.spTelephone;
        addMark(bean);
        // The avatar and name are set only when present, so a missing value leaves the layout's
        // default in place.
        if (head != null) {
            PicassoUtil.setImag(mContext, head, ivHead);
        }
        if (name != null) {
            tvName.setText(name);
        }

        tvTellPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From Android 6.0 CALL_PHONE must be granted at runtime, so the call waits for
                // the grant; on older versions the install-time permission is enough and the call
                // is made directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    checkPmsCallPhone();
                } else {
                    pmsCallPhoneSuccess();
                }

            }
        });
    }

    /**
     * Adds one marker labelled "nickName(categoryName)" at the bean's coordinates; for example
     * "120.1,30.2" gives latitude 30.2 and longitude 120.1.
     */
    private void addMark(DataListBean bean) {
        // spLngAndLat is "longitude,latitude"
        if (bean.spLngAndLat!=null){
            // Only a value with exactly two comma-separated parts makes a marker; a null value or
            // any other part count adds nothing, and non-numeric parts make parseDouble throw.
            if (bean.spLngAndLat.split(",").length==2){
                double latitude = Double.parseDouble(bean.spLngAndLat.split(",")[1]);
                double longitude = Double.parseDouble(bean.spLngAndLat.split(",")[0]);
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_point_map, null);
                TextView tvNickName = view.findViewById(R.id.tvNickName);
                tvNickName.setText(bean.nickName + "("+bean.categoryName+")");
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
                MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude))
                        .icon(bitmapDescriptor);
                aMap.addMarker(markerOptions);
            }
        }


    }

    private void checkPmsCallPhone() {
        MPermissions.requestPermissions(this, 1004, Manifest.permission.CALL_PHONE);
    }

    /**
     * Marked as the grant handler for code 1004, which the permission proxy calls once CALL_PHONE
     * is granted.
     */
    @PermissionGrant(1004)

    public void pmsCallPhoneSuccess() {
        // Dials the number copied from bean.spTelephone in initView.
        TellUtil.tell(mContext,phone);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the result to MPermissions so it can dispatch to the annotated handler; without
        // this the grant never reaches pmsCallPhoneSuccess.
        MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MapView lifecycle has to be forwarded here, and this must run before unbind, which
        // sets mapView to null.
        mapView.onDestroy();
        unbinder.unbind();
    }
}
