/*
 * Feeds province names to a wheel: the item count is the list size and each item's text is its
 * province field.
 */
package lxkj.com.o2o.view.wheel.adapter;

import android.content.Context;

import java.util.List;

import lxkj.com.o2o.view.wheel.ProvinceBean;

public class ListWheelAdapter extends AbstractWheelTextAdapter {
    private List<ProvinceBean> provinceList;

    public ListWheelAdapter(Context context, List<ProvinceBean> provinceList) {
        super(context);
        this.provinceList = provinceList;
    }

    @Override
    public CharSequence getItemText(int index) {
        // Indexes outside 0 to size minus one yield null rather than throwing; the list must be
        // non-null, since getItemsCount also reads it directly.
        if (index >= 0 && index < provinceList.size()) {
            ProvinceBean item = provinceList.get(index);
            if (item.province instanceof CharSequence) {
                return item.province;
            }
            return item.province.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return provinceList.size();
    }
}
