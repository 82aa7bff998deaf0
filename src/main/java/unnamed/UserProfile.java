/*
 * Read-only Gson result holding a user name and an avatar value, from the JSON keys UserName and
 * Avatar.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户个人信息
 */
public class UserProfile implements Serializable {

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Avatar")
    private String avatar;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
