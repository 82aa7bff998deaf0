/*
 * Robolectric tests that drive AccountActivity through the same views a user would use, with the
 * server answering asynchronously. Each test types into fields, clicks enabled buttons, waits for
 * the prompt or finish that the answer causes, and checks the outcome through assertLoggedIn. That
 * helper checks the stored preferences, the push alias and the started MainActivity. The type,
 * click and start helpers are static and are reused by the other account screen tests.
 */
package com.alsatia.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;
import unnamed.PrefsUtil;
import unnamed.PushClient;

/** Log in with password or SMS code, register; each ends with the tokens stored and main opened. */
public class AccountActivityTest extends AppTestBase {

    private static final String PHONE = AccountSetup.PHONE;

    /**
     * AccountManager is a singleton, so its listener is cleared before each test to keep one
     * test's listener from receiving another test's results.
     */
    @Before
    public void noListener() {
        AccountManager.getInstance().setListener(null);
    }

    @Test
    public void passwordLoginShowsServerMessageThenLogsIn() throws Exception {
        AccountSetup.register();
        AccountActivity account = start(AccountActivity.ACTION_LOGIN);
        type(account, R.id.account_login_account, PHONE);
        type(account, R.id.account_login_password, "wrong-pwd");
        click(account, R.id.account_login_btn);
        TextView prompt = account.findViewById(R.id.account_login_prompt);
        // The login answer arrives on another thread, so the prompt is polled for until it becomes
        // visible instead of being read at once.
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("账号或密码错误", prompt.getText().toString());

        // The second attempt reuses the same screen, so the test also checks that a failed login
        // leaves the form usable.
        type(account, R.id.account_login_password, AccountSetup.PASSWORD);
        click(account, R.id.account_login_btn);
        assertLoggedIn(account);
    }

    @Test
    public void smsLoginRejectsWrongCodeThenLogsIn() throws Exception {
        AccountSetup.register();
        // The code sent at registration is saved so that the wait below can tell when the login
        // request has issued a new code.
        String registerCode = StandInServer.lastCode(PHONE);
        AccountActivity account = start(AccountActivity.ACTION_LOGIN);
        type(account, R.id.account_login_message_account, PHONE);
        click(account, R.id.account_login_get_validate_code);
        waitFor(() -> !StandInServer.lastCode(PHONE).equals(registerCode));
        String code = StandInServer.lastCode(PHONE);
        // The typed code always differs from the real one: when the real code is 000000 the test
        // types 111111, and otherwise it types 000000.
        type(account, R.id.account_login_message_validate_code, code.equals("000000") ? "111111" : "000000");
        click(account, R.id.account_login_message_btn);
        TextView prompt = account.findViewById(R.id.account_login_message_prompt);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", prompt.getText().toString());

        type(account, R.id.account_login_message_validate_code, code);
        click(account, R.id.account_login_message_btn);
        assertLoggedIn(account);
    }

    @Test
    public void registerRefusesBadPhoneThenSetsPasswordAndLogsIn() throws Exception {
        AccountActivity account = start(AccountActivity.ACTION_REGISTER);
        type(account, R.id.account_register_message_account, "23800000011");
        click(account, R.id.account_register_get_validate_code);
        TextView prompt = account.findViewById(R.id.account_register_prompt);
        // The prompt is read without waiting, so the malformed number is refused by a local check
        // on the screen before any request is sent.
        assertEquals(account.getString(R.string.account_phone_format_wrong_prompt), prompt.getText().toString());

        type(account, R.id.account_register_message_account, PHONE);
        click(account, R.id.account_register_get_validate_code);
        waitFor(() -> StandInServer.lastCode(PHONE) != null);
        type(account, R.id.account_register_message_validate_code, StandInServer.lastCode(PHONE));
        click(account, R.id.account_register_message_btn);
        // The password field exists only after the server accepts the code, so the test waits for
        // the view to appear.
        waitFor(() -> account.findViewById(R.id.reset_password_verify_password) != null);
        // A five-character password is refused, and the prompt shows the server's message.
        type(account, R.id.reset_password_verify_password, "12345");
        click(account, R.id.reset_password_verify_btn);
        TextView passwordPrompt = account.findViewById(R.id.reset_password_verify_prompt);
        waitFor(() -> passwordPrompt.getVisibility() == View.VISIBLE);
        assertEquals("密码至少6位", passwordPrompt.getText().toString());
        type(account, R.id.reset_password_verify_password, AccountSetup.PASSWORD);
        click(account, R.id.reset_password_verify_btn);
        assertLoggedIn(account);
        // Beyond the login, the server must now hold a password for the user.
        assertTrue(StandInServer.user(PHONE).hasPassword());
    }

    @Test
    public void leavingBeforeTheCodeAnswerArrivesIsQuiet() throws Exception {
        AccountSetup.register();
        // an answer with the code sent, then one refused, to each screen that has already closed
        for (String phone : new String[]{PHONE, "13800000099"}) {
            ActivityController<AccountActivity> login = Robolectric.buildActivity(AccountActivity.class,
                    new Intent().putExtra("action", AccountActivity.ACTION_LOGIN)).setup();
            type(login.get(), R.id.account_login_message_account, phone);
            click(login.get(), R.id.account_login_get_validate_code);
            login.pause().stop().destroy();
            ActivityController<AccountActivity> register = Robolectric.buildActivity(AccountActivity.class,
                    new Intent().putExtra("action", AccountActivity.ACTION_REGISTER)).setup();
            type(register.get(), R.id.account_register_message_account, phone.equals(PHONE) ? "13800000099" : PHONE);
            click(register.get(), R.id.account_register_get_validate_code);
            register.pause().stop().destroy();
            settle();
        }
    }

    static AccountActivity start(int action) {
        // setup() runs the activity through create, start and resume; the "action" extra selects
        // the login or register form.
        return Robolectric.buildActivity(AccountActivity.class,
                new Intent().putExtra("action", action)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view as a user can: only when it is enabled. */
    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // An assertion failure here means the button was still disabled, for example while a
        // previous request was pending.
        assertTrue(view.isEnabled());
        view.performClick();
    }

    /** The server's tokens are stored, the push client bound to them and main opens. */
    static void assertLoggedIn(Activity account) throws Exception {
        // The activity finishes only once the login result has been handled, so the checks after
        // this wait see the stored values.
        waitFor(account::isFinishing);
        assertEquals(StandInServer.user(PHONE).userID, PrefsUtil.get(account, "user_id", ""));
        // Checking that the token is non-empty keeps the alias comparison below from passing when
        // both values are empty.
        assertTrue(PrefsUtil.get(account, "access_token", "").length() > 0);
        assertEquals(PrefsUtil.get(account, "access_token", ""), PushClient.getInstance(account).getAlias().get("accesstoken"));
        Intent next = shadowOf(account).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
