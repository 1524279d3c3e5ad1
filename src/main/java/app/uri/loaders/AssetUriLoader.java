/*
 * The variant picks both fetchers. Variant 0 pairs an AssetFetcher in mode 0 with a
 * ContentFetcher, and any other variant pairs mode 1 with a ContentStreamFetcher. UriLoaderFactory
 * builds variant 0 for ParcelFileDescriptor data and variant 1 for InputStream data.
 */
package app.uri.loaders;

import android.content.Context;
import android.net.Uri;

import app.data.DataFetcher;
import app.data.fetchers.AssetFetcher;
import app.data.fetchers.ContentFetcher;
import app.data.fetchers.ContentStreamFetcher;
import app.model.ModelLoader;
import app.model.UriModelLoader;

public final class AssetUriLoader extends UriModelLoader {
    public final int variant;

    public AssetUriLoader(Context context, ModelLoader loader, int variant) {
        super(context, loader, 1);
        this.variant = variant;
    }

    @Override
    public AssetFetcher buildAssetFetcher(Context context, String assetPath) {
        return switch (this.variant) {
            // The fetcher receives only the application's AssetManager, not the passed context.
            case 0 -> new AssetFetcher(context.getApplicationContext().getAssets(), assetPath, 0);
            default -> new AssetFetcher(context.getApplicationContext().getAssets(), assetPath, 1);
        };
    }

    @Override
    public DataFetcher buildDataFetcher(Context context, Uri model) {
        return switch (this.variant) {
            case 0 -> new ContentFetcher(context, model);
            default -> new ContentStreamFetcher(context, model);
        };
    }
}
