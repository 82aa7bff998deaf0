// Stand-in for the storage SDK's response info (unnamed.UploadResult): the HTTP status of an upload
// and its error, if any.
package unnamed;

public class UploadResult {
    private final int statusCode;
    private final String error;

    public UploadResult(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOk() {
        return statusCode == 200 && error == null;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getError() {
        return error;
    }

    @Override
    public String toString() {
        return "UploadResult{statusCode=" + statusCode + ", error=" + error + "}";
    }
}
