// Stand-in for the picker library's builder (unnamed.PickerViewBuilder): collects the callbacks, the
// custom layout, text size and background colour of an OptionsPicker.
package unnamed;

import android.content.Context;
import android.graphics.Color;

public class PickerViewBuilder {
    final Context context;
    final OptionsSelectCallback selectCallback;
    OptionsChangeCallback changeCallback;
    int layoutRes;
    LayoutCallback layoutCallback;
    int textSize = 18;
    int backgroundColor = Color.WHITE;

    public PickerViewBuilder(Context context, OptionsSelectCallback selectCallback) {
        this.context = context;
        this.selectCallback = selectCallback;
    }

    public PickerViewBuilder setChangeCallback(OptionsChangeCallback callback) {
        changeCallback = callback;
        return this;
    }

    public PickerViewBuilder setLayout(int layoutRes, LayoutCallback callback) {
        this.layoutRes = layoutRes;
        this.layoutCallback = callback;
        return this;
    }

    /** In sp. */
    public PickerViewBuilder setTextSize(int size) {
        textSize = size;
        return this;
    }

    public PickerViewBuilder setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public <T> OptionsPicker<T> build() {
        return new OptionsPicker<>(this);
    }
}
