/*
 * Presents either a File or a ResourcePair as a Resource; the constructor used sets mode to 0 or
 * 1, and recycle, get and getSize each branch on that mode.
 */
package app.resource;

import java.io.File;

import app.wrapper.ResourcePair;

import app.engine.Resource;

public final class ResourceHolder implements Resource {

    public final Object resource;
    // 0 wraps a file, any other value wraps a resource pair
    public final int mode;

    public ResourceHolder(ResourcePair pair) {
        this.mode = 1;
        this.resource = pair;
    }

    public ResourceHolder(File file) {
        this.mode = 0;
        // Only the file form rejects null; the pair constructor stores its argument without a
        // check.
        if (file == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.resource = file;
    }

    @Override
    public final void recycle() {
        switch (this.mode) {
            case 0:
                // A file holds nothing to release, so recycling it does nothing.
                return;
            default:
                ResourcePair pair = (ResourcePair) this.resource;
                Resource resource2 = pair.first;
                if (resource2 != null) {
                    resource2.recycle();
                }
                Resource resource3 = pair.second;
                if (resource3 != null) {
                    resource3.recycle();
                }
                return;
        }
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                return this.resource;
            default:
                return (ResourcePair) this.resource;
        }
    }

    @Override
    public final int getSize() {
        switch (this.mode) {
            case 0:
                return 1;
            default:
                ResourcePair pair = (ResourcePair) this.resource;
                Resource resource2 = pair.first;
                // Uses the first resource's size when it is present and otherwise the second's, so
                // second must be non-null whenever first is null. For example, first null and
                // second of size 4096 gives 4096.
                return resource2 != null ? resource2.getSize() : pair.second.getSize();
        }
    }
}
