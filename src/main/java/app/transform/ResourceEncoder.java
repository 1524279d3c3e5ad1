/*
 * Writes data to a buffered stream and reports success as a boolean; getId names the encoder.
 */
package app.transform;

import java.io.BufferedOutputStream;

public interface ResourceEncoder {

    boolean encode(Object data, BufferedOutputStream outputStream);

    String getId();
}
