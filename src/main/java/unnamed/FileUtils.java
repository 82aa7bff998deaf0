/*
 * Helpers that create a folder and copy a same-named file out of the app's assets.
 * VideoDownloadManager uses both to prepare its download folder and its key file.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 存储处理工具
 */
public final class FileUtils {

    /**
     * 创建文件夹
     */
    public static File createDirectory(Context context, String folderName) {
        // context is not used; the path is taken as given. The folder is returned whether or not
        // mkdirs succeeded.
        File dir = new File(folderName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 拷贝assets里的文件
     */
    public static boolean copyAssetFile(AssetManager assetManager, String dstPath) {
        try {
            // Only top-level assets are listed. The asset chosen is the one whose name equals the
            // destination's file name, so a destination ending in /encryptedApp.dat copies the
            // asset encryptedApp.dat.
            String[] fileNames = assetManager.list("");
            File distFile = toFile(dstPath);
            for (String fileName : fileNames) {
                if (TextUtils.equals(fileName, distFile.getName())) {
                    InputStream open = assetManager.open(fileName);
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(distFile);
                        // Copies 1 KB at a time until read returns -1.
                        byte[] bytes = new byte[1024];
                        int length;
                        while ((length = open.read(bytes)) != -1) {
                            fout.write(bytes, 0, length);
                        }
                        // Returns true once the copy is done, with the finally block closing both
                        // streams first. No matching asset, or an IOException, gives false.
                        return true;
                    } finally {
                        // Streams are closed whether or not the copy succeeds.
                        try {
                            open.close();
                        } finally {
                            if (fout != null) {
                                fout.close();
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.e("Storage", "Error copying asset files ", e);
        }
        return false;
    }

    public static File toFile(String path) {
        return new File(path);
    }
}
