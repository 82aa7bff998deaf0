/*
 * Read-only Gson result holding an upload token and a key, from the JSON keys UploadToken and Key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传Token结果数据
 */
public class UploadTokenResponse implements Serializable {
    @SerializedName("UploadToken")
    private String uploadToken;
    @SerializedName("Key")
    private String key;

    public String getUploadToken() {
        return uploadToken;
    }

    public String getKey() {
        return key;
    }
}
