/*
 * Offers three choices from the bottom of the screen, forwards the two picture choices to a
 * listener and closes on cancel. The view is built in onCreate, which the dialog runs on its first
 * show, and showBottom then sets the window's size.
 */
package com.alsatia.account.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import unnamed.R;

/**
 * Bottom sheet of the avatar: take a picture, pick one from the album, or cancel. The listener
 * may be set after showBottom(), as it is read on each click.
 */
public class SelectPictureDialog extends Dialog implements View.OnClickListener {

    private OnPictureSelectListener listener;

    public SelectPictureDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setContentView(R.layout.dialog_select_picture);
        findViewById(R.id.dialog_select_picture_take_photo).setOnClickListener(this);
        findViewById(R.id.dialog_select_picture_album).setOnClickListener(this);
        findViewById(R.id.dialog_select_picture_cancel).setOnClickListener(this);
    }

    public void setListener(OnPictureSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the dialog at the bottom, as wide as the screen.
     */
    public void showBottom() {
        // A touch outside the sheet cancels it, in addition to the cancel button.
        setCanceledOnTouchOutside(true);
        show();
        // Set after show(), so the full width and content height replace the size the window was
        // created with.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.dialog_select_picture_take_photo) {
            // A click before setListener does nothing, and neither picture choice closes the
            // dialog, so the listener has to dismiss it when needed.
            if (listener != null) {
                listener.onTakePicture();
            }
        } else if (id == R.id.dialog_select_picture_album) {
            if (listener != null) {
                listener.onPickFromAlbum();
            }
        } else if (id == R.id.dialog_select_picture_cancel) {
            dismiss();
        }
    }

    public interface OnPictureSelectListener {
        void onTakePicture();

        void onPickFromAlbum();
    }
}
