package com.androidapps.apptools.shapes;

import android.graphics.Rect;

/**
 * Stand-in for the apptools library's circle shape state: its hit area, the last touch point and
 * the listener told of a long press on it.
 */
public class CircleAttribute {

    public interface LongPressListener {
        void onLongPress(CircleAttribute circle);
    }

    public LongPressListener longPressListener;
    public final Rect hitBounds = new Rect();
    public float lastTouchX;
    public float lastTouchY;
}
