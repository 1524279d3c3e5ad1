/*
 * Builds the control points of five smile shapes from a single size and keeps them in a map keyed
 * by category 0 to 4. Each shape is filled by addSmile in one of three ways, selected by type.
 * Type 0 stores the given points as they are. Type 2 first swaps and mirrors them vertically. Type
 * 3 derives them from a radius, an angle and a distance. The remaining points are then produced by
 * mirroring across the vertical line through the reference x. Arcs are created lazily per index
 * and cached in a second map.
 */
package app.smile;

import android.animation.FloatEvaluator;

import com.hsalf.smilerating.SmileRating;

import java.util.HashMap;

public final class SmileFactory {
    public final HashMap<Integer, SmileShape> smiles = new HashMap<>();
    public final HashMap<Integer, ArcShape> arcs = new HashMap<>();

    /**
     * Requires basePoints[0], basePoints[1], anchor and sidePoints[2] to be set already. It fills
     * the remaining upper, lower and side slots, and the radius argument serves as the x of the
     * vertical mirror line.
     */
    public static void layoutSmile(float radius, SmileShape shape) {
        Point upperPoint = new Point(0f, 0f);
        SmileRating.c(shape.basePoints[1], shape.anchor, upperPoint);
        shape.upperPoints[0] = upperPoint;
        shape.upperPoints[1] = reflectPoint(radius, shape.upperPoints[0]);
        shape.upperPoints[2] = reflectPoint(radius, shape.anchor);

        shape.lowerPoints[0] = reflectPoint(radius, shape.basePoints[1]);
        shape.lowerPoints[1] = reflectPoint(radius, shape.basePoints[0]);
        shape.lowerPoints[2] = reflectPoint(radius, shape.sidePoints[2]);

        Point sidePoint1 = new Point(0f, 0f);
        SmileRating.c(shape.basePoints[0], shape.sidePoints[2], sidePoint1);
        shape.sidePoints[1] = sidePoint1;
        shape.sidePoints[0] = reflectPoint(radius, sidePoint1);
    }

    /**
     * dy is always zero and distance is a square root, so it is never negative and sign is always
     * 1. The result is therefore (2x - source.x, source.y), a mirror across the vertical line at
     * x. For example x 50 and source (30, 70) give (70, 70).
     */
    public static Point reflectPoint(float x, Point source) {
        Point reflected = new Point(0f, 0f);
        float dx = source.x - x;
        float dy = source.y - source.y;
        float distance = (float) Math.sqrt((dy * dy) + (dx * dx));
        float sign = (distance < 0f) ? -1f : 1f;
        reflected.x = (x - source.x) * sign + x;
        reflected.y = (source.y - source.y) * sign + source.y;
        return reflected;
    }

    /**
     * Swaps the two y values and reflects both across the horizontal line axisY. For example, with
     * axisY 60, p1.y 50 and p2.y 80, p1.y becomes 40 and p2.y becomes 70. saved keeps p1's old
     * offset because p1.y is overwritten before p2 needs it.
     */
    public static void mirrorPair(float axisY, Point p1, Point p2) {
        float saved = axisY - p1.y;
        p1.y = axisY - (p2.y - axisY);
        p2.y = axisY + saved;
    }

