/*
 * Contract for converting one resource into another, identified by a string.
 */
package transcode;

import engine.Resource;

public interface ResourceTranscoder {
    Resource transcode(Resource resource);

    String getId();
}
