// Stand-in for the ymex Banner library: fills the view of one page with its data item.
package cn.ymex.widget.banner.callback;

import android.view.View;

public interface BindViewCallBack<V extends View, T> {
    void bindView(V view, T data, int position);
}
