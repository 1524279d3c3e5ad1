/*
 * Decodes a File by opening it as a stream and passing that stream, with the requested width and
 * height, to the wrapped decoder, then closing the stream.
 */
package app.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import app.support.ConsentController;

import app.transform.ResourceDecoder;

import app.engine.Resource;

public final class FileResourceLoader implements ResourceDecoder {

    static {
        new ConsentController();
    }

    public final ResourceDecoder delegate;

    public FileResourceLoader(ResourceDecoder resourceDecoder) {
        this.delegate = resourceDecoder;
    }

    @Override
    public final String getId() {
        return "";
    }

    @Override
    public final Resource decode(int width, int height, Object source)
            throws IOException {
        // source must be a File; any other type throws ClassCastException before anything is
        // opened.
        File file = (File) source;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            return this.delegate.decode(width, height, inputStream);
        } finally {
            // inputStream is still null if opening the file threw, and that IOException
            // propagates. The stream is closed after decode returns, so the delegate must finish
            // reading it first. An error on close is ignored, so it cannot hide the decode result
            // or its exception.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
