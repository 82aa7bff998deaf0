/*
 * Lazily created singleton holding one text-selection listener; notifyListener passes text to the
 * listener set last, so setCallback must run before any notify.
 */
package com.alsatia.ncee.ui.grammar;

public class CallbackHub {
	private static CallbackHub instance;
	private TextSelectionListener listener;

	private CallbackHub() {}

	public static CallbackHub getInstance() {
		if (instance == null) {
			instance = new CallbackHub();
		}
		return instance;
	}

	public void setCallback(TextSelectionListener listener) {
		this.listener = listener;
	}

	public void notifyListener(String text) {
		listener.onTextSelected(text);
	}

	public interface TextSelectionListener {
		void onTextSelected(String text);
	}
}
