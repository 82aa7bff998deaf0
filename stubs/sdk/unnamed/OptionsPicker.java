// Stand-in for the picker library's options picker (unnamed.OptionsPicker): a one-column wheel (a
// NumberPicker) under the custom layout, in a dialog at the bottom of the screen. Scrolling the wheel
// reports the option to the OptionsChangeCallback; returnData() (what a custom layout's confirm
// button calls) reports it to the OptionsSelectCallback; closing reports to the DismissCallback.
package unnamed;

import android.app.Dialog;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPicker<T> {
    private final PickerViewBuilder builder;
    private final Dialog dialog;
    private final NumberPicker wheel;
    private final View customView;
    private final List<T> options = new ArrayList<>();
    private DismissCallback dismissCallback;

    OptionsPicker(PickerViewBuilder builder) {
        this.builder = builder;
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(builder.backgroundColor);
        if (builder.layoutRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.layoutRes, content, false);
            content.addView(customView);
            if (builder.layoutCallback != null) {
                builder.layoutCallback.customLayout(customView);
            }
        } else {
            customView = null;
        }
        wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below API 29 NumberPicker has no setTextSize, so the builder's size is dropped there,
        // while the library's own wheel view always applies it.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (OptionsPicker.this.builder.changeCallback != null) {
                    // One column only: the second and third options always arrive as 0, where the
                    // library reports the index of each linked column.
                    OptionsPicker.this.builder.changeCallback.onOptionsSelectChanged(newVal, 0, 0);
                }
            }
        });
        content.addView(wheel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The picker always sits in a dialog here, while the library by default adds its view over
        // the activity's content instead.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(android.content.DialogInterface d) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss(OptionsPicker.this);
                }
            }
        });
    }

    public void setOptions(List<T> items) {
        options.clear();
        if (items != null) {
            options.addAll(items);
        }
        String[] labels = new String[Math.max(1, options.size())];
        labels[0] = "";
        for (int i = 0; i < options.size(); i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        // shrink before the labels change so the range always fits the label array
        wheel.setMinValue(0);
        wheel.setMaxValue(0);
        wheel.setDisplayedValues(labels);
        wheel.setMaxValue(labels.length - 1);
    }

    public void setSelection(int index) {
        if (index >= wheel.getMinValue() && index <= wheel.getMaxValue()) {
            wheel.setValue(index);
        }
    }

    /** The option under the wheel's middle line. */
    public int getSelection() {
        return wheel.getValue();
    }

    /** Reports the option under the middle line as chosen (the confirm button's job). */
    public void returnData() {
        if (builder.selectCallback != null) {
            builder.selectCallback.onOptionsSelect(wheel.getValue(), 0, 0, customView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setDismissCallback(DismissCallback callback) {
        dismissCallback = callback;
    }
}
