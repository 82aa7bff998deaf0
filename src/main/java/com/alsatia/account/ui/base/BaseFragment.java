/*
 * Fixes how an account fragment builds its view, so a subclass only names a layout and looks up
 * its views.
 */
package com.alsatia.account.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the account fragments: inflates getLayoutId() and hands the view to initViews(View).
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; the container only supplies layout params.
        View layout = inflater.inflate(getLayoutId(), container, false);
        initViews(layout);
        return layout;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews(View layout);
}
