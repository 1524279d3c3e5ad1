package app.ui.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The receiver each lockable activity registers with LocalBroadcastHub for
 * PinCodeActivity.BROADCAST_ACTION. The lock screen sends that action when the user backs out of
 * unlocking, and the owner activity then finishes. AppLockActivity creates it with kind 4.
 */
public final class ActivityLockToken extends BroadcastReceiver {
    public final int kind;
    public final Activity owner;

    public ActivityLockToken(int kind, Activity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.finish();
    }
}
