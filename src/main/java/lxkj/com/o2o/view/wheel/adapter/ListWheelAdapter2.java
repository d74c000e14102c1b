package lxkj.com.o2o.view.wheel.adapter;

import android.content.Context;

import java.util.List;

import lxkj.com.o2o.view.wheel.ProvinceBean;

public class ListWheelAdapter2 extends AbstractWheelTextAdapter {
    /**
     * The caller's list is kept by reference, so adding or removing cities changes what the wheel
     * shows.
     */
    private List<ProvinceBean.CityListBean> CategoryList;

    public ListWheelAdapter2(Context context, List<ProvinceBean.CityListBean> CategoryList) {
        super(context);
        this.CategoryList = CategoryList;
    }

    @Override
    public CharSequence getItemText(int index) {
        // An index outside the list returns null instead of throwing. A null city name inside the
        // range throws at toString.
        if (index >= 0 && index < CategoryList.size()) {
            ProvinceBean.CityListBean item = CategoryList.get(index);
            if (item.city instanceof CharSequence) {
                return item.city;
            }
            return item.city.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return CategoryList.size();
    }
}
