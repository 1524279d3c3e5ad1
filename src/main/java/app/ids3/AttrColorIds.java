/*
 * Holds two color attribute identifiers as mutable static ints that other code can refer to by
 * name.
 */
package app.ids3;

public abstract class AttrColorIds {

    public static int colorBackground = 2130968881;
    public static int colorTintedBackground = 2130968946;
}
