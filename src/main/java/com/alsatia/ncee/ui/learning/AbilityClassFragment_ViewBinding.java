/*
 * Butter Knife binding that runs on the UI thread. It finds the fragment's five views by id inside
 * the source view and writes them into the fragment's fields, and unbind sets them back to null.
 * The target field also serves as the bound flag: it is non-null from construction until the first
 * unbind.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class AbilityClassFragment_ViewBinding implements Unbinder {
  private AbilityClassFragment target;

  @UiThread
  public AbilityClassFragment_ViewBinding(AbilityClassFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent from
    // source or the view is not of the given class.
    target.mBroadcastRl = Utils.findRequiredViewAsType(
        source, R.id.fragment_ability_class_item_broadcast_rl, "field 'mBroadcastRl'", RelativeLayout.class);
    target.mBroadTypeTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_ability_class_item_iv, "field 'mBroadTypeTv'", TextView.class);
    target.mBroadTimeTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_ability_class_item_time, "field 'mBroadTimeTv'", TextView.class);
    target.mIntroductionTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_ability_class_item_introduction, "field 'mIntroductionTv'", TextView.class);
    target.mBroadCastDesTv = Utils.findRequiredViewAsType(
        source, R.id.fragment_ability_class_item_des_tv, "field 'mBroadCastDesTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbilityClassFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the fragment's references to views of a layout that is being torn
    // down.
    target.mBroadcastRl = null;
    target.mBroadTypeTv = null;
    target.mBroadTimeTv = null;
    target.mIntroductionTv = null;
    target.mBroadCastDesTv = null;
  }
}
