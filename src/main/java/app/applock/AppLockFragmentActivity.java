/*
 * Abstract FragmentActivity subclass holding one static AppLockManager shared by all its
 * subclasses.
 */
package app.applock;

import androidx.fragment.app.FragmentActivity;

import app.ui.widget.AppLockManager;

public abstract class AppLockFragmentActivity extends FragmentActivity {
    public static AppLockManager appLock;
}
