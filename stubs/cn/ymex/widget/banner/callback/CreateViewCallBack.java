// Stand-in for the ymex Banner library: makes the view of one page.
package cn.ymex.widget.banner.callback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface CreateViewCallBack {
    View createView(Context context, ViewGroup parent, int viewType);
}
