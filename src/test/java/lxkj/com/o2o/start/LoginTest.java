/*
 * Checks that login refuses bad input. Each test opens NaviActivity hosting LoginFra, types a
 * phone and password, and taps btnLogin. A wrong password must bring the server's note as a toast,
 * store no uid, start nothing and leave the screen open. Empty fields must be caught at once: the
 * toast is asserted straight after the tap, with no wait.
 */
package lxkj.com.o2o.start;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.R;
import lxkj.com.o2o.biz.ActivitySwitcher;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class LoginTest extends AppTestBase {

    private NaviActivity openLogin() {
        // EXTRA_FRAGMENT holds the fragment's class name, which picks the screen NaviActivity
        // hosts.
        NaviActivity from = open(new Intent(ctx, NaviActivity.class).putExtra(NaviActivity.EXTRA_FRAGMENT, LoginFra.class.getName()));
        return from;
    }

    private void type(NaviActivity a, String phone, String password) {
        ((EditText) a.findViewById(R.id.etPhone)).setText(phone);
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        a.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersNote() throws Exception {
        final NaviActivity a = openLogin();
        type(a, "13800000001", "654321");
        waitUntil("the refusal", () -> "手机号或密码错误".equals(lastToast()));
        // uid still equals the default "", so nothing was saved for the refused login.
        assertEquals("", SharePrefUtil.getString(ctx, "uid", ""));
        assertNull(nextStarted(a));
        assertFalse(a.isFinishing());
    }

    @Test
    public void emptyFieldsAreCaughtOnTheScreen() {
        NaviActivity a = openLogin();
        // The phone is left empty with a valid password, so only the phone check can produce this
        // toast.
        type(a, "", "123456");
        assertEquals("请输入手机号", lastToast());
        type(a, "13800000001", "");
        assertEquals("请输入密码", lastToast());
        assertNull(nextStarted(a));
    }
}
