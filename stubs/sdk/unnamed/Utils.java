// Stand-in for the chart library's utilities (unnamed.Utils, MPAndroidChart-like): the SDK level.
package unnamed;

import android.os.Build;

public class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
