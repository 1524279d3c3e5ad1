package com.hsalf.smilerating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.smile.ArcShape;
import app.smile.Point;
import app.smile.RatingAnimatorListener;
import app.smile.SmileFactory;
import app.smile.TouchTracker;

/**
 * Stand-in for the SmileRating view (com.hsalf.smilerating), which no registry serves: a row of
 * five faces from terrible (index 0) to great (index 4); a tap selects one and a ring moves to it.
 * Written from its callers (the diary rating screens and app/smile), whose member names it keeps.
 */
public class SmileRating extends View {

    /** Index meaning "no face". */
    public static final int t0 = -1;

    /** Centres of the five faces; the same Point objects are moved when the view is resized. */
    public final List<Point> G = new ArrayList<>();
    /** Face the ring is moving to. */
    public int e0 = t0;
    /** Face selected before the current move. */
    public int f0 = t0;
    /** Selected face. */
    public int h0 = t0;

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint featurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mouth = new Path();
    private SmileFactory factory = new SmileFactory(0);
    private TouchTracker tracker;
    private float faceRadius;
    private float ringStartX;
    private float ringTargetX;
    private float ringFraction = 1f;

    public SmileRating(Context context) {
        this(context, null);
    }

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 5; i++) {
            G.add(new Point(0f, 0f));
        }
        featurePaint.setColor(Color.parseColor("#5D4037"));
        featurePaint.setStyle(Paint.Style.STROKE);
        featurePaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(Color.parseColor("#FF9800"));
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    /** Index of the selected face, or -1. */
    public int getSelectedSmile() {
        return h0;
    }

    /** Rating 1 (terrible) to 5 (great), or 0 when no face is selected. */
    public int getRating() {
        return h0 + 1;
    }

    /** Sets the x the ring travels to. */
    public void g(float x) {
        ringTargetX = x;
        invalidate();
    }

    /**
     * Selects face index (at center), or clears the selection when selected is false. With animate
     * the ring slides there and RatingAnimatorListener commits the choice at the end.
     */
    public void i(int index, Point center, boolean selected, boolean animate) {
        if (!selected) {
            h0 = f0 = e0 = t0;
            invalidate();
            return;
        }
        e0 = index;
        if (animate && h0 != t0) {
            ringStartX = G.get(h0).x;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(250);
            animator.addUpdateListener(a -> {
                ringFraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.addListener(new RatingAnimatorListener(this));
            ringFraction = 0f;
            animator.start();
        } else {
            ringStartX = center.x;
            ringFraction = 1f;
            g(center.x);
            h0 = f0 = e0;
        }
    }

    /** Midpoint of a and b, written into out. */
    public static void c(Point a, Point b, Point out) {
        out.x = (a.x + b.x) / 2f;
        out.y = (a.y + b.y) / 2f;
    }

    /** The point distance away from start in the direction angle (degrees, clockwise from +x). */
    public static Point d(Point start, float angle, float distance) {
        double radians = Math.toRadians(angle);
        return new Point(start.x + (float) (distance * Math.cos(radians)),
                start.y + (float) (distance * Math.sin(radians)));
    }

    /** The angle brought into 0 to 360 degrees. */
    public static float h(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wanted = (int) (64 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cell = w / 5f;
        faceRadius = Math.min(cell, h) * 0.4f;
        for (int i = 0; i < 5; i++) {
            G.get(i).x = cell * i + cell / 2f;
            G.get(i).y = h / 2f;
        }
        factory = new SmileFactory((int) (faceRadius * 2));
        featurePaint.setStrokeWidth(faceRadius / 8f);
        ringPaint.setStrokeWidth(faceRadius / 6f);
        ringStartX = ringTargetX = h0 == t0 ? 0 : G.get(h0).x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 5; i++) {
            Point p = G.get(i);
            facePaint.setColor(i == h0 ? Color.parseColor("#FFC107") : Color.parseColor("#E0E0E0"));
            canvas.drawCircle(p.x, p.y, faceRadius, facePaint);
            featurePaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p.x - faceRadius * 0.35f, p.y - faceRadius * 0.25f, faceRadius * 0.1f, featurePaint);
            canvas.drawCircle(p.x + faceRadius * 0.35f, p.y - faceRadius * 0.25f, faceRadius * 0.1f, featurePaint);
            featurePaint.setStyle(Paint.Style.STROKE);
            drawMouth(canvas, i, p);
        }
        if (e0 != t0) {
            float x = ringStartX + (ringTargetX - ringStartX) * ringFraction;
            canvas.drawCircle(x, G.get(e0).y, faceRadius * 1.1f, ringPaint);
        }
    }

    /** Great and good smile, ok is straight, bad and terrible frown. */
    private void drawMouth(Canvas canvas, int index, Point p) {
        mouth.reset();
        if (index == 2) {
            mouth.moveTo(p.x - faceRadius * 0.35f, p.y + faceRadius * 0.4f);
            mouth.lineTo(p.x + faceRadius * 0.35f, p.y + faceRadius * 0.4f);
        } else {
            ArcShape arc = factory.getOrCreateArc(index);
            boolean smile = index > 2;
            boolean strong = index == 0 || index == 4;
            arc.center.x = p.x;
            arc.center.y = p.y + faceRadius * (smile ? (strong ? 0.05f : 0f) : (strong ? 0.95f : 0.85f));
            arc.radius = faceRadius * (strong ? 0.5f : 0.45f);
            arc.sweepAngle = strong ? 140f : 90f;
            arc.startAngle = (smile ? 90f : 270f) - arc.sweepAngle / 2f;
            arc.addToPath(mouth);
        }
        canvas.drawPath(mouth, featurePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tracker = new TouchTracker(getResources().getDisplayMetrics().density);
                tracker.startX = event.getX();
                tracker.startY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tracker != null) {
                    tracker.trackMove(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tracker != null && !tracker.moved && getWidth() > 0) {
                    int index = Math.max(0, Math.min(4, (int) (event.getX() / (getWidth() / 5f))));
                    i(index, G.get(index), true, true);
                    performClick();
                }
                tracker = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
