package lxkj.com.o2o.view;

import android.content.Context;

/**
 * Notice that the account is frozen, with whom to contact; closes on 确定 only.
 */
public class DjDialog extends CustomHintDialog {

    public DjDialog(Context context, String title, String content) {
        super(context, title, content);
        setCanceledOnTouchOutside(false);
    }
}
