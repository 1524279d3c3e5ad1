/*
 * Holds one circular arc as a center, radius and start and sweep angles. addToPath rebuilds the
 * square bounds from center and radius on every call, then appends the arc to a Path.
 */
package app.smile;

import android.graphics.Path;
import android.graphics.RectF;

public final class ArcShape {
    public final Point center = new Point(0.0f, 0.0f);
    public final RectF bounds = new RectF();
    public float startAngle;
    public float sweepAngle;
    public int index;
    public float radius;

    public final void addToPath(Path path) {
        if(path == null) {
            path = new Path();
        }

        RectF bounds = this.bounds;
        Point center = this.center;
        if(center != null) {
            float cx = center.x;
            float r = this.radius;
            float cy = center.y;
            // The bounds form a square of side 2r around the center, for example center (50, 50)
            // and r 10 give (40, 40, 60, 60).
            bounds.set(cx - r, cy - r, cx + r, cy + r);
        }

        // Path.addArc takes both angles in degrees, and a positive sweep runs clockwise on screen.
        path.addArc(bounds, this.startAngle, this.sweepAngle);
    }
}
