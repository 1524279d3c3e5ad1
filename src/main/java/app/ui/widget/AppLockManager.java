package app.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The PIN lock state, kept in the app's default SharedPreferences: the PIN, the time the app was
 * last left unlocked, and the timeout and logo that CalendarApplication stores. One shared
 * instance is installed by ConsentController.initialize.
 */
public class AppLockManager {
    public static AppLockManager sharedInstance;

    public final Class<?> lockActivityClass;
    public final SharedPreferences preferences;

    public AppLockManager(Context context, Class<?> lockActivityClass) {
        this.lockActivityClass = lockActivityClass;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * True while a PIN is set, that is while the lock is enabled.
     */
    public boolean isActive() {
        return preferences.contains("PASSWORD_PREFERENCE_KEY");
    }

    /**
     * Stores the PIN, or removes it (disabling the lock) when pin is null.
     */
    public void setPasscode(String pin) {
        SharedPreferences.Editor editor = preferences.edit();
        if (pin == null) {
            editor.remove("PASSWORD_PREFERENCE_KEY");
        } else {
            editor.putString("PASSWORD_PREFERENCE_KEY", pin);
        }
        editor.apply();
    }

    public boolean checkPasscode(String pin) {
        return pin.equals(preferences.getString("PASSWORD_PREFERENCE_KEY", null));
    }

    /**
     * The lock screen itself is never locked.
     */
    public boolean isIgnoredActivity(Activity activity) {
        return activity.getClass() == lockActivityClass;
    }

    /**
     * True when the lock is enabled and the timeout has passed since lockApp last ran.
     */
    public boolean shouldShowLock(Activity activity) {
        if (!isActive() || isIgnoredActivity(activity)) {
            return false;
        }
        long lastActive = preferences.getLong("LAST_ACTIVE_MILLIS_PREFERENCE_KEY", 0);
        long timeout = preferences.getLong("TIMEOUT_MILLIS_PREFERENCE_KEY", 0);
        return System.currentTimeMillis() - lastActive > timeout;
    }

    /**
     * Records now as the last time the app was in use unlocked; the timeout counts from here.
     */
    public void lockApp() {
        preferences.edit().putLong("LAST_ACTIVE_MILLIS_PREFERENCE_KEY", System.currentTimeMillis()).apply();
    }
}
