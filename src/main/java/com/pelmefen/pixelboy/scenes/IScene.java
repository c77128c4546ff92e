/*
 * Defines a scene's per-frame update and drawing, its touch and back-button input, its teardown,
 * and its transition to another scene.
 */
package com.pelmefen.pixelboy.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface IScene {

    void update();

    void redraw(Canvas canvas);

    boolean backPressed();

    void touch(MotionEvent event);


    void destroy();

    boolean isAnimated();

    void close(int nextScene, boolean clickSound);
}
