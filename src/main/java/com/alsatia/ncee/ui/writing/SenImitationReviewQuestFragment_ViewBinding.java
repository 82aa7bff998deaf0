/*
 * Connects a SenImitationReviewQuestFragment to its layout. It finds the pager and the show-result
 * text view by id inside source and stores them in the fragment. unbind nulls both fields and
 * throws if it is called a second time. A view missing from the layout leaves its field null.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SenImitationReviewQuestFragment_ViewBinding implements Unbinder {
  private SenImitationReviewQuestFragment target;

  @UiThread
  public SenImitationReviewQuestFragment_ViewBinding(SenImitationReviewQuestFragment target,
      View source) {
    this.target = target;

    // mViewPager must be non-null before the fragment's onStart, which sets its adapter.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.sen_quest_review_vp, "field 'mViewPager'", ViewPager.class);
    target.senimitation_review_showresult = Utils.findOptionalViewAsType(source, R.id.senimitation_review_showresult, "field 'senimitation_review_showresult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenImitationReviewQuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.senimitation_review_showresult = null;
  }
}
