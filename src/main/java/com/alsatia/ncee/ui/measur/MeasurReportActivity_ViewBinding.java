/*
 * Binds the report activity's view fields to views under a given root: the constructor looks up
 * each ID and casts the view to the field's type, and unbind nulls the fields again.
 * findRequiredViewAsType fails, naming the quoted field, when a view is missing or has another
 * type, so the layout must contain all ten IDs with matching classes. Only the first unbind does
 * any work; a later call throws because the target reference is cleared first.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.CustomRadarView;
import com.alsatia.ncee.ui.view.CustomViewPager;
import com.alsatia.ncee.ui.view.ObservableScrollView;
import butterknife.internal.Utils;


public class MeasurReportActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings are already cleared.
   */
  private MeasurReportActivity target;

  @UiThread
  public MeasurReportActivity_ViewBinding(MeasurReportActivity target, View source) {
    this.target = target;

    // The activity's bound fields have no access modifier, so this class in the same package can
    // assign them directly.
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.title_iframe_back_btn, "field 'mBackBtn'", ImageButton.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_iframe_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTablayout2Lin = Utils.findRequiredViewAsType(source, R.id.activity_test_data_tablayout2_lin, "field 'mTablayout2Lin'", LinearLayout.class);
    target.mResultScrollview = Utils.findRequiredViewAsType(source, R.id.result_scrollview, "field 'mResultScrollview'", ObservableScrollView.class);
    target.mDataVp = Utils.findRequiredViewAsType(source, R.id.activity_test_data_vp, "field 'mDataVp'", CustomViewPager.class);
    target.mDataTablayout = Utils.findRequiredViewAsType(source, R.id.activity_test_data_tablayout, "field 'mDataTablayout'", TabLayout.class);
    target.mDataTablayout2 = Utils.findRequiredViewAsType(source, R.id.activity_test_data_tablayout2, "field 'mDataTablayout2'", TabLayout.class);
    target.mRadarView = Utils.findRequiredViewAsType(source, R.id.report_custom_radar_view, "field 'mRadarView'", CustomRadarView.class);
    target.mButtomTv = Utils.findRequiredViewAsType(source, R.id.activity_test_data_buttom, "field 'mButtomTv'", TextView.class);
    target.mLinButtom = Utils.findRequiredViewAsType(source, R.id.activity_test_data_lin_buttom, "field 'mLinButtom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeasurReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any repeat call fails the check above instead of running again.
    this.target = null;

    // Dropping the references lets the bound views be released once the activity no longer needs
    // them.
    target.mBackBtn = null;
    target.mTitleTv = null;
    target.mTablayout2Lin = null;
    target.mResultScrollview = null;
    target.mDataVp = null;
    target.mDataTablayout = null;
    target.mDataTablayout2 = null;
    target.mRadarView = null;
    target.mButtomTv = null;
    target.mLinButtom = null;
  }
}
