/*
 * Butter Knife binding for the construction review child fragment. The constructor looks up the
 * three views in the inflated layout and writes them into the fragment's package-private fields.
 * unbind nulls those fields and the stored target again, and it may be called only once.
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


public class ConStructionReviewChildFragment_ViewBinding implements Unbinder {
  private ConStructionReviewChildFragment target;

  @UiThread
  public ConStructionReviewChildFragment_ViewBinding(ConStructionReviewChildFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.quest_tip = Utils.findRequiredViewAsType(source, R.id.construction_review_quest_tip, "field 'quest_tip'", TextView.class);
    target.quest_text = Utils.findRequiredViewAsType(source, R.id.construction_review_quest_text, "field 'quest_text'", TextView.class);
    target.mCustomViewPager = Utils.findRequiredViewAsType(source, R.id.construction_review_quest_vp, "field 'mCustomViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConStructionReviewChildFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.quest_tip = null;
    target.quest_text = null;
    target.mCustomViewPager = null;
  }
}
