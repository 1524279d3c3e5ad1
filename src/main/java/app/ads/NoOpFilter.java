/*
 * Shared Filter that accepts nothing. StreamBuffer returns its INSTANCE whenever caching is
 * enabled.
 */
package app.ads;

import app.support.ConsentController;

public final class NoOpFilter implements Filter {
    public static final NoOpFilter INSTANCE = new NoOpFilter();
    public static final ConsentController HELPER = new ConsentController();

    @Override
    public boolean accept(Object source, TransitionTarget result) {
        return false;
    }
}
