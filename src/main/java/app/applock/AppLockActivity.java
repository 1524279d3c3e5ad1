/*
 * Abstract Activity base that ties every subclass into app locking and into a local broadcast hub.
 * onCreate adds the per-instance receiver token to the hub's two maps, one keyed by receiver and
 * one by action. onDestroy takes it out of both under the same lock. onPause and onResume consult
 * the shared static AppLockManager: resume may start the lock screen as a new task, and either
 * callback may call lockApp. When appLock is null, or the manager ignores this activity, both
 * callbacks only call super.
 */
package app.applock;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import app.ui.widget.ActivityLockToken;
import app.ui.widget.AppLockManager;
import app.support.PinCodeActivity;

import broadcast.LocalBroadcastHub;
import broadcast.ReceiverEntry;

import java.util.ArrayList;

public abstract class AppLockActivity extends Activity {
    /**
     * Static, so one manager serves every subclass instance. Nothing in this class assigns it, and
     * while it is null the lock checks are skipped.
     */
    public static AppLockManager appLock;
    /**
     * Created once per activity instance. onCreate and onDestroy both use this same object as the
     * map key, so registration and removal find the same entries.
     */
    public final ActivityLockToken receiver = new ActivityLockToken(4, this);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The filter holds only PinCodeActivity.BROADCAST_ACTION, so the action loop below runs
        // once and adds one entry to that action's list.
        IntentFilter filter = new IntentFilter(PinCodeActivity.BROADCAST_ACTION);
        LocalBroadcastHub hub = LocalBroadcastHub.getInstance(this);
        ActivityLockToken receiver = this.receiver;
        // Register the receiver under itself and under every action of the filter
        synchronized (hub.receivers) {
            ReceiverEntry entry = new ReceiverEntry(receiver, filter);
            ArrayList entries = (ArrayList) hub.receivers.get(receiver);
            // A receiver already in the map gets the new entry appended to its existing list
            // rather than replacing it.
            if (entries == null) {
                entries = new ArrayList<>(1);
                hub.receivers.put(receiver, entries);
            }
            entries.add(entry);
            for (int i = 0; i < filter.countActions(); i++) {
                String action = filter.getAction(i);
                ArrayList actionEntries = (ArrayList) hub.actions.get(action);
                if (actionEntries == null) {
                    actionEntries = new ArrayList<>(1);
                    hub.actions.put(action, actionEntries);
                }
                actionEntries.add(entry);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastHub hub = LocalBroadcastHub.getInstance(this);
        ActivityLockToken receiver = this.receiver;
        // Unregister the receiver and drop its entries from every action it listened to
        synchronized (hub.receivers) {
            // Removing the key first means a second pass over the same receiver finds null and
            // does nothing.
            ArrayList entries = (ArrayList) hub.receivers.remove(receiver);
            if (entries != null) {
                for (int i = entries.size() - 1; i >= 0; i--) {
                    ReceiverEntry entry = (ReceiverEntry) entries.get(i);
                    entry.dead = true;
                    for (int j = 0; j < entry.filter.countActions(); j++) {
                        String action = entry.filter.getAction(j);
                        ArrayList actionEntries = (ArrayList) hub.actions.get(action);
                        if (actionEntries != null) {
                            // The loop walks backwards so remove(k) never shifts an index still to
                            // be visited.
                            for (int k = actionEntries.size() - 1; k >= 0; k--) {
                                ReceiverEntry other = (ReceiverEntry) actionEntries.get(k);
                                if (other.receiver == receiver) {
                                    other.dead = true;
                                    actionEntries.remove(k);
                                }
                            }
                            // Empty action lists are dropped so hub.actions keeps no key without
                            // entries.
                            if (actionEntries.size() <= 0) {
                                hub.actions.remove(action);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPause() {
        AppLockManager appLockManager = appLock;
        if (appLockManager != null && !appLockManager.isIgnoredActivity(this)) {
            Log.d("AppLockImpl", "onActivityPaused " + getClass().getName());
            // lockApp runs when the background-timeout preference is true or no lock is due, and
            // never for a PinCodeActivity. For example, preference false and shouldShowLock true
            // skips it. The cast needs preferences to hold a SharedPreferences.
            if ((((SharedPreferences) appLockManager.preferences).getBoolean("ONLY_BACKGROUND_TIMEOUT_PREFERENCE_KEY", false) || !appLockManager.shouldShowLock(this)) && !(this instanceof PinCodeActivity)) {
                appLockManager.lockApp();
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        AppLockManager appLockManager = appLock;
        if (appLockManager != null && !appLockManager.isIgnoredActivity(this)) {
            Log.d("AppLockImpl", "onActivityResumed " + getClass().getName());
            if (appLockManager.shouldShowLock(this)) {
                Log.d("AppLockImpl", "mActivityClass.getClass() " + ((Class) appLockManager.lockActivityClass));
                Intent intent = new Intent(getApplicationContext(), (Class) appLockManager.lockActivityClass);
                intent.putExtra("type", 4);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes
                // through the Application context, not through an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
            // shouldShowLock is asked again here. When it returns false and this is not a
            // PinCodeActivity, lockApp runs, so a resume with no lock due still calls lockApp.
            if (!appLockManager.shouldShowLock(this) && !(this instanceof PinCodeActivity)) {
                appLockManager.lockApp();
            }
        }
        super.onResume();
    }
}
