/*
 * Contract DiesList uses to update, draw and retire death effects.
 */
package com.pelmefen.pixelboy.scenes.game.die;

import android.graphics.Canvas;

public interface IDie {

    void update();
    boolean allowRemove();
    void redraw(Canvas canvas);

}
