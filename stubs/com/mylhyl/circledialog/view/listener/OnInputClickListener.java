// Replaces CircleDialog's OnInputClickListener (com.mylhyl.circledialog.view.listener): gets the input text on confirm.
package com.mylhyl.circledialog.view.listener;

import android.view.View;

public interface OnInputClickListener {
    void onClick(String text, View v);
}
