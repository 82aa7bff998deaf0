package com.alsatia.ncee.ui.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alsatia.ncee.MainActivity;
import com.alsatia.ncee.R;
import com.alsatia.ncee.ui.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import unnamed.LogUtil;
import unnamed.MeasureLoadingDialog;
import unnamed.SureCancelDialog;
import unnamed.TimeTracker;
import unnamed.ToastUtil;
import unnamed.UserAvatarHelper;

/**
 * Base of the app's activities: setContentView(getLayoutId()), view binding, then initViews() and
 * initData(). Loading, empty and error states are shown through an EmptyLayout that a subclass
 * attaches to one of its containers.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /** Server code for a question that was already answered. */
    private static final int CODE_ALREADY_ANSWERED = 11008;
    private static final int PERMISSION_REQUEST_CODE = 100;

    /** Media area of an exercise screen; subclasses assign it in initViews. */
    protected RelativeLayout mediaContainer;
    /** Per-question timer. */
    protected TimeTracker dataManager;

    private EmptyLayout emptyLayout;
    private Fragment currentFragment;
    private String exitMessage = "确定退出当前练习？";
    private MeasureLoadingDialog updateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        String userId = UserAvatarHelper.getInstance().getUserId(this);
        // The timer keeps records per user, so it is only set up once somebody is logged in.
        if (!TextUtils.isEmpty(userId)) {
            dataManager = TimeTracker.getInstance(this, userId);
        }
        initViews();
        initData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * Retry of the empty layout's network button; subclasses that register themselves override it.
     */
    public void onRetryClick() {
    }

    /**
     * Called for a server answer whose code is not handled otherwise.
     */
    public void onServerError() {
        hideLoading();
    }

    /**
     * Called when the server says the question was already answered.
     */
    public void onAlreadyAnswered() {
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
            ToastUtil.showToast(this, message);
            onServerError();
        }
    }

    public void reportError(String error) {
        LogUtil.error(getClass().getSimpleName(), error);
    }

    // ---------------------------------------------------------------- empty layout

    /**
     * Adds the empty layout on top of the given container.
     */
    public void attachEmptyLayout(ViewGroup container) {
        emptyLayout = newEmptyLayout(emptyLayout, container);
    }

    /**
     * A new empty layout on top of the container, the old one taken off its parent; the fragment
     * bases use it too.
     */
    static EmptyLayout newEmptyLayout(EmptyLayout old, ViewGroup container) {
        if (old != null && old.getParent() != null) {
            ((ViewGroup) old.getParent()).removeView(old);
        }
        EmptyLayout emptyLayout = new EmptyLayout(container.getContext());
        container.addView(emptyLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyLayout.hideLoading();
        return emptyLayout;
    }

    public void setEmptyLayoutListener(EmptyLayout.NetworkRetryListener listener) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyLayoutListener(listener);
        }
    }

    public void setEmptyLayoutListener2(EmptyLayout.NetworkRetryListener listener) {
        setEmptyLayoutListener(listener);
    }

    public void setEmptyLayoutCleanListener2(EmptyLayout.CleanListener listener) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyLayoutCleanListener(listener);
        }
    }

    /**
     * The buy button of the empty layout opens the home page, where the services are offered.
     */
    public void setBuyNavigation(Context context) {
        setBuyNavigation(emptyLayout, context);
    }

    /**
     * The buy button of the empty layout opens the home page; the fragment bases use it too.
     */
    static void setBuyNavigation(EmptyLayout emptyLayout, final Context context) {
        if (emptyLayout != null) {
            emptyLayout.setEmptyLayoutBuyListener(new EmptyLayout.BuyListener() {
                @Override
                public void onBuyClick() {
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.putExtra("extra", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    context.startActivity(intent);
                }
            });
        }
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
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmptyWithNetworkButton(R.drawable.emptystate_network_icon,
                    getString(R.string.non_network), getString(R.string.click_try_angin));
        }
    }

    public void showEmptyContent() {
        showEmptyMessage(R.drawable.emptystate_content_icon, "暂无内容");
    }

    public void showEmptyMessage(int resId, String text) {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmpty(resId, text);
        }
    }

    public void showErrorState(int resId, String text, String button) {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmptyWithBuyButton(resId, text, button);
        }
    }

    public void showDetailedEmptyState(int resId, String text, String cleanButton, String buyButton) {
        if (emptyLayout != null) {
            emptyLayout.bringToFront();
            emptyLayout.showEmptyWithTwoButtons(resId, text, cleanButton, buyButton);
        }
    }

    public void showExpiredState() {
        showErrorState(R.drawable.emptystate_expired_icon, "服务已过期",
                getString(R.string.to_buy));
    }

    // ---------------------------------------------------------------- fragments

    public void replaceFragment(int containerId, Fragment fragment) {
        replaceFragment(containerId, fragment, 0, 0);
    }

    /**
     * Shows the fragment in the container at once, as the callers move it right after. The others
     * there are hidden, so one that comes back keeps its views and state; only an earlier instance
     * of the same class, which the new one supersedes, is removed.
     */
    public void replaceFragment(int containerId, Fragment fragment, int enterAnim, int exitAnim) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction().setCustomAnimations(enterAnim, exitAnim);
        for (Fragment other : manager.getFragments()) {
            if (other != fragment && other.getId() == containerId) {
                if (other.getClass() == fragment.getClass()) {
                    transaction.remove(other);
                } else {
                    transaction.hide(other);
                }
            }
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitNowAllowingStateLoss();
        currentFragment = fragment;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    // ---------------------------------------------------------------- exit dialog

    public void setExitMessage(String message) {
        this.exitMessage = message;
    }

    /**
     * Asks before leaving the given activity.
     */
    public void showExitDialog(final Activity activity) {
        final SureCancelDialog dialog = new SureCancelDialog(activity);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setDescription(exitMessage);
        dialog.setCancelText(getString(R.string.cancel_btn));
        dialog.setSureText("退出");
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
    }

    // ---------------------------------------------------------------- loading while a section updates

    /**
     * Shows the full-screen loading dialog used while a section is reloaded.
     */
    public void checkUpdate() {
        if (updateDialog == null) {
            updateDialog = new MeasureLoadingDialog(this);
        }
        updateDialog.showFullScreen();
    }

    /**
     * Closes the loading dialog of checkUpdate once its minimum showing time has passed.
     */
    public void installUpdate() {
        if (updateDialog != null) {
            updateDialog.setParentDialog(updateDialog);
        }
    }

    // ---------------------------------------------------------------- window

    public void setTransparentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public void setContentFitsSystemWindows(boolean fits) {
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fits);
        }
    }

    // ---------------------------------------------------------------- permissions

    /**
     * Asks for the storage access that downloads and upgrades need.
     */
    public void requestAppPermissions() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }
}
