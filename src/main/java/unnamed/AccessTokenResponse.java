/*
 * Gson result of the token refresh in HttpCallback: the new access token and its expiry value,
 * read from the keys AccessToken and Expires.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 获取AccessToken response
 */
public class AccessTokenResponse implements Serializable {

    @SerializedName("AccessToken")
    private String accessToken;

    @SerializedName("Expires")
    private int expires;

    public String getAccessToken() {
        return accessToken;
    }

    public int getExpires() {
        return expires;
    }
}
