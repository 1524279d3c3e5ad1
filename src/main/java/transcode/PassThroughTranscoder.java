/*
 * Returns its input unchanged; a single shared instance serves every caller because it holds no
 * state.
 */
package transcode;

import engine.Resource;

public final class PassThroughTranscoder implements ResourceTranscoder {
    public static final PassThroughTranscoder instance = new PassThroughTranscoder();

    @Override // transcode.ResourceTranscoder
    public final Resource transcode(Resource resource) {
        return resource;
    }

    @Override // transcode.ResourceTranscoder
    public final String getId() {
        return "";
    }
}
