package com.alsatia.ncee.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.EmptyLayout;

import butterknife.ButterKnife;
import unnamed.AnalyticsUtil;
import unnamed.LogUtil;
import unnamed.TimeTracker;
import unnamed.ToastDialog;
import unnamed.ToastUtil;
import unnamed.UserAvatarHelper;

/**
 * Base of the app's fragments: inflates getLayoutRes2() (or getLayoutRes()), binds the views and
 * calls initView(View). The bound fields outlive the view, as hosts reach a replaced fragment's views
 * before its view is made again. Holds the per-question timer and the page timing keyed by pageName.
 */
public abstract class BaseFragment extends Fragment {

    /** Server code for a question that was already answered. */
    private static final int CODE_ALREADY_ANSWERED = 11008;

    /** Name of this page for page timing; also the key of its timer. */
    public String pageName;
    /** Per-question timer. */
    protected TimeTracker dataManager;
    protected Context context;

    private EmptyLayout emptyLayout;
    private ToastDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes2(), container, false);
        ButterKnife.bind(this, view);
        if (dataManager == null) {
            initDataManager(getContext());
        }
        initView(view);
        return view;
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected int getLayoutRes2() {
        return getLayoutRes();
    }

    protected void initView(View view) {
    }

    /**
     * Called when the server says the question was already answered.
     */
    public void onAlreadyAnswered() {
    }

    /**
     * Called for a server answer whose code is not handled otherwise.
     */
    public void onServerError() {
        hideLoading();
    }

    /**
     * Handles a response whose code is not 0.
     */
    public void handleErrorCode(int code, String message) {
        hideLoading();
        if (code == CODE_ALREADY_ANSWERED) {
            onAlreadyAnswered();
        } else {
            reportError(code + ": " + message);
            if (getContext() != null) {
                ToastUtil.showToast(getContext(), message);
            }
            onServerError();
        }
    }

    public void reportError(String error) {
        LogUtil.error(getClass().getSimpleName(), error);
    }

    // ---------------------------------------------------------------- timing

    private void initDataManager(Context context) {
        String userId = UserAvatarHelper.getInstance().getUserId(context);
        // The timer keeps records per user, so it is only set up once somebody is logged in.
        if (!TextUtils.isEmpty(userId)) {
            dataManager = TimeTracker.getInstance(context, userId);
        }
    }

    /**
     * Sets up the timer and starts timing this page.
     */
    public void setupDataManager(Context context) {
        startPageTracking(context);
    }

    public void startPageTracking(Context context) {
        if (dataManager == null) {
            initDataManager(context);
        }
        if (dataManager != null) {
            dataManager.startTimer(pageName);
        }
        AnalyticsUtil.trackPageStart(pageName);
    }

    public void stopPageTracking() {
        if (dataManager != null) {
            dataManager.stopTimer(pageName);
        }
        AnalyticsUtil.trackPageEnd(pageName);
    }

    /**
     * Seconds spent on this page.
     */
    public long getPageDuration() {
        return dataManager == null ? 0 : dataManager.getElapsedSeconds(pageName);
    }

    // ---------------------------------------------------------------- empty layout

    /**
     * Adds the empty layout on top of the given container.
     */
    public void attachEmptyLayout(ViewGroup container) {
        emptyLayout = BaseActivity.newEmptyLayout(emptyLayout, container);
    }

    public void setEmptyLayoutListener3(EmptyLayout.NetworkRetryListener listener) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyLayoutListener(listener);
        }
    }

    /**
     * The buy button of the empty layout opens the home page, where the services are offered.
     */
    public void setBuyNavigation(Context context) {
        BaseActivity.setBuyNavigation(emptyLayout, context);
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

    public void showNetworkError() {
        // A fragment that has left its activity has no strings to show.
        if (emptyLayout != null && getContext() != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmptyWithNetworkButton(R.drawable.emptystate_network_icon,
                    getString(R.string.non_network), getString(R.string.click_try_angin));
        }
    }

    public void showEmptyContent() {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmpty(R.drawable.emptystate_content_icon, "暂无内容");
        }
    }

    public void showExpiredState() {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmptyWithBuyButton(R.drawable.emptystate_expired_icon,
                    "服务已过期", getString(R.string.to_buy));
        }
    }

    // ---------------------------------------------------------------- loading dialog

    public void showLoadingDialog(String text, Drawable icon) {
        if (loadingDialog == null) {
            loadingDialog = new ToastDialog(getContext());
        }
        loadingDialog.show();
        loadingDialog.setDescription(text);
        loadingDialog.showIcon(icon, true);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.setDismissTarget(loadingDialog);
        }
    }
}
