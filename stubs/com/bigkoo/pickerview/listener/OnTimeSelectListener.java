// Replaces Android-PickerView 4.x's OnTimeSelectListener (com.bigkoo.pickerview.listener): gets the confirmed time.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
