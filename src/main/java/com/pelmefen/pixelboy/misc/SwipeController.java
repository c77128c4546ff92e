/*
 * Tracks a single-finger swipe in game coordinates. Each touch event is mapped from screen pixels
 * through the canvas offset and scale. ACTION_DOWN records the start point, moves update the
 * current point and the previous x, and lifting the first finger makes touch() return true. Start
 * coordinates of -1 mean no swipe is active, and resetTouch sets them back to that.
 */
package com.pelmefen.pixelboy.misc;

import android.view.MotionEvent;

public class SwipeController {

    private CanvasPositions canvasPositions;

    public int startTouchX;
    public int startTouchY;

    public int currentTouchX;
    public int currentTouchY;

    /**
     * Holds x from before the latest move, so currentTouchX minus lastTouchX gives the horizontal
     * step of that move.
     */
    public int lastTouchX;

    public SwipeController(CanvasPositions canvasPositions) {
        this.canvasPositions = canvasPositions;

        startTouchX = -1;
        startTouchY = -1;
    }

    public boolean touch(MotionEvent event) {
        boolean pointerUp = false;

        int pointerCount = event.getPointerCount();
        if (pointerCount > 0) {

            // Subtracts the canvas offset, then divides by the scale; e.g. screen x 250 with
            // offset 50 and scale 2 gives game x 100.
            int gameX = (int)((event.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int gameY = (int)((event.getY(0) - canvasPositions.y) / canvasPositions.scale);

            int eventAction = event.getActionMasked();

            int pointerId = event.getPointerId(0);
            // Events are handled only while the first pointer has id 0, so a second finger left
            // down after the first lifts is ignored.
            if (pointerId == 0) {
                switch (eventAction) {
                    case MotionEvent.ACTION_DOWN:
                        startTouchX = gameX;
                        startTouchY = gameY;

                        currentTouchX = startTouchX;
                        currentTouchY = startTouchY;
                        lastTouchX = currentTouchX;
                        break;
                    case MotionEvent.ACTION_POINTER_UP: // ends the swipe only when the first pointer is released
                        // When index 0 is lifted, this falls through to ACTION_UP and reports the
                        // end of the swipe.
                        if (event.getActionIndex() != 0) break;
                    case MotionEvent.ACTION_UP:
                        pointerUp = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = currentTouchX;
                        currentTouchX = gameX;
                        currentTouchY = gameY;
                        break;
                }
            }
        } else {
            resetTouch();
        }

        return pointerUp;
    }

    public void resetTouch() {
        startTouchX = -1;
        startTouchY = -1;
    }


}
