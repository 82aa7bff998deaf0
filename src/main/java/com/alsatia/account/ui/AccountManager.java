package com.alsatia.account.ui;

import android.app.Activity;

/**
 * Tells the screen that opened the account screens that a login or register has finished. The
 * listener (GuideActivity) is told once and then forgotten.
 */
public class AccountManager {

    private static AccountManager instance;
    private AccountListener listener;

    private AccountManager() {
    }

    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the finished login on to the listener. Returns false when there is none, or when it
     * is an activity that has already gone; the caller then opens the main screen itself.
     */
    public boolean goToMain() {
        AccountListener target = listener;
        listener = null;
        if (target == null) {
            return false;
        }
        if (target instanceof Activity && ((Activity) target).isFinishing()) {
            return false;
        }
        target.goToMain();
        return true;
    }

    public interface AccountListener {
        void goToMain();
    }
}
