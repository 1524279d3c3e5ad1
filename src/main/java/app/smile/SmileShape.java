/*
 * Holds the control points of one smile shape: an anchor plus four three-slot Point arrays that
 * start as nulls until SmileFactory fills them.
 */
package app.smile;

public final class SmileShape {
    public Point anchor;
    public final Point[] upperPoints = new Point[3];
    public final Point[] lowerPoints = new Point[3];
    public final Point[] sidePoints = new Point[3];
    public final Point[] basePoints = new Point[3];
}
