/*
 * Tests the shared HTTP callback layer through HttpRequesterFactory requests made against
 * StandInServer's account state. The callback helper adds every answer, success or error, to
 * answers, so the tests wait on its size or its contents. The first test expires the access token
 * and fires two profile requests at once, expecting one refresh and both requests replayed. The
 * second covers the cases that must open AccountActivity for login instead.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alsatia.account.ui.AccountActivity;
import com.alsatia.ncee.AccountSetup;
import com.alsatia.ncee.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.Accounts;
import standin.server.StandInServer;

/**
 * An expired access token, and the rules the account jobs rest on: token refresh and replay, forced login. (The
 * Sign is checked by the server in the login and find-password tests, its md5 in StringUtils2Test; the login kept across a restart in GuideActivityTest.)
 */
public class HttpCallbackTest extends AppTestBase {

    private final List<String> answers = new ArrayList<>();

    @Test
    public void expiredTokenIsRefreshedOnceAndWaitingRequestsReplayed() throws Exception {
        AccountSetup.login();
        Application app = RuntimeEnvironment.getApplication();
        String oldToken = PrefsUtil.get(app, "access_token", "");
        StandInServer.expireAccessTokens(AccountSetup.PHONE);
        // The server's token count is taken before the requests, so the test can show that two
        // expired requests led to exactly one new token.
        int tokens = accessTokens();
        profile();
        profile();
        waitFor(() -> answers.size() == 2);
        assertEquals("[学员0011, 学员0011]", answers.toString());
        assertEquals(tokens + 1, accessTokens());
        assertNotEquals(oldToken, PrefsUtil.get(app, "access_token", ""));
        // The new token must appear both in the preferences and in the headers that later requests
        // take from AuthHeaderStore.
        assertEquals(PrefsUtil.get(app, "access_token", ""), AuthHeaderStore.getHeaders().get("accesstoken"));
    }

    @Test
    public void unknownTokenOrRefusedRefreshForcesLogin() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AuthHeaderStore.setAccessToken("unknown");
        profile();                                   // 10401
        assertLoginOpened(app);
        AuthHeaderStore.clearAccessToken();
        HttpRequesterFactory.create(false).postJson(AppConfig.updatePwdUrl, "{\"UserPwd\":\"secret1\"}",
                callback(EmptyResponse.class), EmptyResponse.class);   // HTTP 401
        assertLoginOpened(app);

        AccountSetup.login();
        // The server does not know this refresh token, so the refresh that follows the
        // expired-token answer fails.
        PrefsUtil.put(app, "refresh_token", "revoked");
        StandInServer.expireAccessTokens(AccountSetup.PHONE);
        profile();                                   // 10460, then the refresh is refused
        waitFor(() -> answers.contains("access token failed"));
        // Reading with the default "x" tells a token stored as empty apart from a key that is
        // missing.
        assertEquals("", PrefsUtil.get(app, "access_token", "x"));
        assertLoginOpened(app);
        assertNull(AuthHeaderStore.getHeaders().get("accesstoken"));
    }

    private void profile() {
        HttpRequesterFactory.create(false).sendRequestWithParams(AuthHeaderStore.getHeaders(), AppConfig.userInfoUrl,
                null, callback(UserProfile.class), UserProfile.class);
    }

    private <T> HttpCallback<T> callback(Class<T> type) {
        return new HttpCallback<T>() {
            @Override
            public void onSuccess(T data) {
                // Profiles become their user name so that answers reads as plain strings; any
                // other data goes through String.valueOf.
                answers.add(data instanceof UserProfile ? ((UserProfile) data).getUserName() : String.valueOf(data));
            }

            @Override
            public void onError(String error) {
                answers.add(error);
            }
        };
    }

    private static void assertLoginOpened(Application app) throws Exception {
        settle();
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(), login.getComponent().getClassName());
        // The default of -1 makes the check fail when the action extra is missing; the forced
        // login must pass 0.
        assertEquals(0, login.getIntExtra("action", -1));
    }

    /**
     * Reads, by reflection, the private accessTokens map in the server's accounts and returns how
     * many tokens it holds.
     */
    private static int accessTokens() throws Exception {
        Field field = Accounts.class.getDeclaredField("accessTokens");
        field.setAccessible(true);
        return ((Map<?, ?>) field.get(StandInServer.state().accounts)).size();
    }
}
