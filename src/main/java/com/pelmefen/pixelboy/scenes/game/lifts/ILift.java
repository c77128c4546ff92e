/*
 * Contract the lift list uses to step and draw each lift every frame.
 */
package com.pelmefen.pixelboy.scenes.game.lifts;

import android.graphics.Canvas;

public interface ILift {
    public void update();
    public void redraw(Canvas canvas);
}
