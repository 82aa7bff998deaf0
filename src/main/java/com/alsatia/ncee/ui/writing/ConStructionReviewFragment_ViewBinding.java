/*
 * Butter Knife binding for the construction review fragment. The constructor looks up the pager
 * and the result button in the inflated layout and assigns them to the fragment's fields. unbind
 * clears both fields and its own target, and it may be called only once.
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


public class ConStructionReviewFragment_ViewBinding implements Unbinder {
  private ConStructionReviewFragment target;

  @UiThread
  public ConStructionReviewFragment_ViewBinding(ConStructionReviewFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a ViewPager; the quoted name identifies the
    // field in that error.
    target.con_stru_review_vp = Utils.findRequiredViewAsType(source, R.id.con_stru_review_vp, "field 'con_stru_review_vp'", ViewPager.class);
    target.quest_review_result = Utils.findRequiredViewAsType(source, R.id.construction_quest_review_result, "field 'quest_review_result'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConStructionReviewFragment target = this.target;
    // Repeated unbinding is rejected because the target was nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;
    }

    target.con_stru_review_vp = null;
    target.quest_review_result = null;
  }
}
