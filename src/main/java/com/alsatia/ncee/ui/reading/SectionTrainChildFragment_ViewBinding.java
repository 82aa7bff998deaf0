/*
 * Attaches five of the child fragment's views by ID and expected type from the source view: the
 * question text, the step pager, the tip text, the drag layout and its bottom view. unbind sets
 * them back to null. A required view that is missing or of another type makes the lookup fail
 * while the page is being built.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.DragRelativeLayoutSL;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class SectionTrainChildFragment_ViewBinding implements Unbinder {
    private SectionTrainChildFragment target;

    @UiThread
    public SectionTrainChildFragment_ViewBinding(SectionTrainChildFragment target, View source) {
        this.target = target;

        target.mWordQuesttext = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_word_child_questtext, "field 'mWordQuesttext'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_word__child_vp, "field 'mViewPager'", ViewPagerSlide.class);
        target.mTrainChildTip = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_child_tip, "field 'mTrainChildTip'", TextView.class);
        target.mDragRl = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_child_drag_view, "field 'mDragRl'", DragRelativeLayoutSL.class);
        target.mDragBottomView = Utils.findRequiredViewAsType(source, R.id.drag_bottom_view, "field 'mDragBottomView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SectionTrainChildFragment target = this.target;
        // unbind may run only once; a second call finds target null and throws
        // IllegalStateException. Target is cleared before the five fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWordQuesttext = null;
        target.mViewPager = null;
        target.mTrainChildTip = null;
        target.mDragRl = null;
        target.mDragBottomView = null;
    }
}
