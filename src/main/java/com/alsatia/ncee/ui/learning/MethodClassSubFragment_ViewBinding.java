/*
 * Connects MethodClassSubFragment to its layout. The constructor finds the RecyclerView by id and
 * assigns it to mRecyclerView, throwing if the view is missing or of another type. unbind clears
 * that field and the target; a second call throws.
 */
package com.alsatia.ncee.ui.learning;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class MethodClassSubFragment_ViewBinding implements Unbinder {
    private MethodClassSubFragment target;

    @UiThread
    public MethodClassSubFragment_ViewBinding(MethodClassSubFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_test_word_dic_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodClassSubFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
