/*
 * A mutable float point whose public fields are changed in place by the smile geometry code, for
 * example by mirrorPair.
 */
package app.smile;

public final class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final String toString() {
        return "Point{x=" + this.x + ", y=" + this.y + "}";
    }
}
