package com.alsatia.ncee.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.EmptyLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import unnamed.AnalyticsUtil;
import unnamed.LogUtil;
import unnamed.ToastUtil;

/**
 * Base of the main screen's tab fragments. A tab whose constructor sets isViewCreated runs
 * initView(View) as soon as its view exists; the others wait until the tab is first shown.
 * The tab's pageName is timed while it is visible.
 */
public abstract class BaseVPFragment extends Fragment {

    /** Name of this tab for page timing. */
    public String pageName;
    /** True: set the view up at once; false: set it up when the tab is first shown. */
    protected boolean isViewCreated;
    protected boolean isUserVisible;
    protected boolean isPageStarted;
    /** Child fragment shown at the moment, for tabs that switch children. */
    protected Fragment currentFragment;

    private View rootView;
    private boolean viewInitialized;
    private boolean pageTracked;
    private Unbinder unbinder;
    private EmptyLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        viewInitialized = false;
        if (isViewCreated || (getUserVisibleHint() && !isHidden())) {
            setUpView();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setUpView();
        }
        if (isResumed()) {
            trackPage(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setUpView();
        }
        if (isResumed()) {
            trackPage(!hidden);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            trackPage(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        trackPage(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void setUpView() {
        if (rootView != null && !viewInitialized) {
            viewInitialized = true;
            initView(rootView);
        }
    }

    private void trackPage(boolean visible) {
        if (visible && !pageTracked) {
            pageTracked = true;
            AnalyticsUtil.trackPageStart(pageName);
        } else if (!visible && pageTracked) {
            pageTracked = false;
            AnalyticsUtil.trackPageEnd(pageName);
        }
    }

    /**
     * Shows the given child fragment in the container.
     */
    public void switchFragment(int contentId, Fragment to) {
        getChildFragmentManager().beginTransaction()
                .replace(contentId, to)
                .commitAllowingStateLoss();
        currentFragment = to;
    }

    protected abstract int getLayoutRes();

    protected abstract void initView(View view);

    // ---------------------------------------------------------------- errors

    public void reportError(String error) {
        LogUtil.error(getClass().getSimpleName(), error);
    }

    public void showError(String error) {
        reportError(error);
    }

    /**
     * Handles a response whose code is not 0.
     */
    public void handleErrorCode(int code, String message) {
        hideLoading();
        reportError(code + ": " + message);
        if (getContext() != null) {
            ToastUtil.showToast(getContext(), message);
        }
    }

    // ---------------------------------------------------------------- empty layout

    /**
     * Adds the empty layout on top of the given container.
     */
    public void attachEmptyLayout(ViewGroup container) {
        emptyLayout = BaseActivity.newEmptyLayout(emptyLayout, container);
    }

    /**
     * Like attachEmptyLayout, but keeps an empty layout that is already in this container.
     */
    public void initEmptyLayout(ViewGroup container) {
        if (emptyLayout == null || emptyLayout.getParent() != container) {
            attachEmptyLayout(container);
        }
    }

    public void setEmptyLayoutListener(EmptyLayout.NetworkRetryListener listener) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyLayoutListener(listener);
        }
    }

    public void setRetryListener(EmptyLayout.NetworkRetryListener listener) {
        setEmptyLayoutListener(listener);
    }

    public void showLoading() {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showLoading();
        }
    }

    public void hideLoading() {
        if (emptyLayout != null) {
            emptyLayout.hideLoading();
        }
    }

    /**
     * Back to the loading state before a new load.
     */
    public void resetState() {
        showLoading();
    }

    /**
     * End of the short delay after a successful load: the content is shown.
     */
    public void onCountdownFinished() {
        hideLoading();
    }

    public void showNetworkError() {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmptyWithNetworkButton(R.drawable.emptystate_network_icon,
                    getString(R.string.non_network), getString(R.string.click_try_angin));
        }
    }

    public void showLoadError() {
        showNetworkError();
    }

    public void showEmptyState() {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmpty(R.drawable.emptystate_content_icon, "暂无内容");
        }
    }
}
