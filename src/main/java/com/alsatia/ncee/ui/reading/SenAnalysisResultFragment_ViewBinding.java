/*
 * Binds the four views SenAnalysisResultFragment uses (the time-and-grade header, the tag grid and
 * two clickable texts) and releases them on unbind. A lookup fails, naming the field, when an id
 * is missing or the view has another type. A second unbind throws IllegalStateException, because
 * target is cleared on the first call.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.FragmentListTopViewLine;
import butterknife.internal.Utils;


public class SenAnalysisResultFragment_ViewBinding implements Unbinder {
  private SenAnalysisResultFragment target;

  @UiThread
  public SenAnalysisResultFragment_ViewBinding(SenAnalysisResultFragment target, View source) {
    this.target = target;

    // The header must be a FragmentListTopViewLine, because the fragment calls setTime and
    // setGrade on it.
    target.mFragmentListTopView = Utils.findRequiredViewAsType(source, R.id.sen_analysis_result_top, "field 'mFragmentListTopView'", FragmentListTopViewLine.class);
    target.mAnalysisRey = Utils.findRequiredViewAsType(source, R.id.sen_analysis_result_recyclerview, "field 'mAnalysisRey'", RecyclerView.class);
    target.mSenAnalysisResultWord = Utils.findRequiredViewAsType(source, R.id.sen_analysis_result_word, "field 'mSenAnalysisResultWord'", TextView.class);
    target.mLearningCenterTv = Utils.findRequiredViewAsType(source, R.id.learning_center_tv, "field 'mLearningCenterTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenAnalysisResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after unbinding keeps the fragment from holding its old views.
    target.mFragmentListTopView = null;
    target.mAnalysisRey = null;
    target.mSenAnalysisResultWord = null;
    target.mLearningCenterTv = null;
  }
}
