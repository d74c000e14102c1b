// Replaces StyledDialog's MyItemDialogListener (com.hss01248.dialog.interfaces): item and bottom-button clicks.
package com.hss01248.dialog.interfaces;

public abstract class MyItemDialogListener {
    public abstract void onItemClick(CharSequence text, int position);

    public abstract void onBottomBtnClick();
}
