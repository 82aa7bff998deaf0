/*
 * Tests UpdatePwdActivity for a logged-in user: a three-character new password is refused by the
 * server, shown in a dialog, and leaves the hash unchanged. A valid one is saved, and the screen
 * finishes only after that dialog is dismissed.
 */
package com.alsatia.account.ui;

import static com.alsatia.account.ui.AccountActivityTest.click;
import static com.alsatia.account.ui.AccountActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/** Change the password of the logged-in user; a password the server refuses shows the failure. */
public class UpdatePwdActivityTest extends AppTestBase {

    @Test
    public void tooShortPasswordFailsThenNewPasswordSaved() throws Exception {
        AccountSetup.login();
        String oldHash = StandInServer.user(AccountSetup.PHONE).passwordHash;
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, R.id.activity_update_pwd_original, AccountSetup.PASSWORD);
        type(update, R.id.activity_update_pwd_new, "123");
        click(update, R.id.activity_update_pwd_new_sure_btn);
        // The description view is taken once from the first dialog and polled again for the
        // success text, so the test relies on the screen reusing that dialog for both answers.
        TextView description = ShadowDialog.getLatestDialog().findViewById(R.id.account_describe_tv);
        String fail = update.getString(R.string.account_update_password_fail);
        waitFor(() -> fail.equals(description.getText().toString()));
        // After the refusal the server's hash must be the one from before the attempt.
        assertEquals(oldHash, StandInServer.user(AccountSetup.PHONE).passwordHash);

        type(update, R.id.activity_update_pwd_new, "newsecret");
        click(update, R.id.activity_update_pwd_new_sure_btn);
        String success = update.getString(R.string.account_update_password_success);
        waitFor(() -> success.equals(description.getText().toString()));
        // Success alone must not close the screen; it closes only when the message dialog goes
        // away.
        assertFalse(update.isFinishing());
        ShadowDialog.getLatestDialog().cancel(); // a tap outside the message
        waitFor(update::isFinishing);
        assertNotEquals(oldHash, StandInServer.user(AccountSetup.PHONE).passwordHash);
    }
}
