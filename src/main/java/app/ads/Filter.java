/*
 * Callback with one method that checks an object against a transition target and returns a
 * boolean.
 */
package app.ads;

public interface Filter {
    boolean accept(Object obj, TransitionTarget target);
}
