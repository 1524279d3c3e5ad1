/*
 * Passes its delegate to the base with 1; factory kinds 2 and 7 build it.
 */
package app.uri.loaders;

import app.model.BaseModelLoader;
import app.model.ModelLoader;

public final class UriDelegateLoader extends BaseModelLoader {
    public UriDelegateLoader(ModelLoader loader) {
        super(loader, 1);
    }
}
