// Stand-in for the storage SDK's configuration (unnamed.UploadConfig and its Builder): zone, scheme and
// timeouts of uploads. Chunk size, put threshold and recorders are kept but unused: the stand-in
// sends every file in one form upload.
package unnamed;

public class UploadConfig {
    final int chunkSize;
    final int putThreshold;
    final int connectTimeout;
    final int responseTimeout;
    final boolean useHttps;
    final Recorder recorder;
    final Zone zone;

    private UploadConfig(Builder b) {
        chunkSize = b.chunkSize;
        putThreshold = b.putThreshold;
        connectTimeout = b.connectTimeout;
        responseTimeout = b.responseTimeout;
        useHttps = b.useHttps;
        recorder = b.recorder;
        zone = b.zone == null ? Zone.AUTO : b.zone;
    }

    /** The URL the form upload is posted to. */
    String uploadUrl() {
        return (useHttps ? "https://" : "http://") + zone.getUploadHost() + "/";
    }

    public static class Builder {
        private int chunkSize = 2 * 1024 * 1024;
        private int putThreshold = 4 * 1024 * 1024;
        private int connectTimeout = 10;
        private int responseTimeout = 60;
        private boolean useHttps = true;
        private Recorder recorder;
        private Zone zone;

        public Builder chunkSize(int size) {
            chunkSize = size;
            return this;
        }

        public Builder putThreshhold(int size) {
            putThreshold = size;
            return this;
        }

        /** In seconds. */
        public Builder connectTimeout(int seconds) {
            connectTimeout = seconds;
            return this;
        }

        /** In seconds. */
        public Builder responseTimeout(int seconds) {
            responseTimeout = seconds;
            return this;
        }

        public Builder useHttps(boolean https) {
            useHttps = https;
            return this;
        }

        public Builder recorder(Recorder r) {
            recorder = r;
            return this;
        }

        /** A recorder with the generator of its record keys (unused, see above). */
        public Builder recorder(Recorder r, Object keyGenerator) {
            recorder = r;
            return this;
        }

        public Builder zone(Zone z) {
            zone = z;
            return this;
        }

        public UploadConfig build() {
            return new UploadConfig(this);
        }
    }
}
