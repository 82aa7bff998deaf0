package com.alsatia.ncee.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.alsatia.account.ui.AccountActivity;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsUtil;

/** M1: the launcher shows the guide on first open, login after it, main when logged in. */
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

    @Test
    public void laterOpenGoesToLoginOrMain() {
        PrefsUtil.putBoolean2(RuntimeEnvironment.getApplication(), "first_open_app", false);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(AccountActivity.class.getName(), nextOwnActivity(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        PrefsUtil.put(guide, "access_token", "token");
        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), nextOwnActivity(guide).getComponent().getClassName());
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
