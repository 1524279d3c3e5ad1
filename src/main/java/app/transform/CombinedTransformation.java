/*
 * One class with three behaviors, chosen by mode. Mode 0 applies a list of transformations in
 * order. Mode 1 applies a bitmap transformation to a GIF's first frame and rebuilds the GIF state
 * around it. Mode 2 transforms one side of a ResourcePair. The fields inner and secondary hold
 * different types in each mode and are cast to match in transform and getId. The pool constructor
 * builds a mode 2 instance whose secondary is a mode 1 instance over the same key, so the bitmap
 * side uses the key directly and the GIF side goes through the first-frame path.
 */
package app.transform;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

import app.resource.ResourceHolder;
import app.pair.ResourcePair;
import app.gifdecode.GifFrameProvider;
import app.load.Resource;
import app.pool.BitmapPool;
import app.bitmap.BitmapWithPool;
import app.bitmap.TransformationKey;
import app.gif.GifDisposalMethod;
import app.gif.GifDrawable;
import app.gif.GifDrawableResource;
import app.gif.GifState;

public final class CombinedTransformation implements Transformation {

    /**
     * In mode 0 this is the list of transformations; in modes 1 and 2 it is the key, cast to
     * Transformation wherever it is used.
     */
    public final Object inner;
    /**
     * Mode 0 caches the joined id here (null until the first getId), mode 1 keeps the BitmapPool
     * here, and mode 2 keeps the Transformation for the GIF side.
     */
    public Object secondary;
    public int mode;

    public CombinedTransformation(Transformation[] transformations) {
        mode = 0;
        if (transformations.length < 1) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        // The list wraps the caller's array, and array order is the order in which the
        // transformations are applied.
        this.inner = Arrays.asList(transformations);
    }

    public CombinedTransformation(TransformationKey key, Object secondary, int mode) {
        this.mode = mode;
        this.inner = key;
        this.secondary = secondary;
    }

    public CombinedTransformation(BitmapPool pool, TransformationKey key) {
        this(key, new CombinedTransformation(key, pool, 1), 2);
    }

    @Override
    public Resource transform(Resource resource, int scaleX, int scaleY) {
        switch (mode) {
            case 0:
                Iterator<Transformation> iterator = ((Collection<Transformation>) inner).iterator();

                Resource previous = resource;

                while (iterator.hasNext()) {
                    Transformation transformation = iterator.next();
                    Resource transformationResource = transformation.transform(previous, scaleX, scaleY);
                    // Each intermediate result is recycled once the next step has replaced it, but
                    // never the caller's input or a result the next step returned unchanged.
                    // Example: A gives r1 and B gives r2; when B finishes, r1 differs from both
                    // the input and r2, so r1 is recycled and r2 is returned.
                    if (previous != null && !previous.equals(resource) && !previous.equals(transformationResource)) {
                        previous.recycle();
                    }
                    previous = transformationResource;
                }

                return previous;
            case 1:
                GifDrawable drawable = (GifDrawable) resource.get();
                Bitmap firstFrame = ((GifDrawable) resource.get()).state.firstFrame;
                // The first frame is wrapped together with the pool, so the key transformation
                // gets a bitmap resource to work on.
                Resource bitmapResource = new BitmapWithPool(firstFrame, (BitmapPool) secondary);
                Resource transformed = ((Transformation) inner).transform(bitmapResource, scaleX, scaleY);
                Bitmap transformedBitmap = (Bitmap) transformed.get();
                // If a different bitmap came back, a new GifState is built. It copies the frame
                // provider, data, size, disposal method and pool, but uses the transformed first
                // frame and records inner as the transformation. If the same bitmap came back, the
                // original resource is returned.
                if (!transformedBitmap.equals(firstFrame)) {
                    GifState oldState = drawable.state;
                    GifFrameProvider frameProvider = oldState.frameProvider;
                    byte[] data = oldState.data;
                    Context context = oldState.context;
                    int width = oldState.width;
                    int height = oldState.height;
                    GifDisposalMethod disposalMethod = oldState.disposalMethod;
                    BitmapPool bitmapPool = oldState.pool;
                    GifState newState = new GifState(width, height, context, transformedBitmap, frameProvider, (Transformation) inner, bitmapPool, disposalMethod, data);
                    GifDrawable newDrawable = new GifDrawable(newState);
                    return new GifDrawableResource(newDrawable);
                } else {
                    return resource;
                }
            default:
                // The bitmap side takes precedence: whenever bitmapResource is non-null, only that
                // side is transformed, and the GIF side is passed through even if it is present.
                Resource rightFrameSource = ((ResourcePair) resource.get()).bitmapResource;
                Resource leftFrameSource = ((ResourcePair) resource.get()).gifResource;
                if (rightFrameSource != null && (Transformation) inner != null) {
                    Resource leftFrameResult = ((Transformation) inner).transform(rightFrameSource, scaleX, scaleY);
                    // A new pair is built only when the result differs; otherwise the original
                    // resource is returned with no new allocation.
                    if (!rightFrameSource.equals(leftFrameResult)) {
                        Resource rightFrameResult = ((ResourcePair) resource.get()).gifResource;
                        ResourcePair pair = new ResourcePair(leftFrameResult, rightFrameResult);
                        return new ResourceHolder(pair);
                    }

                    return resource;
                }

                // This is reached only when the bitmap side is null or inner is null; the GIF side
                // is then transformed by secondary.
                if (leftFrameSource != null && (Transformation) secondary != null) {
                    Resource rightFrameResult = ((Transformation) secondary).transform(leftFrameSource, scaleX, scaleY);
                    if (!leftFrameSource.equals(rightFrameResult)) {
                        Resource leftFrameResult = ((ResourcePair) resource.get()).bitmapResource;
                        ResourcePair pair = new ResourcePair(leftFrameResult, rightFrameResult);
                        return new ResourceHolder(pair);
                    }
                }

                return resource;
        }
    }

    @Override
    public String getId() {
        switch (mode) {
            case 0:
                // In mode 0 the id is the child ids joined in order, built once and cached in
                // secondary. Modes 1 and 2 return the key's id, so the outer and inner instances
                // built by the pool constructor share one id.
                if (((String) secondary) == null) {
                    StringBuilder sb = new StringBuilder();
                    Collection<Transformation> transformations = (Collection<Transformation>) inner;
                    for (Transformation transformation : transformations) {
                        sb.append(transformation.getId());
                    }
                    secondary = sb.toString();
                }
                return (String) secondary;
            case 1:
                return ((Transformation) inner).getId();
            default:
                return ((Transformation) inner).getId();
        }
    }
}
