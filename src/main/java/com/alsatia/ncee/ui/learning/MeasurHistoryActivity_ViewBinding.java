/*
 * Connects MeasurHistoryActivity's nine view fields to views found by id in the given root, and
 * unbind sets them back to null. A binding can be cleared only once.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CustomLineChart;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.CustomViewPager;
import com.alsatia.ncee.ui.view.ShareControlView;
import butterknife.internal.Utils;


public class MeasurHistoryActivity_ViewBinding implements Unbinder {
  private MeasurHistoryActivity target;

  @UiThread
  public MeasurHistoryActivity_ViewBinding(MeasurHistoryActivity target, View source) {
    this.target = target;

    // Fails if no view with this id exists or it has another type; the quoted field name is used
    // in that failure's message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTimeOfMeasure = Utils.findRequiredViewAsType(source, R.id.measure_history_ac_time_of_measure, "field 'mTimeOfMeasure'", TextView.class);
    target.mActivityHistoryTablayout = Utils.findRequiredViewAsType(source, R.id.activity_historyaaa_tablayout, "field 'mActivityHistoryTablayout'", TabLayout.class);
    target.mAcCustomRadar = Utils.findRequiredViewAsType(source, R.id.measure_history_ac_cusradar, "field 'mAcCustomRadar'", CustomRadarView.class);
    target.maActivityHistoryVp = Utils.findRequiredViewAsType(source, R.id.activity_history_vp, "field 'maActivityHistoryVp'", CustomViewPager.class);
    target.measurLineChart = Utils.findRequiredViewAsType(source, R.id.measur_history_chart, "field 'measurLineChart'", CustomLineChart.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rl, "field 'mRootRl'", RelativeLayout.class);
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.measure_history_share_view, "field 'mShareView'", ShareControlView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurHistoryActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    // Nulling every field stops the activity from holding on to its views after unbinding.
    target.mTitleTv = null;
    target.mTimeOfMeasure = null;
    target.mActivityHistoryTablayout = null;
    target.mAcCustomRadar = null;
    target.maActivityHistoryVp = null;
    target.measurLineChart = null;
    target.mBackBtn = null;
    target.mRootRl = null;
    target.mShareView = null;
  }
}
