/*
 * An image button that finishes its hosting Activity when tapped.
 */
package com.alsatia.ncee.ui.view;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

public class BackButton extends AppCompatImageButton {

    /**
     * This is the only constructor, so the button is built from layout XML; if its context is not
     * an Activity, a tap does nothing.
     */
    public BackButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() != null && getContext() instanceof Activity) {
                    ((Activity)getContext()).finish();
                }
            }
        });
    }
}
