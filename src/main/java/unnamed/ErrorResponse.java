/*
 * Holds the error text that Gson reads from the JSON key "Message"; read-only.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 错误信息反序列化对象，包含消息文本
 */
public class ErrorResponse implements Serializable {
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
