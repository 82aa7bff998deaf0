/*
 * Gson result holding a refresh token, an access token, an expiry value for each, and the user ID,
 * filled from the JSON keys named in @SerializedName. The class has no setters, so the fields are
 * set only by deserialization.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * RefreshToken、AccessToken及用户ID
 */
public class AuthTokenResponse implements Serializable {

    @SerializedName("RefreshToken")
    private String refreshToken;
    @SerializedName("RefreshTokenExpires")
    private int refreshTokenExpires;
    @SerializedName("AccessToken")
    private String accessToken;
    @SerializedName("AccessTokenExpires")
    private int accessTokenExpires;
    @SerializedName("UserID")
    private String userId;

    public String getRefreshToken() {
        return refreshToken;
    }

    public int getRefreshTokenExpires() {
        return refreshTokenExpires;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getAccessTokenExpires() {
        return accessTokenExpires;
    }

    public String getUserId() {
        return userId;
    }
}
