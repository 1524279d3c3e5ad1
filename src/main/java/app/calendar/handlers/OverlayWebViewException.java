/*
 * A checked exception that wraps a failing Exception as its cause under a fixed message.
 */
package app.calendar.handlers;

public final class OverlayWebViewException extends Exception {
    public OverlayWebViewException(final Exception e) {
        super("Could not obtain webview for the overlay.", e);
    }
}
