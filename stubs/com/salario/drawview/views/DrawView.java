package com.salario.drawview.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the DrawView finger-drawing view (com.salario.drawview), which no registry serves.
 * Each finished stroke or shape is one move of an undoable history; entry 0 is the blank canvas.
 * Written from its callers (the doodle screen, its callbacks and d_2), whose member names it keeps.
 */
public class DrawView extends View {

    /** Tools, in the order the doodle screen offers them. */
    public static final int TOOL_PEN = 0, TOOL_LINE = 1, TOOL_ARROW = 2, TOOL_RECTANGLE = 3,
            TOOL_CIRCLE = 4, TOOL_ELLIPSE = 5;
    /** Modes, in the order the doodle screen offers them. */
    public static final int MODE_DRAW = 0, MODE_ERASER = 1;

    /** Told when a move is finished and when the drawing is cleared. */
    public interface OnDrawViewListener {
        void onEndDrawing();

        void onClearDrawing();
    }

    /** One stroke or shape with the paint it was drawn with. */
    public static final class DrawMove {
        public final int tool;
        public final Paint paint;
        public final Path path = new Path();
        public final float startX, startY;
        public float endX, endY;

        public DrawMove(int tool, Paint paint, float x, float y) {
            this.tool = tool;
            this.paint = paint;
            this.startX = this.endX = x;
            this.startY = this.endY = y;
            path.moveTo(x, y);
        }

        public void draw(Canvas canvas) {
            switch (tool) {
                case TOOL_LINE:
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    break;
                case TOOL_ARROW: {
                    canvas.drawLine(startX, startY, endX, endY, paint);
                    double angle = Math.atan2(endY - startY, endX - startX);
                    float head = paint.getStrokeWidth() * 4 + 20;
                    for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
                        canvas.drawLine(endX, endY, endX + (float) (head * Math.cos(angle + side)),
                                endY + (float) (head * Math.sin(angle + side)), paint);
                    }
                    break;
                }
                case TOOL_RECTANGLE:
                    canvas.drawRect(Math.min(startX, endX), Math.min(startY, endY),
                            Math.max(startX, endX), Math.max(startY, endY), paint);
                    break;
                case TOOL_CIRCLE:
                    canvas.drawCircle(startX, startY, (float) Math.hypot(endX - startX, endY - startY), paint);
                    break;
                case TOOL_ELLIPSE:
                    canvas.drawOval(new RectF(Math.min(startX, endX), Math.min(startY, endY),
                            Math.max(startX, endX), Math.max(startY, endY)), paint);
                    break;
                default:
                    canvas.drawPath(path, paint);
            }
        }
    }

    /** The history of moves; entry 0 is the blank canvas. */
    public final List<DrawMove> d0 = new ArrayList<>();
    /** The same history, under the name the end-of-drawing callback reads. */
    public final List<DrawMove> paths = d0;
    /** Index of the last move shown; undo and redo move it. */
    public int e0;
    /** Index of the last move in the cached bitmap; -1 makes the next draw rebuild it. */
    public int f0 = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tool = TOOL_PEN;
    private int mode = MODE_DRAW;
    private DrawMove current;
    private Bitmap cache;
    private OnDrawViewListener listener;

    public DrawView(Context context) {
        this(context, null);
    }

    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        d0.add(null);
        e0 = 0;
    }

    public void setOnDrawViewListener(OnDrawViewListener listener) {
        this.listener = listener;
    }

    /** A copy of the paint new moves are drawn with. */
    public Paint getCurrentPaintParams() {
        return new Paint(paint);
    }

    public void setPaintParams(Paint params) {
        paint.set(params);
    }

    public void setDrawingTool(int tool) {
        this.tool = tool;
    }

    public void setDrawingMode(int mode) {
        this.mode = mode;
    }

    /** Back to the blank canvas with an empty history. */
    public void restartDrawing() {
        d0.clear();
        d0.add(null);
        e0 = 0;
        f0 = -1;
        invalidate();
        if (listener != null) {
            listener.onClearDrawing();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (cache == null || cache.getWidth() != getWidth() || cache.getHeight() != getHeight()) {
            cache = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            f0 = -1;
        }
        if (f0 != e0) {
            cache.eraseColor(Color.TRANSPARENT);
            Canvas cacheCanvas = new Canvas(cache);
            for (int i = 1; i <= e0 && i < d0.size(); i++) {
                d0.get(i).draw(cacheCanvas);
            }
            f0 = e0;
        }
        canvas.drawBitmap(cache, 0, 0, null);
        if (current != null) {
            current.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                Paint movePaint = new Paint(paint);
                if (mode == MODE_ERASER) {
                    // Erasing paints the canvas colour (the layout gives the view a white background).
                    movePaint.setColor(Color.WHITE);
                }
                current = new DrawMove(mode == MODE_ERASER ? TOOL_PEN : tool, movePaint, x, y);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current.endX = x;
                    current.endY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.path.lineTo(x, y);
                    current.endX = x;
                    current.endY = y;
                    // A new move drops the moves that were undone.
                    while (d0.size() > e0 + 1) {
                        d0.remove(d0.size() - 1);
                    }
                    d0.add(current);
                    e0 = d0.size() - 1;
                    current = null;
                    f0 = -1;
                    invalidate();
                    performClick();
                    if (listener != null) {
                        listener.onEndDrawing();
                    }
                }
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
