/*
 * Tests UpdateUserNameActivity: a two-character name is refused locally with a toast and nothing
 * closes, while a valid name finishes the screen and is saved both on the server and in the cached
 * user_name preference.
 */
package com.alsatia.account.ui;

import static com.alsatia.account.ui.AccountActivityTest.click;
import static com.alsatia.account.ui.AccountActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;
import unnamed.PrefsUtil;

/** Change the user name; a name the screen refuses is not sent. */
public class UpdateUserNameActivityTest extends AppTestBase {

    @Test
    public void shortNameRefusedThenNewNameSavedAndCached() throws Exception {
        AccountSetup.login();
        UpdateUserNameActivity rename = Robolectric.buildActivity(UpdateUserNameActivity.class).setup().get();
        type(rename, R.id.activity_update_user_name_name, "ab");
        click(rename, R.id.activity_update_user_btn);
        // The toast is read straight after the click, so the name check runs locally before any
        // request.
        assertEquals("请输入正确的用户名", ShadowToast.getTextOfLatestToast());
        // Letting pending work run before checking the screen shows that no late answer finished
        // it.
        settle();
        assertFalse(rename.isFinishing());

        // A name with non-ASCII letters, an underscore and digits is accepted and must reach the
        // server and the cache unchanged.
        type(rename, R.id.activity_update_user_name_name, "小明_2024");
        click(rename, R.id.activity_update_user_btn);
        waitFor(rename::isFinishing);
        assertEquals("小明_2024", StandInServer.user(AccountSetup.PHONE).userName);
        assertEquals("小明_2024", PrefsUtil.get(rename, "user_name", ""));
    }
}
