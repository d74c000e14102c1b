/*
 * Third level of the wheel: shows the district names from a DistrictListBean list, with the count
 * equal to the list size.
 */
package lxkj.com.o2o.view.wheel.adapter;

import android.content.Context;

import java.util.List;

import lxkj.com.o2o.view.wheel.ProvinceBean;

public class ListWheelAdapter3 extends AbstractWheelTextAdapter {
    private List<ProvinceBean.DistrictListBean> districtList;

    public ListWheelAdapter3(Context context, List<ProvinceBean.DistrictListBean> districtList) {
        super(context);
        this.districtList = districtList;
    }

    @Override
    public CharSequence getItemText(int index) {
        // For a list of three districts, indexes 0 to 2 return their names and -1 or 3 return
        // null; a non-null district String is returned directly.
        if (index >= 0 && index < districtList.size()) {
            ProvinceBean.DistrictListBean item = districtList.get(index);
            if (item.district instanceof CharSequence) {
                return item.district;
            }
            return item.district.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return districtList.size();
    }
}
