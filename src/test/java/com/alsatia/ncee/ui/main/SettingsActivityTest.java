/*
 * Drives SettingsActivity and the screens it opens under Robolectric, checking their effects
 * through the app's preference, header and push-client stores. The logout test starts from
 * AccountSetup.login() and follows the click through to the AccountActivity intent picked up by
 * GuideActivityTest.nextOwnActivity. The settings test needs no login and chains its screens: each
 * started intent is fed into the next Robolectric.buildActivity, going from settings to about us
 * to the user agreement WebActivity.
 */
package com.alsatia.ncee.ui.main;

import static com.alsatia.ncee.ui.main.GuideActivityTest.nextOwnActivity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alsatia.account.ui.AccountActivity;
import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AuthHeaderStore;
import unnamed.PrefsUtil;
import unnamed.PushClient;

/** Log out from the settings (stopping the push client); settings, about us and the user agreement. */
public class SettingsActivityTest extends AppTestBase {

    @Test
    public void logoutClearsTokensAndOpensLogin() throws Exception {
        AccountSetup.login();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.activity_settings_logout).performClick();
        assertTrue(settings.isFinishing());
        // The default "x" keeps a missing key from passing as an empty token, so the assertion
        // holds only when an empty string was stored.
        assertEquals("", PrefsUtil.get(settings, "access_token", "x"));
        assertEquals("", PrefsUtil.get(settings, "refresh_token", "x"));
        assertFalse(AuthHeaderStore.getHeaders().containsKey("accesstoken"));
        assertFalse(PushClient.getInstance(settings).isStarted());
        Intent login = nextOwnActivity(settings);
        assertEquals(AccountActivity.class.getName(), login.getComponent().getClassName());
        // The -1 default makes a missing "action" extra fail, so the login screen must be asked
        // for action 0 explicitly.
        assertEquals(0, login.getIntExtra("action", -1));
    }

    @Test
    public void settingsOpenAboutUsAndUserAgreement() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // A single click is expected to turn data-network downloads on, starting from the false
        // default read below.
        settings.findViewById(R.id.activity_settings_data_network_switch).performClick();
        assertTrue(PrefsUtil.getBoolean(settings, "data_network_download", false));
        settings.findViewById(R.id.activity_settings_about_us).performClick();
        Intent about = nextOwnActivity(settings);
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        // The version line is "V" followed by the installed package's versionName, so it follows
        // whatever version the test build carries.
        assertEquals("V" + aboutUs.getPackageManager().getPackageInfo(aboutUs.getPackageName(), 0).versionName,
                ((TextView) aboutUs.findViewById(R.id.activity_about_us_app_version)).getText().toString());
        aboutUs.findViewById(R.id.activity_about_us_user_protocol).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, nextOwnActivity(aboutUs)).setup().get();
        assertEquals(web.getString(R.string.user_protocol_title),
                ((TextView) web.findViewById(R.id.title_iframe_title_tv)).getText().toString());
        // The shadow WebView records the last URL handed to it, which is how the agreement page's
        // address is checked without any network load.
        assertEquals("http://www.edu-portal.example/Protocol/UserAgreement?lb_platform=app",
                shadowOf((WebView) web.findViewById(R.id.activity_web_webview)).getLastLoadedUrl());
    }
}
