/*
 * Picks the drawable from a resource pair: when the pair holds a bitmap resource it is converted
 * by the wrapped bitmap transcoder, otherwise the pair's gif resource is returned unchanged.
 */
package transcode;

import gifbitmap.ResourcePair;

import engine.Resource;

public final class GifDrawableTranscoder implements ResourceTranscoder {
    public final ResourceTranscoder transcoder;

    public GifDrawableTranscoder(BitmapDrawableTranscoder resourceTranscoder) {
        this.transcoder = resourceTranscoder;
    }

    @Override // transcode.ResourceTranscoder
    public final Resource transcode(Resource resource) {
        ResourcePair resourcePair = (ResourcePair) resource.get();
        Resource resource2 = resourcePair.bitmapResource;
        // A pair with both set yields the bitmap; with neither set, the result is null.
        return resource2 != null ? this.transcoder.transcode(resource2) : resourcePair.gifResource;
    }

    @Override // transcode.ResourceTranscoder
    public final String getId() {
        return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
