/*
 * Binds eight views of SenAnalysisQuestFragment's inflated layout into its fields and clears them
 * again later. The constructor looks each view up by id in the source view and casts it to the
 * field's type. findRequiredViewAsType fails, naming the quoted field, if a view is absent or has
 * another type. unbind nulls target first, so a second call throws IllegalStateException, and then
 * nulls every field so the fragment keeps no views once its view is gone.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ViewPagerSlide;
import butterknife.internal.Utils;


public class SenAnalysisQuestFragment_ViewBinding implements Unbinder {
  private SenAnalysisQuestFragment target;

  @UiThread
  public SenAnalysisQuestFragment_ViewBinding(SenAnalysisQuestFragment target, View source) {
    this.target = target;

    // Seven of these fields are TextViews; only the pager bound last is a ViewPagerSlide.
    target.mQuestTvSure = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_sure, "field 'mQuestTvSure'", TextView.class);
    target.mNextQuest = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_next_quest, "field 'mNextQuest'", TextView.class);
    target.mDoneTv = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_done, "field 'mDoneTv'", TextView.class);
    target.mNextSen = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_next_sen, "field 'mNextSen'", TextView.class);
    target.mSenavalyQuestWord = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_word, "field 'mSenavalyQuestWord'", TextView.class);
    target.mSenavalyQuestResult = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_result, "field 'mSenavalyQuestResult'", TextView.class);
    target.mSenavalyQuestSheetpage = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_sheetpage, "field 'mSenavalyQuestSheetpage'", TextView.class);
    target.mSenavalyQuestFrgVp = Utils.findRequiredViewAsType(source, R.id.senavaly_quest_frg_vp, "field 'mSenavalyQuestFrgVp'", ViewPagerSlide.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisQuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above reject a second unbind.
    this.target = null;

    // The local copy still points at the fragment, so its fields can be cleared after this.target
    // is gone.
    target.mQuestTvSure = null;
    target.mNextQuest = null;
    target.mDoneTv = null;
    target.mNextSen = null;
    target.mSenavalyQuestWord = null;
    target.mSenavalyQuestResult = null;
    target.mSenavalyQuestSheetpage = null;
    target.mSenavalyQuestFrgVp = null;
  }
}
