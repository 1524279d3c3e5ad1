/*
 * Records whether a touch has left its starting point by more than a scaled distance. Once moved
 * is set, trackMove never clears it.
 */
package app.smile;

public final class TouchTracker {
    public float startX;
    public float startY;
    public final float threshold;
    public boolean moved = false;

    public TouchTracker(float threshold) {
        this.threshold = threshold;
    }

    /**
     * startX and startY must be set before calling. Distance is divided by threshold, so with
     * threshold 2 a 50-pixel move gives 25, which exceeds 20 and sets moved. A zero threshold with
     * zero distance gives NaN, which never exceeds 20.
     */
    public final void trackMove(float x, float y) {
        float dx = this.startX - x;

        float distance = (float) Math.sqrt((dx * dx) + ((this.startY - y) * (this.startY - y))) / this.threshold;
        long currentTime = System.currentTimeMillis();
        boolean movedStill = !moved && distance > 20.0f;
        if (movedStill) {
            this.moved = true;
        }
    }
}
