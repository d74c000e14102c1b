/*
 * Builds a province and city picker in its constructor. The bundled string array is parsed into
 * ProvinceBean objects, the province wheel is filled from them, and the city wheel from the first
 * province's cities. Turning the province wheel refills the city wheel from the chosen province.
 * 确定 reads both wheel positions as indexes into the parsed list. Each wheel value therefore has to
 * equal the index of its item in the adapter, which fill keeps true.
 */
package lxkj.com.o2o.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.view.wheel.ProvinceBean;
import lxkj.com.o2o.view.wheel.adapter.AbstractWheelTextAdapter;
import lxkj.com.o2o.view.wheel.adapter.ListWheelAdapter;
import lxkj.com.o2o.view.wheel.adapter.ListWheelAdapter2;

/**
 * Province and city picker: two wheels (NumberPickers) filled from the bundled list
 * R.array.city_choose_data ("province|city,city,..."); 确定 reports the shown pair.
 * cancelOutside says whether a tap outside the dialog closes it.
 */
public class CityChooseDialog extends Dialog {

    /**
     * Parsed once in the constructor and kept in resource order; a province's position here equals
     * its value on npProvince.
     */
    private List<ProvinceBean> provinces = new ArrayList<>();
    private NumberPicker npProvince;
    private NumberPicker npCity;

    public CityChooseDialog(Context context, String title, final OnItemClick onItemClick, boolean cancelOutside) {
        super(context, R.style.Theme_dialog);
        setContentView(R.layout.dialog_city_choose);
        setCanceledOnTouchOutside(cancelOutside);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
        getWindow().setAttributes(params);

        for (String line : context.getResources().getStringArray(R.array.city_choose_data)) {
            // The bar is escaped because split takes a regular expression, in which a bare |
            // matches the empty string. For example "A|x,y" gives province A with cities x and y.
            String[] parts = line.split("\\|");
            ProvinceBean province = new ProvinceBean();
            province.province = parts[0];
            province.cityList = new ArrayList<>();
            for (String city : parts[1].split(",")) {
                province.cityList.add(province.new CityListBean(city));
            }
            provinces.add(province);
        }

        ((TextView) findViewById(R.id.tvTitle)).setText(title);
        npProvince = (NumberPicker) findViewById(R.id.npProvince);
        npCity = (NumberPicker) findViewById(R.id.npCity);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // wheels can't be typed into and no keyboard opens.
        npProvince.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        npCity.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        fill(npProvince, new ListWheelAdapter(context, provinces));
        fill(npCity, new ListWheelAdapter2(context, provinces.get(0).cityList));
        npProvince.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Each province change refills the city wheel, and fill moves it back to that
                // province's first city.
                fill(npCity, new ListWheelAdapter2(getContext(), provinces.get(newVal).cityList));
            }
        });

        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picker values are list indexes, so the province and city are looked up directly
                // in the parsed lists.
                ProvinceBean province = provinces.get(npProvince.getValue());
                String city = province.cityList.get(npCity.getValue()).city;
                dismiss();
                onItemClick.onItemClick(province.province, city);
            }
        });
    }

    /**
     * Shows the adapter's items on the picker and moves it to the first one.
     */
    private static void fill(NumberPicker picker, AbstractWheelTextAdapter adapter) {
        // Item texts are copied out of the wheel adapter into a plain array, the form that
        // NumberPicker displays.
        String[] names = new String[adapter.getItemsCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = adapter.getItemText(i).toString();
        }
        // The old names go first, so that a shorter new list never meets a larger max value.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        // After every refill the wheel starts at the first entry, not at the position left over
        // from the previous list.
        picker.setValue(0);
        // Set last, because changing the range makes the picker decide wrapping again.
        picker.setWrapSelectorWheel(false);
    }

    public interface OnItemClick {
        void onItemClick(String province, String city);
    }
}
