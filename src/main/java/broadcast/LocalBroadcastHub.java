package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An in-process broadcast hub. Callers register under the lock of receivers: receivers maps each
 * receiver to its entries, actions maps each action to the entries that listen for it.
 */
public final class LocalBroadcastHub {
    private static LocalBroadcastHub instance;

    public final HashMap<BroadcastReceiver, ArrayList<ReceiverEntry>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverEntry>> actions = new HashMap<>();
    private final Context appContext;

    private LocalBroadcastHub(Context context) {
        this.appContext = context;
    }

    public static synchronized LocalBroadcastHub getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcastHub(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Delivers the intent at once, on the calling thread, to every live entry whose filter matches.
     * Returns false when nobody listens for its action.
     */
    public boolean sendBroadcast(Intent intent) {
        ArrayList<ReceiverEntry> targets = new ArrayList<>();
        synchronized (receivers) {
            ArrayList<ReceiverEntry> entries = actions.get(intent.getAction());
            if (entries == null) {
                return false;
            }
            for (ReceiverEntry entry : entries) {
                if (!entry.dead && entry.filter.match(appContext.getContentResolver(), intent, false, "LocalBroadcastHub") >= 0) {
                    targets.add(entry);
                }
            }
        }
        for (ReceiverEntry entry : targets) {
            entry.receiver.onReceive(appContext, intent);
        }
        return !targets.isEmpty();
    }
}
