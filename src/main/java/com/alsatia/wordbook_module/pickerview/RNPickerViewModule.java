/*
 * A React Native module named "AndroidPickerView". show turns a JS array into strings, then on the
 * UI thread builds an OptionsPicker with a custom layout, text size 20 and a translucent
 * background, selects the given index and displays it. While the wheel scrolls, each change emits
 * a "pickerView" event carrying the first column's index, and confirming a selection dismisses the
 * picker. mOptionsPickerView holds the latest picker and is cleared on dismiss only if the
 * dismissed picker is still that latest one.
 */
package com.alsatia.wordbook_module.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.alsatia.wordbook_module.R;

import java.util.ArrayList;

import unnamed.PickerViewBuilder;
import unnamed.LayoutCallback;
import unnamed.DismissCallback;
import unnamed.OptionsChangeCallback;
import unnamed.OptionsSelectCallback;
import unnamed.OptionsPicker;

public class RNPickerViewModule extends ReactContextBaseJavaModule{
	/**
	 * The most recently built picker, written and cleared on the UI thread.
	 */
	private OptionsPicker<String> mOptionsPickerView;
	private ReactApplicationContext mReactContext;
	/**
	 * The event name JS listens on for scroll changes.
	 */
	public static final String POCKER_VIEW = "pickerView";

	public RNPickerViewModule(ReactApplicationContext reactContext) {
		super(reactContext);
		mReactContext = reactContext;
	}

    @Override
    public String getName() {
        return "AndroidPickerView";
    }

	@ReactMethod
	public void show(ReadableArray data, final int index) {
		// Each element becomes its toString; RN's toArrayList turns numbers into Double, so a JS 3
		// appears as "3.0".
		final ArrayList<String> arr = new ArrayList<String>();
		for (Object ob : data.toArrayList()) {
			arr.add(ob.toString());
		}
		Activity activity = mReactContext.getCurrentActivity();
		// With no current activity, no picker is shown and no events follow.
		if (activity != null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showTaskPickerView(activity, arr, index);
				}
			});
		}
	}

	public void showTaskPickerView(Activity activity, ArrayList<String> arr, int index) {
		// A one-slot array lets the select callback, created before the picker exists, reach the
		// picker once it is built.
		final Object[] holder = new Object[1];
		mOptionsPickerView = new PickerViewBuilder(activity, new OptionsSelectCallback() {
			@Override
			public void onOptionsSelect(int option1, int option2, int option3, View view) {
				((OptionsPicker<?>) holder[0]).dismiss();
			}
		}).setChangeCallback(new OptionsChangeCallback() {
			@Override
			public void onOptionsSelectChanged(int option1, int option2, int option3) {//滚动时候回调
				// A failed emit is caught and printed, so it does not escape the scroll callback;
				// only option1 is sent.
				try {
					mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(
							POCKER_VIEW, option1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}).setLayout(R.layout.wordbook_list_pickerview, new LayoutCallback() {
			// Left empty, so the custom layout is used as it is inflated.
			@Override
			public void customLayout(View view) {
			}
		}).setTextSize(20).setBackgroundColor(Color.parseColor("#19000000")).build();

		// Has to be set before any selection can fire, because the select callback reads this slot
		// to dismiss the picker.
		holder[0] = mOptionsPickerView;
		mOptionsPickerView.setOptions(arr);
		// The index from JS is passed through as given.
		mOptionsPickerView.setSelection(index);
		mOptionsPickerView.show();
		mOptionsPickerView.setDismissCallback(new DismissCallback() {
            @Override
            public void onDismiss(Object o) {
                // If show ran again before this dismissal, the field points to the newer picker
                // and is left alone.
                if (mOptionsPickerView == holder[0]) {
                    mOptionsPickerView = null;
                }
            }
        });
	}
}
