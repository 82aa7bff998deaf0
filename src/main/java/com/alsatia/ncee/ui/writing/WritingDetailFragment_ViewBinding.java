/*
 * Binds the annotated view fields of WritingDetailFragment to views found in a given root and
 * clears them again on unbind. The constructor assigns each field directly, so every id must exist
 * in the inflated layout with the matching view type. unbind may run only once per binding.
 */
package com.alsatia.ncee.ui.writing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class WritingDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings were already cleared.
   */
  private WritingDetailFragment target;

  @UiThread
  public WritingDetailFragment_ViewBinding(WritingDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted field name goes into the error message.
    target.detail_tip = Utils.findRequiredViewAsType(source, R.id.writing_detail_tip, "field 'detail_tip'", TextView.class);
    target.letterhead_tv = Utils.findRequiredViewAsType(source, R.id.letterhead_tv, "field 'letterhead_tv'", TextView.class);
    target.letterfooter_tv = Utils.findRequiredViewAsType(source, R.id.letterfooter_tv, "field 'letterfooter_tv'", TextView.class);
    target.drag_drag_tablin = Utils.findRequiredViewAsType(source, R.id.drag_drag_tablin, "field 'drag_drag_tablin'", LinearLayout.class);
    target.writing_drag_tablayout = Utils.findRequiredViewAsType(source, R.id.writing_drag_tablayout, "field 'writing_drag_tablayout'", TabLayout.class);
    target.writing_drag_viewpager = Utils.findRequiredViewAsType(source, R.id.writing_drag_viewpager, "field 'writing_drag_viewpager'", ViewPager.class);
    target.mBottomLerncenterLl = Utils.findRequiredViewAsType(source, R.id.fragment_writing_bottom_lerncenter_ll, "field 'mBottomLerncenterLl'", LinearLayout.class);
    target.mBottomLerncenter = Utils.findRequiredViewAsType(source, R.id.fragment_writing_bottom_lerncenter, "field 'mBottomLerncenter'", TextView.class);
    target.mDragBottomView = Utils.findRequiredViewAsType(source, R.id.drag_bottom_view, "field 'mDragBottomView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritingDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a second unbind call fail at the check
    // above.
    this.target = null;

    target.detail_tip = null;
    target.letterhead_tv = null;
    target.letterfooter_tv = null;
    target.drag_drag_tablin = null;
    target.writing_drag_tablayout = null;
    target.writing_drag_viewpager = null;
    target.mBottomLerncenterLl = null;
    target.mBottomLerncenter = null;
    target.mDragBottomView = null;
  }
}
