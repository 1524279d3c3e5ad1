/*
 * Passes its delegate to the base with 0; factory kinds 0 and 5 build it.
 */
package app.uri.loaders;

import app.model.BaseModelLoader;
import app.model.ModelLoader;

public final class UriStreamLoader extends BaseModelLoader {
    public UriStreamLoader(ModelLoader loader) {
        super(loader, 0);
    }
}
