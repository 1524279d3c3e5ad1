/*
 * Four static int constants named after animations, each a fixed value.
 */
package app.applock;

public abstract class AnimRes {
    public static int cycle5 = 2130771992;
    public static int nothing = 2130772017;
    public static int shake = 2130772018;
    public static int slide_down = 2130772020;
}
