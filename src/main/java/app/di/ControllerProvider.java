/*
 * Assembles a CalendarCoordinator from the Application, the configuration store, the shared
 * AppDefaults handler and formatter, preferences, the reference holder, two lock managers and the
 * formatter holder. Each get call pulls every dependency again. The manager and composite
 * providers construct new AppLockManager objects on every call, so no two coordinators share those
 * two managers.
 */
package app.di;

import android.app.Application;
import android.os.Handler;

import app.coordinator.CalendarCoordinator;
import app.dynamite.Preconditions;
import app.ui.widget.AppLockManager;

import com.google.android.gms.internal.ads.fj1;

public final class ControllerProvider implements Factory {
    public final Supplier appContextSupplier;
    public final Supplier configSupplier;
    public final Supplier prefsSupplier;
    public final Supplier referenceSupplier;
    public final Supplier managerProvider;
    public final Supplier compositeProvider;
    public final Supplier formatterSupplier;

    /**
     * The manager and composite parameters have concrete types, so the casts back to
     * ManagerProvider and CompositeProvider in get always hold.
     */
    public ControllerProvider(fj1 appContext, Supplier supplier, Supplier supplier2, Supplier supplier3, ManagerProvider managerProvider, CompositeProvider compositeProvider, Supplier supplier4) {
        this.appContextSupplier = appContext;
        this.configSupplier = supplier;
        this.prefsSupplier = supplier2;
        this.referenceSupplier = supplier3;
        this.managerProvider = managerProvider;
        this.compositeProvider = compositeProvider;
        this.formatterSupplier = supplier4;
    }

    @Override
    public final CalendarCoordinator get() {
        Application application = (Application) this.appContextSupplier.get();
        ConfigStore configStore = (ConfigStore) this.configSupplier.get();
        Handler handler = AppDefaults.handler;
        // Both shared defaults are checked before the later suppliers run, so a missing default
        // fails before preferences, references and managers are created.
        Preconditions.checkNotNull(handler);
        Formatter formatter = AppDefaults.formatter;
        Preconditions.checkNotNull(formatter);
        AppPrefs appPrefs = (AppPrefs) this.prefsSupplier.get();
        ReferenceHolder referenceHolder = (ReferenceHolder) this.referenceSupplier.get();
        AppLockManager appLockManager = ((ManagerProvider) this.managerProvider).get();
        AppLockManager appLockManager2 = ((CompositeProvider) this.compositeProvider).get();
        FormatterHolder formatterHolder = (FormatterHolder) this.formatterSupplier.get();
        return new CalendarCoordinator(application, configStore, handler, formatter, appPrefs, referenceHolder, appLockManager, appLockManager2, formatterHolder);
    }
}
