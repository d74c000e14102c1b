package lxkj.com.o2o.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 60 second resend countdown on a "send code" button: the button shows the seconds left and
 * stays disabled until the count ends, then gets its own text back.
 */
public class TimerUtil {

    private TextView button;

    public TimerUtil(TextView button) {
        this.button = button;
    }

    public void timers() {
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                button.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
