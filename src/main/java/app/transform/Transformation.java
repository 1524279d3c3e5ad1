/*
 * Maps a Resource to a possibly new Resource at the given sizes; getId identifies the
 * transformation.
 */
package app.transform;

import app.load.Resource;

public interface Transformation {

    Resource transform(Resource resource, int scaleX, int scaleY);

    String getId();
}
