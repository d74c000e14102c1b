/*
 * Follows the app's start through WelcomeActivity. In the first test, agreeing in the splash's
 * dialog stores isAgree and leads to the login screen, and a successful login opens MainActivity,
 * saves uid and phone, and finishes the login screen. In the second, refusing the agreement
 * finishes the splash and leaves isAgree false. In the third, a stored agreement plus a logged-in
 * user skips the dialog and goes straight to MainActivity.
 */
package lxkj.com.o2o.start;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import lxkj.com.o2o.AppTestBase;
import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.MainActivity;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.activity.WelcomeActivity;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: splash with its agreement, then login, then the main screen. */
public class StartTest extends AppTestBase {

    /**
     * The permissions are granted before setup() runs, so the splash already holds them on its
     * first lifecycle calls.
     */
    private WelcomeActivity startApp() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<WelcomeActivity> c = Robolectric.buildActivity(WelcomeActivity.class).setup();
        return c.get();
    }

    @Test
    public void agreementThenLoginThenMainScreen() throws Exception {
        final WelcomeActivity welcome = startApp();
        // The agreement is taken to be the latest dialog shown right after the splash is set up.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // tvRight accepts the agreement, which must save isAgree as true at once, before any wait.
        agreement.findViewById(R.id.tvRight).performClick();
        assertTrue(SharePrefUtil.getBoolean(ctx, "isAgree", false));

        // A one-element array lets the lambda hand the started intent back, since a lambda can
        // only capture effectively final locals.
        final Intent[] next = new Intent[1];
        waitUntil("the splash to open the next screen", () -> (next[0] = nextStarted(welcome)) != null);
        assertEquals(NaviActivity.class.getName(), next[0].getComponent().getClassName());
        // The login screen is built from the intent the splash actually started, not from a new
        // intent.
        final NaviActivity login = open(next[0]);
        assertTrue(hosted(login) instanceof LoginFra);

        ((EditText) login.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.btnLogin).performClick();
        final Intent[] main = new Intent[1];
        waitUntil("login to open the main screen", () -> (main[0] = nextStarted(login)) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertEquals("1", SharePrefUtil.getString(ctx, "uid", ""));
        assertEquals("13800000001", SharePrefUtil.getString(ctx, "phone", ""));
        // After a successful login the login screen finishes, so back does not return to it.
        assertTrue(login.isFinishing());
    }

    @Test
    public void refusingTheAgreementLeavesTheApp() {
        WelcomeActivity welcome = startApp();
        // tvLeft refuses the agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeft).performClick();
        assertTrue(welcome.isFinishing());
        assertFalse(SharePrefUtil.getBoolean(ctx, "isAgree", false));
    }

    @Test
    public void agreedBeforeAndLoggedInGoesStraightToMain() throws Exception {
        SharePrefUtil.saveBoolean(ctx, "isAgree", true);
        loginAs("1", "13800000001");
        final WelcomeActivity welcome = startApp();
        // With isAgree already stored, no agreement dialog may be shown at all.
        assertNull(ShadowDialog.getLatestDialog());
        final Intent[] next = new Intent[1];
        waitUntil("the splash to open the main screen", () -> (next[0] = nextStarted(welcome)) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