    public SmileFactory(int size) {
        // For size 100, center is 50 and midY is 50 + 20 = 70.
        float center = (float) size / 2.0f;
        float midY = (((float) size / 5.0f) + center);
        FloatEvaluator evaluator = new FloatEvaluator();

        Point base = new Point(center, midY);

        // FloatEvaluator returns start + fraction * (end - start), so each point moves only a
        // tenth of the way toward its target. For size 100, anchor1.x is 50 + 0.1 * (14.75 - 50) =
        // 46.475 and anchor1.y is 70 + 0.1 * (58.5 - 70) = 68.85.
        Point anchor1 = new Point(
                evaluator.evaluate(0.1f, center, center * 0.295),
                evaluator.evaluate(0.1f, midY, midY - (center * 0.230))
        );
        Point anchor2 = new Point(
                evaluator.evaluate(0.1f, center, center * 0.295),
                evaluator.evaluate(0.1f, midY, midY - (center * 0.088))
        );
        Point anchor3 = new Point(
                evaluator.evaluate(0.1f, center, center * 0.591),
                evaluator.evaluate(0.1f, midY, midY - (center * 0.230))
        );
        Point anchor4 = new Point(
                evaluator.evaluate(0.1f, center, center * 0.591),
                evaluator.evaluate(0.1f, midY, midY + (center * 0.118))
        );

        // The five calls cover categories 4, 3, 2, 1 and 0 once each, so after construction
        // getSmile returns a shape for every key from 0 to 4.
        addSmile(base, anchor1, anchor2, anchor3, anchor4, 0, 4, -1f, -1f, -1f);

        FloatEvaluator evaluator2 = new FloatEvaluator();
        Point base2 = new Point(center, midY);
        Point anchor5 = new Point(
                evaluator2.evaluate(0.2f, center, center * 0.414),
                evaluator2.evaluate(0.2f, midY, midY - (center * 0.24))
        );
        Point anchor6 = new Point(
                evaluator2.evaluate(0.2f, center, center * 0.355),
                evaluator2.evaluate(0.2f, midY, midY - (center * 0.029))
        );
        Point anchor7 = new Point(
                evaluator2.evaluate(0.2f, center, center * 0.65),
                evaluator2.evaluate(0.2f, midY, midY - (center * 0.118))
        );
        Point anchor8 = new Point(
                evaluator2.evaluate(0.2f, center, center * 0.591),
                evaluator2.evaluate(0.2f, midY, midY + (center * 0.118))
        );

        addSmile(base2, anchor5, anchor6, anchor7, anchor8, 0, 3, -1f, -1f, -1f);

        // Type 3 ignores the four point arguments, so null is passed. For size 100, radius is 4.7
        // and distance is 39.9, at angle 350.
        addSmile(new Point(center, midY), null, null, null, null, 3, 2, (float) (center * 0.094f), 350.0f, (float) (center * 0.798f));

        // New points are built again rather than reusing anchor5 to anchor8, because type 2 swaps
        // and mirrors its inputs in place and stores them in the shape. Shared objects would be
        // changed under the category 3 shape.
        FloatEvaluator evaluator3 = new FloatEvaluator();
        Point ref = new Point(center, midY);
        Point a5 = new Point(
                evaluator3.evaluate(0.2f, center, center * 0.414),
                evaluator3.evaluate(0.2f, midY, midY - (center * 0.24))
        );
        Point a6 = new Point(
                evaluator3.evaluate(0.2f, center, center * 0.355),
                evaluator3.evaluate(0.2f, midY, midY - (center * 0.029))
        );
        Point a7 = new Point(
                evaluator3.evaluate(0.2f, center, center * 0.65),
                evaluator3.evaluate(0.2f, midY, midY - (center * 0.118))
        );
        Point a8 = new Point(
                evaluator3.evaluate(0.2f, center, center * 0.591),
                evaluator3.evaluate(0.2f, midY, midY + (center * 0.118))
        );

        addSmile(ref, a5, a6, a7, a8, 2, 1, -1f, -1f, -1f);

        FloatEvaluator evaluator4 = new FloatEvaluator();
        Point ref2 = new Point(center, midY);
        Point b5 = new Point(
                evaluator4.evaluate(0.2f, center, center * 0.414),
                evaluator4.evaluate(0.2f, midY, midY - (center * 0.24))
        );
        Point b6 = new Point(
                evaluator4.evaluate(0.2f, center, center * 0.355),
                evaluator4.evaluate(0.2f, midY, midY - (center * 0.029))
        );
        Point b7 = new Point(
                evaluator4.evaluate(0.2f, center, center * 0.65),
                evaluator4.evaluate(0.2f, midY, midY - (center * 0.118))
        );
        Point b8 = new Point(
                evaluator4.evaluate(0.2f, center, center * 0.591),
                evaluator4.evaluate(0.2f, midY, midY + (center * 0.118))
        );

        // Categories 1 and 0 receive identical inputs, so they end up with equal coordinates held
        // in separate Point objects.
        addSmile(ref2, b5, b6, b7, b8, 2, 0, -1f, -1f, -1f);
    }

