/*
 * Walks the merchant statistics screen from start to end. The test logs in as user "2", opens
 * UserIncomeAct, taps flSjtj and checks that the started intent names SjtjAct. It then builds
 * SjtjAct from that same intent. The all-time figures are read once the nickname has loaded. The
 * test then sets a start date, queries with tvCx and checks the range figures while the totals
 * stay the same. Finally an end date before the start date must be refused with a toast.
 */
package lxkj.com.o2o.service;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.SjtjAct;
import lxkj.com.o2o.ui.activity.UserIncomeAct;

import static org.junit.Assert.assertEquals;

/** Job 9: merchant statistics (SjtjAct from UserIncomeAct), over a date range. */
public class StatisticsTest extends ServiceTestBase {

    /**
     * Shared by shown and pick, so it must be set before either of them is called.
     */
    private SjtjAct act;

    private String shown(int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    /**
     * The month is 1-based, but DatePicker counts months from 0, hence month - 1. For example,
     * pick(tvBeginTime, 2020, 5, 9) sets the picker to (2020, 4, 9) and then waits for the field
     * to read "2020-05-09".
     */
    private void pick(int field, int year, int month, int day) throws Exception {
        act.findViewById(field).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker dialog's cancel button must use the app's txt_lv1 colour, checked before any
        // date is set.
        assertEquals(act.getResources().getColor(R.color.txt_lv1), d.getButton(AlertDialog.BUTTON_NEGATIVE).getCurrentTextColor());
        find(d.getWindow().getDecorView(), DatePicker.class).updateDate(year, month - 1, day);
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String date = String.format("%d-%02d-%02d", year, month, day);
        waitUntil(date, () -> date.equals(shown(field)));
    }

    @Test
    public void statisticsCountTheProvidersTakenOrdersAndIncomeInTheRange() throws Exception {
        loginAs("2", "13800000002");
        UserIncomeAct income = Robolectric.buildActivity(UserIncomeAct.class).setup().get();
        income.findViewById(R.id.flSjtj).performClick();
        Intent started = nextStarted(income);
        assertEquals(SjtjAct.class.getName(), started.getComponent().getClassName());
        act = Robolectric.buildActivity(SjtjAct.class, started).setup().get();
        // No figure is read until the nickname shows "李四", which marks that the statistics answer
        // has been applied to the screen.
        waitUntil("the statistics", () -> "李四".equals(shown(R.id.tvNickName)));
        assertEquals("1", shown(R.id.tvTotalOrder));
        assertEquals("120.00", shown(R.id.tvTotalIncome));
        assertEquals("0", shown(R.id.tvTodayOrder));
        assertEquals("0.00", shown(R.id.tvMonthIncome));
        assertEquals("120.00", shown(R.id.tvIncome));

        pick(R.id.tvBeginTime, 2020, 5, 9);
        act.findViewById(R.id.tvCx).performClick();
        // With the range starting 2020-05-09, the range order count falls to 0 while tvTotalOrder
        // stays 1, so the totals do not follow the range.
        waitUntil("the range's figures", () -> "0".equals(shown(R.id.tvOrderNum)));
        assertEquals("0.00", shown(R.id.tvIncome));
        assertEquals("1", shown(R.id.tvTotalOrder));

        // The start date 2020-05-09 set above is still in place, so an end date of 2020-05-01 lies
        // before it and the query is refused.
        pick(R.id.tvEndtime, 2020, 5, 1);
        act.findViewById(R.id.tvCx).performClick();
        waitUntil("the refusal", () -> "开始时间不能晚于结束时间".equals(lastToast()));
    }
}
