/*
 * Abstract BaseActivity subclass holding one static AppLockManager shared by all its subclasses.
 */
package app.applock;

import app.ui.widget.AppLockManager;
import app.ui.widget.BaseActivity;

public abstract class AppLockCompatActivity extends BaseActivity {
    public static AppLockManager appLock;
}
