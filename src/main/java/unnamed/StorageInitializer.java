/*
 * When external storage is mounted, makes sure the app-specific alsatia_cee directory exists and
 * points both DownloadManager (with a setting of 3) and VideoDownloadManager at its absolute path.
 * If storage is not mounted, nothing is configured. Any exception is logged and otherwise ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;

import com.alsatia.download.DownloadManager;

import java.io.File;

public class StorageInitializer {

    public static void setupDownloadDir(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                // getExternalFilesDir can return null, which the catch below then absorbs as a
                // NullPointerException.
                File externalFilesDir = context.getExternalFilesDir("alsatia_cee");
                if (!externalFilesDir.exists() || !externalFilesDir.isDirectory()) {
                    externalFilesDir.mkdirs();
                }
                DownloadManager.getInstance().setDownloadConfig(externalFilesDir.getAbsolutePath(), 3);

                VideoDownloadManager.getInstance(context).init(externalFilesDir.getAbsolutePath());
            } catch (Exception e) {
                LogUtil.error("Storage", "root error", e);
            }
        }
    }
}
