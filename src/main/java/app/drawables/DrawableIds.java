/*
 * Holds one drawable resource id in a public, non-final static int field.
 */
package app.drawables;

public abstract class DrawableIds {
    public static int abc_vector_test = 2131230839;
}
