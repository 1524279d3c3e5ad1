/*
 * Pairs a supplier with an atomic pending slot; TaskRunnable kind 2 loads the consent form only
 * while that slot is non-null.
 */
package app.di;

import java.util.concurrent.atomic.AtomicReference;

public final class ReferenceHolder {
    public final Supplier delegate;
    public final AtomicReference pendingRef = new AtomicReference();

    public ReferenceHolder(Supplier supplier) {
        this.delegate = supplier;
    }
}
