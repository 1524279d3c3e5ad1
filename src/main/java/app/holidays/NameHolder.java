/*
 * Wraps a single immutable name string.
 */
package app.holidays;

public final class NameHolder {
    public final String name;

    public NameHolder(String name) {
        this.name = name;
    }
}
