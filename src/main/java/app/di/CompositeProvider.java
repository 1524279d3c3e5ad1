/*
 * Builds a new AppLockManager on each get from three inputs: the formatter holder, the manager
 * made by an ApplicationProvider and the shared AppPrefs.
 */
package app.di;

import app.ui.widget.AppLockManager;

public final class CompositeProvider implements Factory {
    public final Supplier first;
    public final Supplier second;
    public final Supplier third;

    public CompositeProvider(Supplier supplier, ApplicationProvider applicationProvider, Supplier supplier2) {
        this.first = supplier;
        this.second = applicationProvider;
        this.third = supplier2;
    }

    @Override
    public final AppLockManager get() {
        FormatterHolder formatterHolder = (FormatterHolder) this.first.get();
        // Calls ApplicationProvider.get, which itself constructs another AppLockManager.
        AppLockManager appLockManager = (AppLockManager) this.second.get();
        AppPrefs appPrefs = (AppPrefs) this.third.get();
        return new AppLockManager(formatterHolder, appLockManager, appPrefs, 26, 0);
    }
}
