package lxkj.com.o2o.shadows;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Empty shadow: lets the real TabHost run, so the tab indicator views sit in the TabWidget. */
@Implements(TabHost.class)
public class ShadowRealTabHost extends ShadowViewGroup {
}
