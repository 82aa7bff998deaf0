/*
 * Connects the fragment's @BindView fields to the views in its inflated layout. The constructor
 * looks up each id in the source view and assigns it to the matching field, failing if a view is
 * missing or of the wrong type. unbind nulls the same fields so the fragment holds no views after
 * teardown.
 */
package com.alsatia.ncee.ui.measur;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.ConvAudioView;
import com.alsatia.ncee.ui.view.DrawableLineTopCheckBox;
import butterknife.internal.Utils;


public class ListentingTwoMeasureFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields were bound; unbind sets it to null.
     */
    private ListentingTwoMeasureFragment target;

    @UiThread
    public ListentingTwoMeasureFragment_ViewBinding(ListentingTwoMeasureFragment target, View source) {
        this.target = target;

        // Each lookup names the field, so a missing or mistyped view fails with a message pointing
        // at that field.
        target.measureLisQuesttip = Utils.findRequiredViewAsType(source, R.id.measure_lis_questtip, "field 'measureLisQuesttip'", TextView.class);
        target.measureLisQuesttext = Utils.findRequiredViewAsType(source, R.id.measure_lis_questtext, "field 'measureLisQuesttext'", TextView.class);
        target.measureLisA = Utils.findRequiredViewAsType(source, R.id.measure_lis_a, "field 'measureLisA'", DrawableLineTopCheckBox.class);
        target.measureLisB = Utils.findRequiredViewAsType(source, R.id.measure_lis_b, "field 'measureLisB'", DrawableLineTopCheckBox.class);
        target.measureLisC = Utils.findRequiredViewAsType(source, R.id.measure_lis_c, "field 'measureLisC'", DrawableLineTopCheckBox.class);
        target.measureLisD = Utils.findRequiredViewAsType(source, R.id.measure_lis_d, "field 'measureLisD'", TextView.class);
        target.measureLisN = Utils.findRequiredViewAsType(source, R.id.measure_lis_n, "field 'measureLisN'", TextView.class);
        target.mListent2Questidx = Utils.findRequiredViewAsType(source, R.id.fragment_listent2_questidx, "field 'mListent2Questidx'", TextView.class);
        target.mFrameAudioConv = Utils.findRequiredViewAsType(source, R.id.frame_audio_conv, "field 'mFrameAudioConv'", ConvAudioView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListentingTwoMeasureFragment target = this.target;
        // A second unbind fails, because the first one cleared the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the target before the fields, so the check above trips on any later call.
        this.target = null;

        target.measureLisQuesttip = null;
        target.measureLisQuesttext = null;
        target.measureLisA = null;
        target.measureLisB = null;
        target.measureLisC = null;
        target.measureLisD = null;
        target.measureLisN = null;
        target.mListent2Questidx = null;
        target.mFrameAudioConv = null;
    }
}
