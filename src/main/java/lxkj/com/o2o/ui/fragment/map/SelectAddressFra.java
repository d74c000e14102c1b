/*
 * Lets the user pick an address and returns it to the caller. onCreateView binds the views,
 * creates the map and centres it on the inherited lat and lng. It then fills lvPoi with one row
 * for the saved city and links the search button to lv, whose single row becomes the typed
 * keyword. A tap in either list calls answer. answer puts lat, lng and address into an Intent,
 * sets result code 1 on the host and finishes it. onDestroyView destroys the map before unbinding.
 */
package lxkj.com.o2o.ui.fragment.map;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.AppConsts;
import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.fragment.TitleFragment;
import lxkj.com.o2o.utils.SharePrefUtil;
import lxkj.com.o2o.utils.StringUtil;
import lxkj.com.o2o.utils.ToastUtil;

/**
 * Picks an address. The map starts at the user's position with a pin at its centre. lvPoi offers
 * the current position (the located city); a keyword search lists the keyword in lv, placed at
 * the pin. A tap answers result code 1 with "lat", "lng" and "address" and closes the screen.
 */
public class SelectAddressFra extends TitleFragment {

    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.etKeywords)
    EditText etKeywords;
    @BindView(R.id.btnSearch)
    Button btnSearch;
    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.lvPoi)
    ListView lvPoi;
    Unbinder unbinder;

    /**
     * The map controller taken from mapView once in onCreateView; the keyword tap reads its camera
     * target.
     */
    private AMap aMap;
    /**
     * Backs keywordAdapter and holds at most one entry, the last keyword searched.
     */
    private List<String> keywords = new ArrayList<>();
    private ArrayAdapter<String> keywordAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fra_select_address, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The MapView receives the saved state before its map is taken and the camera is moved.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        // lat and lng are inherited strings parsed with Double.parseDouble, so a non-numeric value
        // throws NumberFormatException. The zoom level is 15.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 15));

        // A stored "city" preference takes precedence. AppConsts.locationCity is used only when
        // none is stored.
        final String city = SharePrefUtil.getString(mContext, "city", AppConsts.locationCity);
        List<String> pois = new ArrayList<>();
        pois.add("当前位置：" + city);
        lvPoi.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, pois));
        lvPoi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The lvPoi row answers with the inherited lat and lng and uses the city name as
                // the address.
                answer(lat, lng, city);
            }
        });

        keywordAdapter = new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, keywords);
        lv.setAdapter(keywordAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pin sits at the centre of the view, so the camera target is the pinned
                // point. For example, after panning to 30.25, 120.16 the tap returns "30.25",
                // "120.16" and the keyword.
                LatLng pin = aMap.getCameraPosition().target;
                answer(String.valueOf(pin.latitude), String.valueOf(pin.longitude), keywords.get(position));
            }
        });
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etKeywords.getText().toString().trim();
                // Blank or all-space input shows a toast and leaves any earlier keyword row in
                // place.
                if (StringUtil.isEmpty(keyword)) {
                    ToastUtil.show("请输入地址");
                    return;
                }
                // Clearing first keeps the list at one row. notifyDataSetChanged is needed because
                // the adapter wraps this same list.
                keywords.clear();
                keywords.add(keyword);
                keywordAdapter.notifyDataSetChanged();
            }
        });
        return rootView;
    }

    private void answer(String latitude, String longitude, String address) {
        Intent intent = new Intent();
        intent.putExtra("lat", latitude);
        intent.putExtra("lng", longitude);
        intent.putExtra("address", address);
        // Callers receive result code 1, and every extra is a string, the coordinates included.
        act.setResult(1, intent);
        act.finishSelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed after super.onDestroyView and before unbinding sets mapView to
        // null.
        mapView.onDestroy();
        unbinder.unbind();
    }

    @Override
    public String getTitleName() {
        return "选择地址";
    }
}
