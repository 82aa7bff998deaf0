/*
 * Attaches the activity's title text, back button and root layout by ID and expected type from the
 * source view, and unbind clears them again. The lookup fails if a required view is missing.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SectionTrainActivity_ViewBinding implements Unbinder {
    private SectionTrainActivity target;

    @UiThread
    public SectionTrainActivity_ViewBinding(SectionTrainActivity target, View source) {
        this.target = target;

        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
        target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionTrainActivity target = this.target;
        // A second unbind finds target null and throws. Target is cleared before the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mBackBtn = null;
        target.mRootRl = null;
    }
}
