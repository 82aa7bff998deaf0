/*
 * Butter Knife binder that fills each @BindView field of SectionTrainFragment from the inflated
 * layout and clears the fields again. The constructor looks up all ten views by id, and
 * findRequiredViewAsType throws an error naming the field when a view is missing or has the wrong
 * type. unbind nulls the same fields and may be called only once.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class SectionTrainFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind. Clearing it there is what makes a second unbind call throw.
     */
    private SectionTrainFragment target;

    @UiThread
    public SectionTrainFragment_ViewBinding(SectionTrainFragment target, View source) {
        this.target = target;

        // These ids must exist in the layout returned by getLayoutRes2, or binding fails here.
        target.mViewPagerSlide = Utils.findRequiredViewAsType(source, R.id.settion_train_vp, "field 'mViewPagerSlide'", ViewPagerSlide.class);
        target.mNextTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_nexttv, "field 'mNextTv'", TextView.class);
        target.mSureTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_sure, "field 'mSureTv'", TextView.class);
        target.mNextQuest = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_nextquest, "field 'mNextQuest'", TextView.class);
        target.mDoneTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_done, "field 'mDoneTv'", TextView.class);
        target.mNextSenTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_nextsen, "field 'mNextSenTv'", TextView.class);
        target.mNextParagraphTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_next_paragraph, "field 'mNextParagraphTv'", TextView.class);
        target.mResultTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_result, "field 'mResultTv'", TextView.class);
        target.mGoSheetTv = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_go_sheet, "field 'mGoSheetTv'", TextView.class);
        target.mSettionTrainLin = Utils.findRequiredViewAsType(source, R.id.settion_train_lin, "field 'mSettionTrainLin'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionTrainFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a repeated call is caught by the check above.
        this.target = null;

        target.mViewPagerSlide = null;
        target.mNextTv = null;
        target.mSureTv = null;
        target.mNextQuest = null;
        target.mDoneTv = null;
        target.mNextSenTv = null;
        target.mNextParagraphTv = null;
        target.mResultTv = null;
        target.mGoSheetTv = null;
        target.mSettionTrainLin = null;
    }
}
