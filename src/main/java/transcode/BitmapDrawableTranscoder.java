/*
 * Turns a decoded bitmap resource into a drawable resource: the bitmap is wrapped in a state
 * object, a drawable is built from it with the given resources, and the bitmap pool is passed
 * along to the new resource.
 */
package transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;

import engine.Resource;

import drawable.BitmapState;
import drawable.WrappedBitmapDrawable;
import drawable.BitmapDrawableResource;

import pool.BitmapPool;

public final class BitmapDrawableTranscoder implements ResourceTranscoder {
    public final BitmapPool bitmapPool;
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources, BitmapPool bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override // transcode.ResourceTranscoder
    public final Resource transcode(Resource resource) {
        Bitmap bitmap = (Bitmap) resource.get();
        // The same bitmap object is handed to BitmapState, and the input resource is not released
        // here.
        return new BitmapDrawableResource(new WrappedBitmapDrawable(this.resources, new BitmapState(bitmap)), this.bitmapPool);
    }

    @Override // transcode.ResourceTranscoder
    public final String getId() {
        // Fixed identifier string for this transcoder.
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
