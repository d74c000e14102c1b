// Stand-in for CheckVersionLib v2's DownloadBuilder (com.allenliu.versionchecklib.v2.builder). The
// download service can't be had here: executeMission shows the UIData title and content in a plain
// dialog and downloads nothing.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;

public class DownloadBuilder {
    private final UIData uiData;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setNotificationBuilder(NotificationBuilder notificationBuilder) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        return this;
    }

    public void executeMission(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("确定", null)
                .show();
    }
}
