/*
 * Checks the change-password screen that user 1 reaches from Mine, then settings, then 修改密码. A
 * correct code with the old password changes it, clears the login and leads to the login screen,
 * where only the new password works. Empty fields and a wrong code are refused and the user stays
 * logged in. Removing the screen while the code request is pending must not crash. openWithCode
 * drives the path up to the received code, codeOf reads the code the fragment keeps, and submit
 * and login fill in a form and tap it.
 */
package lxkj.com.o2o.account;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;


import lxkj.com.o2o.R;
import lxkj.com.o2o.ui.activity.NaviActivity;
import lxkj.com.o2o.ui.fragment.login.LoginFra;
import lxkj.com.o2o.utils.SharePrefUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ChangePasswordTest extends AccountTestBase {

    /** Settings' 修改密码 entry, then 获取验证码; returns the screen once the code has come. */
    private NaviActivity openWithCode() throws Exception {
        NaviActivity settings = open(fromMine(R.id.tvSet));
        settings.findViewById(R.id.llChangePsw).performClick();
        NaviActivity a = open(nextStarted(settings));
        // The middle four digits of the stored phone are masked: 13800000001 is shown as
        // 138****0001.
        assertEquals("138****0001", ((TextView) a.findViewById(R.id.tvPhone)).getText().toString());
        a.findViewById(R.id.tv_send_code).performClick();
        waitUntil("the code", () -> "验证码已发送，请注意查收".equals(lastToast()));
        // Once the code is sent, the send-code button stays disabled.
        assertFalse(a.findViewById(R.id.tv_send_code).isEnabled());
        return a;
    }

    /** The code the app got with the SMS request (the stand-in sends no SMS). */
    private static String codeOf(NaviActivity a) throws Exception {
        // Reads the hosted fragment's private field "code" by reflection. This lets a test submit
        // the right code without an SMS.
        return field(hosted(a), "code");
    }

    private static void submit(NaviActivity a, String code, String oldPassword, String newPassword) {
        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        ((EditText) a.findViewById(R.id.etOldPassword)).setText(oldPassword);
        ((EditText) a.findViewById(R.id.etNewPassword)).setText(newPassword);
        a.findViewById(R.id.tv_submit).performClick();
    }

    private static void login(NaviActivity a, String password) {
        ((EditText) a.findViewById(R.id.etPhone)).setText("13800000001");
        ((EditText) a.findViewById(R.id.etPassword)).setText(password);
        a.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void afterTheChangeOnlyTheNewPasswordLogsIn() throws Exception {
        NaviActivity a = openWithCode();
        submit(a, codeOf(a), "123456", "654321");
        waitUntil("the change", () -> "修改成功！".equals(lastToast()));
        // An empty stored uid means the change logged the user out.
        assertEquals("", SharePrefUtil.getString(ctx, "uid", ""));
        NaviActivity login = open(nextStarted(a));
        assertEquals(LoginFra.class, hosted(login).getClass());

        login(login, "123456");
        // The server refuses the old password after the change.
        waitUntil("the old password refused", () -> "手机号或密码错误".equals(lastToast()));
        login(login, "654321");
        // A stored uid of "1" means the login with the new password went through.
        waitUntil("the new password taken", () -> "1".equals(SharePrefUtil.getString(ctx, "uid", "")));
    }

    @Test
    public void emptyFieldsAndAWrongCodeAreCaught() throws Exception {
        NaviActivity a = openWithCode();
        submit(a, "", "123456", "654321");
        // Each empty-field toast is checked without waiting, so these checks run before any
        // request, in the order code, old password, new password.
        assertEquals("请输入验证码", lastToast());
        submit(a, codeOf(a), "", "654321");
        assertEquals("请输入旧密码", lastToast());
        submit(a, codeOf(a), "123456", "");
        assertEquals("请输入新密码", lastToast());
        // Picks a code that surely differs from the real one: 000001 if the real code is 000000,
        // otherwise 000000.
        String wrong = codeOf(a).equals("000000") ? "000001" : "000000";
        submit(a, wrong, "123456", "654321");
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        // A refused change leaves the user logged in.
        assertEquals("1", SharePrefUtil.getString(ctx, "uid", ""));
    }

    @Test
    public void leavingBeforeTheCodeArrivesDoesNotCrash() throws Exception {
        NaviActivity settings = open(fromMine(R.id.tvSet));
        settings.findViewById(R.id.llChangePsw).performClick();
        NaviActivity a = open(nextStarted(settings));
        a.findViewById(R.id.tv_send_code).performClick();
        // Removes the fragment while its code request is still pending. settled() then delivers
        // the answer, which must not touch the removed fragment's views.
        a.getSupportFragmentManager().beginTransaction().remove(hosted(a)).commitNow();
        settled();
    }
}
