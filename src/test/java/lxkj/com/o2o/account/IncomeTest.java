/*
 * Checks user 1's income screen, opened from the Mine tab with 58.50 of income. Each test starts
 * from that figure, because every test gets a fresh server and openIncome waits for it.
 * Transferring 8.50 leaves 50.00 of income and shows up in the wallet's balance and details. A
 * withdrawal of 20 is accepted for review, closes the screen, lowers the income to 38.50 and
 * appears as a -20.00 line in the income details. An empty field or an amount above the income is
 * refused and changes nothing.
 */
package lxkj.com.o2o.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.UserIncomeAct;
import lxkj.com.o2o.ui.activity.UserWalletAct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class IncomeTest extends AccountTestBase {

    private UserIncomeAct openIncome() throws Exception {
        Intent intent = fromMine(R.id.tvIncome);
        // The entry starts UserIncomeAct directly rather than a NaviActivity fragment screen, so
        // the screen is built with Robolectric instead of open().
        assertEquals(UserIncomeAct.class.getName(), intent.getComponent().getClassName());
        UserIncomeAct a = Robolectric.buildActivity(UserIncomeAct.class, intent).setup().get();
        // Waits for the server's figure before the test acts on the screen.
        waitUntil("the income", () -> "58.50".equals(income(a)));
        return a;
    }

    private static String income(UserIncomeAct a) {
        return ((TextView) a.findViewById(R.id.tvIncome)).getText().toString();
    }

    private static void withdraw(UserIncomeAct a, String account, String name, String money) {
        ((EditText) a.findViewById(R.id.etAliAccount)).setText(account);
        ((EditText) a.findViewById(R.id.etAliName)).setText(name);
        ((EditText) a.findViewById(R.id.etMoney)).setText(money);
        a.findViewById(R.id.tvPay).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void transferMovesIncomeIntoTheWalletAndItsDetails() throws Exception {
        UserIncomeAct a = openIncome();
        a.findViewById(R.id.tvZc).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("8.50");
        input.findViewById(R.id.tvConfirm).performClick();
        waitUntil("the transfer", () -> "转入成功".equals(lastToast()));
        // The income after the transfer: 58.50 - 8.50 = 50.00.
        assertEquals("50.00", income(a));

        UserWalletAct wallet = Robolectric.buildActivity(UserWalletAct.class).setup().get();
        // 208.50 - 8.50 = 200.00, which matches the +200.00 line expected in the wallet details.
        waitUntil("the balance", () -> "208.50".equals(((TextView) wallet.findViewById(R.id.tvBalance)).getText().toString()));
        wallet.findViewById(R.id.tvSzmx).performClick();
        NaviActivity details = open(nextStarted(wallet));
        waitUntil("the wallet details", () -> texts(details.getWindow().getDecorView()).contains("+8.50"));
        List<String> shown = texts(details.getWindow().getDecorView());
        assertTrue(shown.contains("收支明细") && shown.contains("收入转入") && shown.contains("+200.00"));
    }

    @Test
    public void withdrawalGoesForReviewAndShowsInTheIncomeDetails() throws Exception {
        UserIncomeAct a = openIncome();
        withdraw(a, "zs@example.com", "张三", "20");
        // The wait lasts until a showing dialog contains the success text, not just until some
        // dialog exists.
        waitUntil("the hint", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("申请成功"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the success hint finishes the income activity.
        assertTrue(a.isFinishing());

        UserIncomeAct again = Robolectric.buildActivity(UserIncomeAct.class).setup().get();
        // The income drops at application time, before any review: 58.50 - 20 = 38.50.
        waitUntil("the new income", () -> "38.50".equals(income(again)));
        // flSzmx opens the income details screen, which lists the withdrawal as 提现申请.
        again.findViewById(R.id.flSzmx).performClick();
        NaviActivity details = open(nextStarted(again));
        waitUntil("the income details", () -> texts(details.getWindow().getDecorView()).contains("-20.00"));
        assertTrue(texts(details.getWindow().getDecorView()).contains("提现申请"));
    }

    @Test
    public void withdrawalNeedsEveryFieldAndNoMoreThanTheIncome() throws Exception {
        UserIncomeAct a = openIncome();
        // Empty fields are checked in the order account, real name, amount, each with its own
        // toast.
        withdraw(a, "", "张三", "20");
        assertEquals("请输入账号", lastToast());
        withdraw(a, "zs@example.com", "", "20");
        assertEquals("请输入真实姓名", lastToast());
        withdraw(a, "zs@example.com", "张三", "");
        assertEquals("请输入提现金额", lastToast());
        // 58.51 is one cent above the 58.50 income.
        withdraw(a, "zs@example.com", "张三", "58.51");
        waitUntil("the refusal", () -> "提现金额不能大于可提现收入".equals(lastToast()));
        // Asks the server directly, so the check covers the stored income and not just the
        // screen's text.
        assertEquals("58.50", cmd("cmd", "myIncome", "uid", "1").income);
        // No screen was started by any of the refused attempts.
        assertNull(nextStarted(a));
    }
}
