/*
 * Connects HomeFragment's card list and root layout from the inflated view and clears them on
 * unbind. The root layout is the parent the fragment attaches its empty layout to, and a missing
 * or wrongly typed view makes the constructor throw. Calling unbind a second time throws.
 */
package com.alsatia.ncee.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.alsatia.ncee.R;
import butterknife.internal.Utils;


public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_home_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mRootRL = Utils.findRequiredViewAsType(source, R.id.fragment_home_root_rl, "field 'mRootRL'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRootRL = null;
    }
}
