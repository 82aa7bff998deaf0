/*
 * Butter Knife view binding for the second-step fragment. The constructor finds each of the eight
 * views by id in the inflated layout and assigns it to the target's package-visible field, and
 * unbind reverses this. Utils.findRequiredViewAsType throws when a view with that id is missing or
 * has a different type, so the layout must contain all eight views with these types.
 */
package com.alsatia.ncee.ui.reading;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class SectionTrainQueststepTwoFragment_ViewBinding implements Unbinder {
  private SectionTrainQueststepTwoFragment target;

  @UiThread
  public SectionTrainQueststepTwoFragment_ViewBinding(SectionTrainQueststepTwoFragment target,
      View source) {
    // The target is kept only so that unbind can null its fields later.
    this.target = target;

    target.quest_section_part_tip = Utils.findRequiredViewAsType(source, R.id.quest_section_part_tip, "field 'quest_section_part_tip'", TextView.class);
    target.quest_section_part_dec = Utils.findRequiredViewAsType(source, R.id.quest_section_part_dec, "field 'quest_section_part_dec'", TextView.class);
    target.quest_section_part_ed = Utils.findRequiredViewAsType(source, R.id.quest_section_part_ed, "field 'quest_section_part_ed'", EditText.class);
    target.fragment_section_train_quest_section_part = Utils.findRequiredViewAsType(source, R.id.fragment_section_train_quest_section_part, "field 'fragment_section_train_quest_section_part'", RelativeLayout.class);
    target.mRootRl = Utils.findRequiredViewAsType(source, R.id.root_rela, "field 'mRootRl'", RelativeLayout.class);
    target.padding_rela = Utils.findRequiredViewAsType(source, R.id.padding_rela, "field 'padding_rela'", RelativeLayout.class);
    target.quest_section_twopart_lin = Utils.findRequiredViewAsType(source, R.id.quest_section_twopart_lin, "field 'quest_section_twopart_lin'", LinearLayout.class);
    target.quest_section_twopart_answer = Utils.findRequiredViewAsType(source, R.id.quest_section_twopart_answer, "field 'quest_section_twopart_answer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionTrainQueststepTwoFragment target = this.target;
    // unbind may run once per binding; a second call throws because the target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.quest_section_part_tip = null;
    target.quest_section_part_dec = null;
    target.quest_section_part_ed = null;
    target.fragment_section_train_quest_section_part = null;
    target.mRootRl = null;
    target.padding_rela = null;
    target.quest_section_twopart_lin = null;
    target.quest_section_twopart_answer = null;
  }
}
