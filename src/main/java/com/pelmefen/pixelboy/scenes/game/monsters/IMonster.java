/*
 * Contract the monster list uses to step, draw by layer and discard monsters.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import android.graphics.Canvas;

public interface IMonster {
    public boolean allowRemove();
    public boolean isMonster();
    public void update();
    public void redraw(Canvas canvas);
    public int getLayerId();
}
