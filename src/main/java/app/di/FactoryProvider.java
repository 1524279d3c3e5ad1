/*
 * Produces one of three objects chosen by kind: AppPrefs for 0 or ItemRemoveListener for 1, each
 * built from the Application the source yields, and otherwise a FormatterHolder around the shared
 * formatter. Every call builds a new object.
 */
package app.di;

import android.app.Application;

import app.dynamite.Preconditions;

public final class FactoryProvider implements Factory {
    public final int kind;
    public final Supplier source;

    public FactoryProvider(Factory factory, int kind) {
        this.kind = kind;
        this.source = factory;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Supplier supplier = this.source;
        switch (kind) {
            case 0:
                Application application = (Application) supplier.get();
                return new AppPrefs(application);
            case 1:
                Application application2 = (Application) supplier.get();
                return new ItemRemoveListener(application2);
            // Any other kind, such as the 2 the registry uses, never calls source.
            default:
                Formatter formatter = AppDefaults.formatter;
                Preconditions.checkNotNull(formatter);
                return new FormatterHolder(formatter);
        }
    }
}
