package com.alsatia.ncee.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.alsatia.account.ui.AccountActivity;
import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;
import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;

/** The launcher shows the guide on first open, login after it, main when logged in. */
public class GuideActivityTest extends AppTestBase {

    @Test
    public void firstOpenShowsGuidePagesAndLoginOpensAccount() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(3, ((ViewPager) guide.findViewById(R.id.activity_guide_ViewPager)).getAdapter().getCount());
        guide.findViewById(R.id.activity_guide_login_btn).performClick();
        Intent next = nextOwnActivity(guide);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("action", -1));
        assertFalse(PrefsUtil.getBoolean(guide, "first_open_app", true));
    }

    /** Also the login kept across a restart: the stored token is what the next start's requests carry. */
    @Test
    public void laterOpenGoesToLoginOrMain() throws Exception {
        PrefsUtil.putBoolean2(RuntimeEnvironment.getApplication(), "first_open_app", false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(AccountActivity.class.getName(), nextOwnActivity(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        AccountSetup.login();
        AuthHeaderStore.getHeaders().clear();   // a new process: only the preferences are left
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        Intent next = nextOwnActivity(guide);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TextView name = main.findViewById(R.id.fragment_my_user_name);
        waitFor(() -> StandInServer.user(AccountSetup.PHONE).userName.equals(name.getText().toString()));
    }

    /** The next Activity of this app that was started (a permission request is the system's). */
    static Intent nextOwnActivity(android.app.Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }
}
