/*
 * Supplies a Filter chosen by two boolean flags.
 */
package app.ads;

public interface FilterProvider {
    Filter getFilter(boolean isGlobal, boolean isPrimary);
}
