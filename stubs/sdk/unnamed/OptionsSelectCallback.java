// Stand-in for the picker library's confirm callback (unnamed.OptionsSelectCallback): the options
// chosen (one per column; this picker has one column, the others are 0) and the view confirmed from.
package unnamed;

import android.view.View;

public interface OptionsSelectCallback {
    void onOptionsSelect(int options1, int options2, int options3, View view);
}
