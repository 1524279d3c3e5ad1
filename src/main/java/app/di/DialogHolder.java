/*
 * Keeps the state of one consent dialog session: the shown Dialog, the consent form, and atomic
 * slots for the web-view timeout listener, an ad and a lifecycle watcher. dismissDialog tears the
 * session down by closing the dialog, clearing the item remover's pending value and detaching the
 * lifecycle watcher from the application.
 */
package app.di;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DialogHolder {
    public final AtomicBoolean started = new AtomicBoolean();
    /**
     * TaskRunnable kind 0 takes a DelegatingListener out of this slot when the web view times out.
     */
    public final AtomicReference webViewTimeoutRef = new AtomicReference();
    public final AtomicReference adRef = new AtomicReference();
    public final AtomicReference lifecycleRef = new AtomicReference();
    public final Application application;
    public final ItemRemoveListener itemRemover;
    public final AppPrefs prefs;
    public final ViewHost host;
    public final Supplier supplier;
    public Dialog dialog;
    public ConsentForm consentForm;

    public DialogHolder(Application application, ItemRemoveListener itemRemoveListener, AppPrefs appPrefs, ViewHost viewHost, Supplier supplier) {
        this.application = application;
        this.itemRemover = itemRemoveListener;
        this.prefs = appPrefs;
        this.host = viewHost;
        this.supplier = supplier;
    }

    public final void dismissDialog() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
            this.dialog = null;
        }
        this.itemRemover.pending = null;
        // getAndSet hands the watcher to one caller only, so a repeated dismiss does not
        // unregister it twice.
        LifecycleWatcher lifecycleWatcher = (LifecycleWatcher) this.lifecycleRef.getAndSet(null);
        if (lifecycleWatcher != null) {
            lifecycleWatcher.owner.application.unregisterActivityLifecycleCallbacks(lifecycleWatcher);
        }
    }
}
