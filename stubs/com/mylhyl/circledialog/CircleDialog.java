// Replaces CircleDialog (com.mylhyl.circledialog): the input dialog the app builds. Builder.show() opens
// a plain dialog with a title, an EditText (text, hint), a character counter and the positive button,
// which hands the text to the OnInputClickListener.
package com.mylhyl.circledialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mylhyl.circledialog.view.listener.OnInputClickListener;

/**
 * The dialog is a plain AlertDialog rather than the library's DialogFragment, so it is not
 * restored when the activity is recreated, for example on rotation, and the typed text is lost.
 * The counter only shows how many characters are typed, with no limit on the input.
 */
public class CircleDialog {

    public static class Builder {
        private final Activity activity;
        private String title;
        private String inputText;
        private String inputHint;
        private Integer counterColor;
        private boolean showKeyboard;
        private String positiveText = "确定";
        private OnInputClickListener positiveListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setInputText(String text) {
            this.inputText = text;
            return this;
        }

        public Builder setInputHint(String hint) {
            this.inputHint = hint;
            return this;
        }

        public Builder setInputCounterColor(int color) {
            this.counterColor = color;
            return this;
        }

        public Builder autoInputShowKeyboard() {
            this.showKeyboard = true;
            return this;
        }

        public Builder setPositiveInput(String text, OnInputClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public void show() {
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            LinearLayout box = new LinearLayout(activity);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setPadding(pad, pad / 2, pad, 0);
            final EditText input = new EditText(activity);
            input.setHint(inputHint);
            input.setSingleLine(true);
            final TextView counter = new TextView(activity);
            counter.setGravity(Gravity.END);
            if (counterColor != null) {
                counter.setTextColor(counterColor);
            }
            input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    counter.setText(String.valueOf(s.length()));
                }
            });
            input.setText(inputText == null ? "" : inputText);
            input.setSelection(input.getText().length());
            box.addView(input);
            box.addView(counter);
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setView(box)
                    .setNegativeButton("取消", null)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (positiveListener != null) {
                                positiveListener.onClick(input.getText().toString(), ((AlertDialog) d).getButton(which));
                            }
                        }
                    })
                    .create();
            if (showKeyboard && dialog.getWindow() != null) {
                input.requestFocus();
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
            dialog.show();
        }
    }
}
