package app.applock;

import androidx.fragment.app.w_2;

import app.ui.widget.AppLockManager;

/**
 * This has its own static appLock. Setting AppLockActivity.appLock does not set this one.
 */
public abstract class AppLockFragmentActivity extends w_2 {
    public static AppLockManager appLock;
}
