/*
 * Holds one static adapter shared by all registries and a per-instance map of transcoders with raw
 * key and value types.
 */
package transcode;

import util.CheckListAdapter;

import java.util.HashMap;

public final class TranscoderRegistry {
    public static final CheckListAdapter factory = new CheckListAdapter();
    public final HashMap transcoders = new HashMap();
}
