/*
 * Builds one model loader for each factory kind. Kinds 0 to 3 use a delegate that yields
 * ParcelFileDescriptor, and kinds 5 to 8 build the same four loader types over an InputStream
 * delegate, in the same order: stream, content resolver, delegate and asset loader. Kind 4 builds
 * a CachingFetcher with no delegate, and any other kind, including negative ones, builds a
 * CachingFetcher over a Model-to-InputStream loader.
 */
package app.uri.loaders;

import android.content.Context;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.InputStream;

import app.network.CachingFetcher;
import app.model.Model;
import app.model.ModelLoader;
import app.model.ModelLoaderFactory;
import app.model.ModelLoaderRegistry;

public final class UriLoaderFactory implements ModelLoaderFactory {
    public final int kind;

    public UriLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader build(Context application, ModelLoaderRegistry registry) {
        return switch (this.kind) {
            case 0 -> new UriStreamLoader(registry.buildLoader(Uri.class, ParcelFileDescriptor.class));
            case 1 -> new ContentResolverUriLoader(application, registry.buildLoader(Uri.class, ParcelFileDescriptor.class));
            case 2 -> new UriDelegateLoader(registry.buildLoader(Uri.class, ParcelFileDescriptor.class));
            case 3 -> new AssetUriLoader(application, registry.buildLoader(Model.class, ParcelFileDescriptor.class), 0);
            case 4 -> new CachingFetcher();
            case 5 -> new UriStreamLoader(registry.buildLoader(Uri.class, InputStream.class));
            case 6 -> new ContentResolverUriLoader(application, registry.buildLoader(Uri.class, InputStream.class));
            case 7 -> new UriDelegateLoader(registry.buildLoader(Uri.class, InputStream.class));
            case 8 -> new AssetUriLoader(application, registry.buildLoader(Model.class, InputStream.class), 1);
            default -> new CachingFetcher(registry.buildLoader(Model.class, InputStream.class));
        };
    }

    /**
     * The factory holds nothing, so there is nothing to release.
     */
    @Override
    public void teardown() {
    }
}
