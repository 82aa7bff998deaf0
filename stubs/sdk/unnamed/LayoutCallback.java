// Stand-in for the picker library's custom-layout callback (unnamed.LayoutCallback): given the view
// inflated from the custom layout, to wire its buttons.
package unnamed;

import android.view.View;

public interface LayoutCallback {
    void customLayout(View view);
}
