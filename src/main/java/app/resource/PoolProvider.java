/*
 * Implements PoolSource by returning fixed objects: one ActionCallback shared by every instance,
 * two created per instance, and a factory read from a static field.
 */
package app.resource;

import app.transform.ResourceDecoder;

import app.transform.ResourceEncoder;

import app.transform.ResourceFactory;

import app.callback.ActionCallback;

import app.provider.PoolSource;

public final class PoolProvider implements PoolSource {

    /**
     * Static, so every PoolProvider returns this same object from defaultPool().
     */
    public static final ActionCallback defaultPool = new ActionCallback(null);
    public final ActionCallback primaryPool = new ActionCallback(19);
    /**
     * The accessors below return these same field objects on every call and allocate nothing.
     */
    public final ActionCallback secondaryPool = new ActionCallback(18);

    @Override
    public final ResourceDecoder primaryPool() {
        return this.primaryPool;
    }

    @Override
    public final ResourceEncoder secondaryPool() {
        return this.secondaryPool;
    }

    @Override
    public final ResourceFactory factory() {
        return com.google.android.gms.internal.ads.e_2.G;
    }

    @Override
    public final ResourceDecoder defaultPool() {
        return defaultPool;
    }

}
