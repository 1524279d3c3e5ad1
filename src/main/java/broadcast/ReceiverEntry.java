package broadcast;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * One registration in LocalBroadcastHub: the same object sits in the receiver's list and in each
 * of its actions' lists, so marking it dead reaches both.
 */
public final class ReceiverEntry {
    public final BroadcastReceiver receiver;
    public final IntentFilter filter;
    public boolean dead;

    public ReceiverEntry(BroadcastReceiver receiver, IntentFilter filter) {
        this.receiver = receiver;
        this.filter = filter;
    }
}
