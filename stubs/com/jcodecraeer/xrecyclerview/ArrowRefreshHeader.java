// Stand-in for the XRecyclerView library: the status line that XRecyclerView draws over its top
// edge while a pull is ready or a refresh runs, optionally with the time of the last refresh.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArrowRefreshHeader extends TextView {
    private boolean refreshTimeVisible;
    private Date lastRefresh;

    public ArrowRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(0xEEF2F2F2);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setRefreshTimeVisible(boolean show) {
        refreshTimeVisible = show;
    }

    void refreshDone() {
        lastRefresh = new Date();
    }

    /** Sets the text for the state: pulling far enough to refresh, or refreshing. */
    void showState(boolean refreshing) {
        String text = refreshing ? "正在刷新..." : "释放立即刷新";
        if (refreshTimeVisible && lastRefresh != null) {
            text += "\n上次更新 " + new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(lastRefresh);
        }
        setText(text);
    }
}
