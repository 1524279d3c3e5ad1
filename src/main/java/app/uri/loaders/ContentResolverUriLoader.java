package app.uri.loaders;

import android.content.Context;

import app.model.ModelLoader;
import app.model.UriModelLoader;

public final class ContentResolverUriLoader extends UriModelLoader {
    /**
     * Both arguments are dropped; the base always receives null, null and 0.
     */
    protected ContentResolverUriLoader(Context context, ModelLoader loader) {
        super(null, null, 0);
    }
}
