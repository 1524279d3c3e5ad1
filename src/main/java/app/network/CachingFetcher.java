/*
 * Builds a Fetcher for a model in one of three modes chosen at construction. Mode 0 looks the
 * UrlModel up in a LoaderCache through a pooled CacheKey and fetches with the cached instance if
 * there is one. Mode 1 wraps raw bytes together with the source string. Any other mode turns a URL
 * into a UrlModel and hands it to another Loader.
 */
package app.network;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.ads.nu0;

import app.cache.LoaderCache;
import app.fetch.Fetcher;
import app.fetch.UrlFetcher;
import app.loader.CacheKey;
import app.loader.Loader;
import app.loader.UrlModel;
import app.ui.widget.TaggedHolder;

import java.net.URL;
import java.util.ArrayDeque;
import java.util.LinkedHashMap;

@SuppressWarnings("unused")
public final class CachingFetcher implements Loader {

    public final Object source;
    /**
     * 0 means cache lookup, 1 means bytes and anything else means delegation; source's type must
     * match the mode, or the casts in buildFetcher throw.
     */
    public int mode;

    /**
     * No-arg form: mode 1 with an empty string as source.
     */
    public CachingFetcher() {
        this(1, "");
    }

    /**
     * Mode 2 form: source is the Loader that URL requests are delegated to.
     */
    public CachingFetcher(Loader loader) {
        mode = 2;
        source = loader;
    }

    public CachingFetcher(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @NonNull
    @Override
    public Fetcher buildFetcher(int width, int height, @NonNull final Object m) {
        switch (mode) {
            case 0:
                UrlModel model = (UrlModel) m;
                LoaderCache cache = (LoaderCache) source;
                //noinspection ConstantConditions
                if (cache != null) {
                    // Keys are borrowed from a shared pool to avoid allocating one per lookup;
                    // when the pool is empty, poll returns null and a new key is made.
                    final ArrayDeque keyPool = CacheKey.pool;
                    CacheKey key = (CacheKey) keyPool.poll();
                    if (key == null) {
                        key = new CacheKey();
                    }
                    key.model = model;
                    // Width and height are set to 0 whatever size is requested, so one cache entry
                    // serves every size of the same model.
                    key.width = 0;
                    key.height = 0;
                    nu0 lruCache = (nu0) cache.lruCache;
                    Object cachedEntry = ((LinkedHashMap) lruCache.d).get(key);
                    // The lookup key goes back to the pool at once; the key passed to the cache on
                    // a miss is not offered back here.
                    keyPool.offer(key);
                    UrlModel cached = (UrlModel) cachedEntry;
                    if (cached == null) {
                        // Not cached yet: store the model under a fresh key
                        CacheKey tempKey = (CacheKey) keyPool.poll();
                        if (tempKey == null) {
                            tempKey = new CacheKey();
                        }
                        tempKey.model = model;
                        tempKey.width = 0;
                        tempKey.height = 0;
                        lruCache.c(tempKey, model);
                    } else {
                        // A hit swaps in the cached instance, so later fetches of an equal model
                        // share one UrlModel object.
                        model = cached;
                    }
                }
                return new UrlFetcher(model);

            case 1:
                byte[] bytes = (byte[]) m;
                String clientKey = (String) source;
                return new TaggedHolder(bytes, 18, clientKey);

            default:
                URL url = (URL) m;
                // Width and height pass through unchanged to the delegate loader.
                return ((Loader) source).buildFetcher(width, height, new UrlModel(url));
        }
    }
}
