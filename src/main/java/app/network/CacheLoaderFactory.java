/*
 * Creates loaders that share one LoaderCache. Each build returns a mode-0 CachingFetcher over the
 * same cache instance, so every loader from one factory looks models up in the same cache.
 */
package app.network;

import android.content.Context;

import app.cache.LoaderCache;
import app.loader.FactoryRegistry;
import app.loader.Loader;
import app.loader.LoaderFactory;

@SuppressWarnings("NullableProblems")
public final class CacheLoaderFactory implements LoaderFactory {

    /**
     * Created once per factory and handed to every loader it builds.
     */
    public final LoaderCache cache = new LoaderCache((Object) null);

    @Override
    public final void teardown() {
        // nop
    }

    @Override
    public final Loader build(Context context, FactoryRegistry multiFactory) {
        return new CachingFetcher(0, cache);
    }
}
