// Replaces Android-PickerView 4.x's TimePickerView (com.bigkoo.pickerview.view): a dialog with a DatePicker
// held to the builder's range, plus a TimePicker when the type asks for hours or minutes. "确定" hands the
// picked time to onTimeSelect; fields the type leaves out are zero.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder b;

    public TimePickerView(TimePickerBuilder builder) {
        this.b = builder;
    }

    @SuppressWarnings("deprecation")
    public void show() {
        Calendar init = b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance();
        LinearLayout box = new LinearLayout(b.context);
        box.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(b.context);
        if (b.endDate != null) {
            datePicker.setMaxDate(b.endDate.getTimeInMillis());
        }
        if (b.startDate != null) {
            datePicker.setMinDate(Math.min(b.startDate.getTimeInMillis(), datePicker.getMaxDate()));
        }
        datePicker.updateDate(init.get(Calendar.YEAR), init.get(Calendar.MONTH), init.get(Calendar.DAY_OF_MONTH));
        box.addView(datePicker);
        final boolean withTime = b.type.length > 4 && (b.type[3] || b.type[4]);
        final TimePicker timePicker = new TimePicker(b.context);
        if (withTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(init.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(init.get(Calendar.MINUTE));
            box.addView(timePicker);
        }
        ScrollView scroll = new ScrollView(b.context);
        scroll.addView(box);
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setView(scroll)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        Calendar c = Calendar.getInstance();
                        c.clear();
                        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (withTime) {
                            if (b.type[3]) c.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            if (b.type[4]) c.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        b.listener.onTimeSelect(c.getTime(), ((AlertDialog) d).getButton(which));
                    }
                })
                .create();
        dialog.show();
        Button submit = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button cancel = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (b.submitColor != null && submit != null) submit.setTextColor(b.submitColor);
        if (b.cancelColor != null && cancel != null) cancel.setTextColor(b.cancelColor);
    }
}
