/*
 * Supplies an AppLockManager built from the Application given by the first supplier, the AppPrefs
 * from the second and the shared AppDefaults formatter. Every get call constructs a new manager.
 */
package app.di;

import android.app.Application;

import app.dynamite.Preconditions;
import app.ui.widget.AppLockManager;

import com.google.android.gms.internal.ads.fj1;

public final class ApplicationProvider implements Factory {
    public final Supplier applicationSupplier;
    public final Supplier prefsSupplier;

    public ApplicationProvider(fj1 appContext, Supplier supplier) {
        this.applicationSupplier = appContext;
        this.prefsSupplier = supplier;
    }

    @Override
    public final AppLockManager get() {
        Application application = (Application) this.applicationSupplier.get();
        AppPrefs appPrefs = (AppPrefs) this.prefsSupplier.get();
        Formatter formatter = AppDefaults.formatter;
        // Fails fast when the shared formatter has not been set, before any manager is built.
        Preconditions.checkNotNull(formatter);
        return new AppLockManager(application, appPrefs, formatter, 22, 0);
    }
}
