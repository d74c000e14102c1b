/*
 * Tests the wallet, which the Mine page opens as its own activity and not as a NaviActivity
 * fragment, and the screen shown after a paid package. In the recharge flow the package grid loads
 * from the server and the pay button first insists on a choice. A chosen package then shows its
 * price on the button, and the payment comes back refused with "订单未支付". The wallet stays open,
 * nothing new starts and the balance on the server stays at 200.00. The paid screen test reads
 * arrivalMoney from the arguments, and its detail link leads back to the wallet.
 */
package lxkj.com.o2o.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.UserWalletAct;
import lxkj.com.o2o.ui.fragment.user.OpenVipSuccessFra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class WalletTest extends AccountTestBase {

    @Test
    public void rechargeGoesToBillingWhichLeavesItUnpaid() throws Exception {
        Intent intent = fromMine(R.id.tvWallet);
        // Checks the component rather than a fragment extra, because the wallet is an activity of
        // its own.
        assertEquals(UserWalletAct.class.getName(), intent.getComponent().getClassName());
        UserWalletAct wallet = Robolectric.buildActivity(UserWalletAct.class, intent).setup().get();
        GridView packages = wallet.findViewById(R.id.gvVip);
        // The packages arrive by request, so the grid is waited on until it holds all three.
        waitUntil("the packages", () -> packages.getCount() == 3);
        assertEquals("200.00", ((TextView) wallet.findViewById(R.id.tvBalance)).getText().toString());

        wallet.findViewById(R.id.tvPay).performClick();
        assertEquals("选择套餐！", lastToast());
        // Position 1 is the second package; the button label then reads its price of 100.00.
        packages.performItemClick(packages.getChildAt(1), 1, 1);
        assertEquals("立即支付100.00元", ((TextView) wallet.findViewById(R.id.tvPay)).getText().toString());
        wallet.findViewById(R.id.tvPay).performClick();
        // Waits for the toast that carries the unpaid order text, then checks that it is reported
        // as a payment failure.
        waitUntil("the payment's outcome", () -> lastToast() != null && lastToast().contains("订单未支付"));
        assertTrue(lastToast().startsWith("支付失败"));
        assertFalse(wallet.isFinishing());
        // Null means the wallet started no other screen after the refused payment.
        assertNull(nextStarted(wallet));
        assertEquals("200.00", cmd("cmd", "myWallet", "uid", "1").balance);
    }

    @Test
    public void thePaidScreenShowsTheCreditedAmountAndLeadsBackToTheWallet() {
        Bundle args = new Bundle();
        args.putString("arrivalMoney", "105.00");
        NaviActivity a = open(new Intent(ctx, NaviActivity.class).putExtras(args)
                .putExtra(NaviActivity.EXTRA_FRAGMENT, OpenVipSuccessFra.class.getName()));
        // The amount from the arguments is framed by the "到账金额：¥" prefix and the "元" suffix.
        assertEquals("到账金额：¥105.00元", ((TextView) a.findViewById(R.id.tvArrivalMoney)).getText().toString());
        a.findViewById(R.id.tvSeeDetail).performClick();
        assertTrue(a.isFinishing());
        assertEquals(UserWalletAct.class.getName(), nextStarted(a).getComponent().getClassName());

        // With no arrivalMoney the label is left empty, and opening the screen does not throw.
        NaviActivity none = open(new Intent(ctx, NaviActivity.class)
                .putExtra(NaviActivity.EXTRA_FRAGMENT, OpenVipSuccessFra.class.getName()));
        assertEquals("", ((TextView) none.findViewById(R.id.tvArrivalMoney)).getText().toString());
    }
}