    public final void addSmile(Point reference, Point p1, Point p2, Point p3, Point p4, int type, int category, float radius, float angle, float distance) {

        // Only types 0, 2 and 3 store a shape. Any other type adds nothing, and getSmile then
        // returns null for that category.
        if (type == 0) {
            float r;
            // Only reference.x is used here, as the mirror line for layoutSmile.
            r = reference.x;
            SmileShape smile = new SmileShape();
            smile.anchor = p3;
            Point[] baseP = smile.basePoints;
            smile.sidePoints[2] = p4;

            baseP[0] = p2;
            baseP[1] = p1;
            baseP[2] = p3;

            layoutSmile(r, smile);
            HashMap<Integer, SmileShape> map = this.smiles;
            map.put(category, smile);
        } else if (2 == type) {
            float r;
            r = reference.x;
            float refX;
            refX = reference.y;

            // Swapping the x values of p1 and p2, and of p3 and p4, followed by mirrorPair around
            // reference.y, flips each pair vertically about the reference y before the usual
            // layout runs.
            float tempX = p2.x;
            p2.x = p1.x;
            p1.x = tempX;

            float tempY = p3.x;
            p3.x = p4.x;
            p4.x = tempY;

            mirrorPair(refX, p3, p4);
            mirrorPair(refX, p1, p2);

            SmileShape smileShape = new SmileShape();
            Point[] tBase = smileShape.basePoints;
            smileShape.anchor = p3;
            smileShape.sidePoints[2] = p4;

            tBase[0] = p2;

            tBase[1] = p1;
            tBase[2] = p3;
            layoutSmile(r, smileShape);
            HashMap<Integer, SmileShape> t = this.smiles;
            t.put(category, smileShape);

        } else if (3 == type) {
            float r;
            r = reference.x;
            float y;
            y = reference.y;
            // The points are derived from angle and distance through SmileRating helpers, starting
            // from a point offset half the distance from the reference.
            Point firstPoint = SmileRating.d(reference, SmileRating.h(angle - 180f), distance / 2f);
            SmileShape shape2 = new SmileShape();
            float backAngle = angle - 270f;
            Point basePoint0 = SmileRating.d(firstPoint, SmileRating.h(backAngle), radius);
            Point[] baseP = shape2.basePoints;
            baseP[0] = basePoint0;
            float frontAngle = angle - 90f;
            baseP[1] = SmileRating.d(firstPoint, SmileRating.h(frontAngle), radius);
            Point midPoint = SmileRating.d(firstPoint, angle, distance / 6.0f);
            shape2.anchor = SmileRating.d(midPoint, SmileRating.h(frontAngle), radius);
            Point sidePoint2 = SmileRating.d(midPoint, SmileRating.h(backAngle), radius);
            Point[] sideP = shape2.sidePoints;
            sideP[2] = sidePoint2;
            baseP[2] = shape2.anchor;

            // These steps repeat layoutSmile on shape2, using reference.x as the mirror line.
            Point upperPoint = new Point(0f, 0f);
            SmileRating.c(baseP[1], shape2.anchor, upperPoint);
            Point[] upperP = shape2.upperPoints;
            upperP[0] = upperPoint;
            upperP[1] = reflectPoint(r, upperPoint);
            upperP[2] = reflectPoint(r, shape2.anchor);

            Point[] lowerP = shape2.lowerPoints;
            lowerP[0] = reflectPoint(r, baseP[1]);
            lowerP[1] = reflectPoint(r, baseP[0]);
            lowerP[2] = reflectPoint(r, sideP[2]);

            Point sidePoint1 = new Point(0f, 0f);
            SmileRating.c(baseP[0], sideP[2], sidePoint1);
            sideP[1] = sidePoint1;
            Point sidePoint0 = reflectPoint(r, sidePoint1);
            sideP[0] = sidePoint0;

            // Swap the x-coordinates of each pair, then mirror the pair around the reference y
            Point upper1 = upperP[1];
            float swapX = upper1.x;
            upper1.x = sidePoint0.x;
            sidePoint0.x = swapX;
            mirrorPair(y, upper1, sidePoint0);

            Point upper2 = upperP[2];
            Point lower2 = lowerP[2];
            swapX = upper2.x;
            upper2.x = lower2.x;
            lower2.x = swapX;
            mirrorPair(y, upper2, lower2);

            Point lower0 = lowerP[0];
            Point lower1 = lowerP[1];
            swapX = lower0.x;
            lower0.x = lower1.x;
            lower1.x = swapX;
            mirrorPair(y, lower0, lower1);

            this.smiles.put(category, shape2);
        }
    }

    /**
     * Creates the arc on first request for an index and returns the cached object afterwards, so
     * callers share and mutate one ArcShape per index.
     */
    public final ArcShape getOrCreateArc(int index) {
        HashMap<Integer, ArcShape> map = this.arcs;
        int key = index;
        ArcShape arc = map.get(key);
        if (arc == null) {
            arc = new ArcShape();
            arc.index = index;
            map.put(arc.index, arc);
        }
        return arc;
    }

    /**
     * Returns null for any category that was never stored.
     */
    public final SmileShape getSmile(int i) {
        HashMap<Integer, SmileShape> map = this.smiles;
        int key = i;
        SmileShape shape = map.get(key);
        return shape;
    }
}
