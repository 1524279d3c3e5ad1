/*
 * Constructs a new AppLockManager on each get from the Application, an object from
 * CalendarStoreProvider and the shared AppPrefs. ControllerProvider calls it directly, so each
 * coordinator gets its own manager.
 */
package app.di;

import android.app.Application;

import app.ui.widget.AppLockManager;

import com.google.android.gms.internal.ads.fj1;

public final class ManagerProvider implements Factory {
    public final Supplier applicationSupplier;
    public final Supplier storeProvider;
    public final Supplier prefsSupplier;

    public ManagerProvider(fj1 appContext, CalendarStoreProvider calendarStoreProvider, Supplier supplier) {
        this.applicationSupplier = appContext;
        this.storeProvider = calendarStoreProvider;
        this.prefsSupplier = supplier;
    }

    @Override
    public final AppLockManager get() {
        Application application = (Application) this.applicationSupplier.get();
        AppLockManager appLockManager = new AppLockManager(application, ((CalendarStoreProvider) this.storeProvider).get(), (AppPrefs) this.prefsSupplier.get(), 25, 0);
        return appLockManager;
    }
}
