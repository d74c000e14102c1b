/*
 * Same scheme as the province adapter one level down: the wheel shows the city names of the given
 * CityListBean list, one per index.
 */
package lxkj.com.o2o.view.wheel.adapter;

import android.content.Context;

import java.util.List;

import lxkj.com.o2o.view.wheel.ProvinceBean;

public class ListWheelAdapter2 extends AbstractWheelTextAdapter {
    private List<ProvinceBean.CityListBean> cityList;

    public ListWheelAdapter2(Context context, List<ProvinceBean.CityListBean> cityList) {
        super(context);
        this.cityList = cityList;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An out-of-range index gives null; in range, the String city field is returned as is,
        // since a String is a CharSequence.
        if (index >= 0 && index < cityList.size()) {
            ProvinceBean.CityListBean item = cityList.get(index);
            if (item.city instanceof CharSequence) {
                return item.city;
            }
            return item.city.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return cityList.size();
    }
}
