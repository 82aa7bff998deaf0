// Stand-in for the storage SDK's completion handler (unnamed.UploadCompleteListener): told on the main
// thread of the key, the result and the storage host's JSON reply (null when there is none).
package unnamed;

import org.json.JSONObject;

public interface UploadCompleteListener {
    void onComplete(String key, UploadResult result, JSONObject response);
}
