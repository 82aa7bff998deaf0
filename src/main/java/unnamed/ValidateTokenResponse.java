/*
 * Read-only Gson result holding one string, read from the JSON key ValidateToken.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 验证Token
 */
public class ValidateTokenResponse implements Serializable {

    @SerializedName("ValidateToken")
    private String validateToken;

    public String getValidateToken() {
        return validateToken;
    }
}
