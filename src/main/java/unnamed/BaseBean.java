package unnamed;

import java.io.Serializable;

/**
 * Code and message of an error body ({"code": 460, "message": "…"}), kept when ResponseCallback
 * re-serialises it for the token check.
 */
public class BaseBean implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }
}
