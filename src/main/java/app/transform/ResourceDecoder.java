/*
 * Turns a source object into a Resource, with getId naming the decoder; decode may throw
 * IOException.
 */
package app.transform;

import java.io.IOException;

import app.load.Resource;

public interface ResourceDecoder {

    String getId();

    Resource decode(int id, int width, Object source) throws IOException;
}
