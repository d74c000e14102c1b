/*
 * Tests the credit centre: its score of 125 and the parts shown, the details list, and exchanging
 * credit for balance. creditCentre opens the centre from user 1's mine tab and waits for the
 * score, so each test starts from a loaded page.
 */
package lxkj.com.o2o.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CreditTest extends MineTestBase {

    private NaviActivity creditCentre() throws Exception {
        NaviActivity xy = tapOpen(mineTab("1", "13800000001"), R.id.tvXyzx);
        waitText(xy.findViewById(R.id.fragContainer), "125");
        return xy;
    }

    @Test
    public void creditCentreShowsTheScoreItsPartsAndTheDetails() throws Exception {
        NaviActivity xy = creditCentre();
        assertEquals("100", ((TextView) xy.findViewById(R.id.tvRegisteredInitialValue)).getText().toString());
        assertEquals("15", ((TextView) xy.findViewById(R.id.tvSystemManagementValue)).getText().toString());
        assertEquals("+10/人", ((TextView) xy.findViewById(R.id.tvYqScore)).getText().toString());

        NaviActivity mx = tapOpen(xy, R.id.rightTv);
        assertEquals("信用明细", mx.titleTv.getText().toString());
        RecyclerView rv = mx.findViewById(R.id.recyclerView);
        // Waits for four detail rows and at least one laid-out child, so getChildAt(0) exists.
        waitUntil("the details", () -> rv.getAdapter().getItemCount() == 4 && rv.getChildCount() > 0);
        assertTrue(texts(rv.getChildAt(0)).contains("订单超时未服务"));
        assertTrue(texts(rv.getChildAt(0)).contains("-5"));
    }

    @Test
    public void exchangeChecksTheScoreAndTurnsCreditIntoBalance() throws Exception {
        NaviActivity dh = tapOpen(creditCentre(), R.id.flXy);
        View root = dh.findViewById(R.id.fragContainer);
        waitText(root, "125");
        EditText et = dh.findViewById(R.id.etScore);
        et.setText("200");
        tap(dh.findViewById(R.id.tvSubmit));
        // 200 is more than the 125 score, so it is refused with a toast at once, with no wait.
        assertEquals("信用分不足", lastToast());
        et.setText("100");
        tap(dh.findViewById(R.id.tvSubmit));
        // Exchanging 100 leaves 125 − 100 = 25 points, and the balance becomes 201.00.
        waitUntil("the exchange", () -> "兑换成功，当前余额￥201.00".equals(lastToast()));
        assertEquals("25", ((TextView) dh.findViewById(R.id.tvScore)).getText().toString());
        // A freshly opened exchange page also shows 25, so the new score was stored, not only
        // shown.
        waitText(open(dh.getIntent()).findViewById(R.id.fragContainer), "25");
    }
}
