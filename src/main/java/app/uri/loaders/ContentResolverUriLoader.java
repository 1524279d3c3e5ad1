package app.uri.loaders;

import android.content.Context;

import app.model.ModelLoader;
import app.model.UriModelLoader;

public final class ContentResolverUriLoader extends UriModelLoader {
    /**
     * Hands the context and the delegate loader to the base, with 0.
     */
    protected ContentResolverUriLoader(Context context, ModelLoader loader) {
        super(context, loader, 0);
    }
}
