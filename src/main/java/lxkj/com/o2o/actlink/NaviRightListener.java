package lxkj.com.o2o.actlink;

import android.view.View;

/**
 * A fragment in NaviActivity that shows a text (a string resource) at the right of the title bar.
 */
public interface NaviRightListener {
    int rightText();

    void onRightClicked(View v);
}
