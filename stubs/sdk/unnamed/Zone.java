// Stand-in for the storage SDK's zone (unnamed.Zone): the storage host uploads go to. AUTO is the
// host the server replacement serves the storage upload on (POST /, multipart token, key, file).
package unnamed;

public class Zone {
    public static final Zone AUTO = new Zone("api.vendor.example");

    private final String uploadHost;

    public Zone(String uploadHost) {
        this.uploadHost = uploadHost;
    }

    public String getUploadHost() {
        return uploadHost;
    }
}
