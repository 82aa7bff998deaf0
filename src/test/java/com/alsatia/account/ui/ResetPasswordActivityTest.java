/*
 * Tests ResetPasswordActivity: it requests an SMS code, the server refuses a wrong code with a
 * prompt, and the right code opens the new-password form. Saving that password shows the success
 * toast, finishes the screen and changes the user's stored password hash on the server.
 */
package com.alsatia.account.ui;

import static com.alsatia.account.ui.AccountActivityTest.click;
import static com.alsatia.account.ui.AccountActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/** Find password by SMS code and set a new one. */
public class ResetPasswordActivityTest extends AppTestBase {

    @Test
    public void wrongCodeIsRefusedThenCodeResetsPassword() throws Exception {
        AccountSetup.register();
        // The registration code and the old hash are saved first so the test can detect the newly
        // issued code and the changed password.
        String registerCode = StandInServer.lastCode(AccountSetup.PHONE);
        String oldHash = StandInServer.user(AccountSetup.PHONE).passwordHash;
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(reset, R.id.account_register_message_account, AccountSetup.PHONE);
        click(reset, R.id.account_register_get_validate_code);
        waitFor(() -> !StandInServer.lastCode(AccountSetup.PHONE).equals(registerCode));
        String code = StandInServer.lastCode(AccountSetup.PHONE);
        // A code certain to differ from the real one: 111111 when the real code is 000000, and
        // 000000 otherwise.
        type(reset, R.id.account_register_message_validate_code, code.equals("000000") ? "111111" : "000000");
        click(reset, R.id.account_register_message_btn);
        TextView prompt = reset.findViewById(R.id.account_register_prompt);
        waitFor(() -> prompt.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", prompt.getText().toString());

        type(reset, R.id.account_register_message_validate_code, code);
        click(reset, R.id.account_register_message_btn);
        // The password field appears only after the server accepts the code, so the test polls for
        // the view.
        waitFor(() -> reset.findViewById(R.id.reset_password_verify_password) != null);
        type(reset, R.id.reset_password_verify_password, "newsecret");
        click(reset, R.id.reset_password_verify_btn);
        waitFor(reset::isFinishing);
        assertEquals(reset.getString(R.string.account_set_password_success), ShadowToast.getTextOfLatestToast());
        // Comparing hashes shows that the server stored a new password, not just that the screen
        // closed.
        assertNotEquals(oldHash, StandInServer.user(AccountSetup.PHONE).passwordHash);
    }
}
