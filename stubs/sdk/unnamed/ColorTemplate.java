// Stand-in for the chart library's colour helpers (unnamed.ColorTemplate, MPAndroidChart-like).
package unnamed;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
