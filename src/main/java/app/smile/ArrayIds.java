/*
 * Holds a single static integer identifier for an array resource.
 */
package app.smile;

public abstract class ArrayIds {
    public static int names = 2130903043;
}
