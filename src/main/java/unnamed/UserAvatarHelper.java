package unnamed;

import android.content.Context;
import android.content.Intent;

import com.alsatia.account.ui.AccountActivity;
import com.google.gson.JsonObject;

/**
 * The signed-in user as stored in the preferences: tokens, user id, name and avatar. removeAvatar
 * forgets them; saveAvatar sends the user to the login screen, which stores them anew.
 */
public class UserAvatarHelper {
    private static volatile UserAvatarHelper instance;

    private UserAvatarHelper() {
    }

    public static UserAvatarHelper getInstance() {
        if (instance == null) {
            synchronized (UserAvatarHelper.class) {
                if (instance == null) {
                    instance = new UserAvatarHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the login page of the account screen (action 0) as a new task, in place of the
     * screens whose requests the server no longer accepts.
     */
    public void saveAvatar(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("action", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Forgets the signed-in user: the stored tokens, user id, name and avatar, and the access
     * token header.
     */
    public void removeAvatar(Context context) {
        PrefsUtil.put(context, "access_token", "");
        PrefsUtil.put(context, "access_token_expires", "");
        PrefsUtil.put(context, "refresh_token", "");
        PrefsUtil.put(context, "user_id", "");
        PrefsUtil.put(context, "user_name", "");
        PrefsUtil.put(context, "user_avatar", "");
        AuthHeaderStore.clearAccessToken();
    }

    public String getAvatar(Context context) {
        return PrefsUtil.get(context, "user_avatar", "");
    }

    public String getAvatarUrl(Context context) {
        return getAvatar(context);
    }

    public String getCachedAvatar(Context context) {
        return getAvatar(context);
    }

    public String getUserName(Context context) {
        return PrefsUtil.get(context, "user_name", "");
    }

    public String getCachedUserName(Context context) {
        return getUserName(context);
    }

    public String getUserId(Context context) {
        return PrefsUtil.get(context, "user_id", "");
    }

    public String getAccessToken(Context context) {
        return PrefsUtil.get(context, "access_token", "");
    }

    public String getRefreshToken(Context context) {
        return PrefsUtil.get(context, "refresh_token", "");
    }

    /**
     * Renames the user on the account service: the new name is posted to the user-info address,
     * the one the profile is read from. The stored name changes only when the caller reads the
     * profile again.
     */
    public void updateUserName(Context context, String userName, HttpCallback<EmptyResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("UserName", userName);
        HttpRequesterFactory.create(false).sendRequest(AuthHeaderStore.getHeaders(), AppConfig.userInfoUrl,
                body.toString(), callback, EmptyResponse.class);
    }
}
