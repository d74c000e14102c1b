package lxkj.com.o2o.orders;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.order.OrderListFra;

/** Opens order screens as their callers do and finds rows by what they show (on a tall screen: all rows laid out). */
@Config(qualifiers = "w360dp-h3000dp")
abstract class OrdersTestBase extends AppTestBase {

    /** Opens a fragment screen in NaviActivity with the arguments (key, value, ...) its caller puts. */
    protected NaviActivity openFra(Class<? extends Fragment> fra, String... kv) {
        return open(naviIntent(fra, kv));
    }

    /** One order list page as ConsumeOrderFra (yjType "0") or IncomeOrderFra ("1") makes it. */
    protected NaviActivity orderList(String yjType, String status) {
        return openFra(OrderListFra.class, "status", status, "yjType", yjType);
    }

    /** The row of the first RecyclerView under root that shows text, once it is there. */
    protected static View row(View root, String text) throws Exception {
        RecyclerView rv = find(root, RecyclerView.class);
        View[] out = new View[1];
        waitUntil("a row with " + text, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    out[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return out[0];
    }

    /** Waits until a text is (or is no longer) shown under root, e.g. after a refresh. */
    protected static void shows(View root, String text, boolean present) throws Exception {
        waitUntil((present ? "" : "no ") + text, () -> texts(root).contains(text) == present);
    }

    /** Waits until no loading dialog is showing. */
    protected static void answered() throws Exception {
        waitUntil("the answer", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }
}
