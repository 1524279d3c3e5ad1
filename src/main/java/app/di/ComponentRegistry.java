/*
 * Holds the process-wide object graph, created lazily from the Application, with suppliers for
 * preferences, configuration, a reference holder, a formatter holder and the lock manager. Each
 * supplier is built from ones created before it, so the constructor's statement order follows the
 * dependencies. Callers reach the graph through getInstance, which holds the class lock so
 * concurrent first calls create only one registry.
 */
package app.di;

import android.app.Application;
import android.content.Context;

import app.calendar.handlers.DelegatingHandler;
import app.dynamite.DefaultFactory;
import app.forms.AdsFactory;
import app.provider.BoundProvider;
import app.ui.widget.AppLockManager;
import app.util.ListJoiner;

import com.google.android.gms.internal.ads.fj1;

public final class ComponentRegistry {
    public static ComponentRegistry instance;
    public final ComponentRegistry registry;
    public final fj1 appContext;
    public final Supplier prefsSupplier;
    public final Supplier configSupplier;
    public final Supplier referenceSupplier;
    public final Supplier formatterSupplier;
    public final ApplicationProvider appProvider;
    public final Supplier lockManagerSupplier;

    public static ComponentRegistry getInstance(Context context) {
        // Holding the class lock makes the null check and the assignment one step, so two threads
        // calling at once cannot each build a registry.
        synchronized (ComponentRegistry.class) {
            if (instance == null) {
                Application application = (Application) context.getApplicationContext();
                // Throws NullPointerException here when the context has no application context,
                // before any construction starts.
                application.getClass();
                instance = new ComponentRegistry(application);
            }
            return instance;
        }
    }

    public ComponentRegistry(Application application) {
        this.registry = this;
        if (application != null) {
            this.appContext = new fj1(application);
            // Kind 0 of FactoryProvider turns the Application into AppPrefs, and prefsSupplier is
            // then shared by several providers below.
            this.prefsSupplier = DoubleCheck.create(new FactoryProvider(appContext, 0));
            this.configSupplier = DoubleCheck.create(AdsFactory.configStoreFactory);
            DelegatingHandler delegatingHandler = new DelegatingHandler(6, this);
            this.referenceSupplier = DoubleCheck.create(new BoundProvider(2, delegatingHandler));
            CalendarStoreProvider calendarStoreProvider = new CalendarStoreProvider(appContext);
            ManagerProvider managerProvider = new ManagerProvider(appContext, calendarStoreProvider, prefsSupplier);
            DefaultFactory defaultFactory = ListJoiner.DEFAULT_FACTORY;
            this.formatterSupplier = DoubleCheck.create(new FactoryProvider(defaultFactory, 2));
            this.appProvider = new ApplicationProvider(appContext, prefsSupplier);
            CompositeProvider compositeProvider = new CompositeProvider(formatterSupplier, appProvider, prefsSupplier);
            ControllerProvider controllerProvider = new ControllerProvider(appContext, configSupplier, prefsSupplier, referenceSupplier, managerProvider, compositeProvider, formatterSupplier);
            // This supplier depends on controllerProvider, so it has to be built last.
            this.lockManagerSupplier = DoubleCheck.create(new AppLockManager(prefsSupplier, controllerProvider, referenceSupplier, 24, 0));
            return;
        }
        throw new NullPointerException("instance cannot be null");
    }
}
