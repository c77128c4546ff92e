/*
 * Base for short death animations positioned in level coordinates. update advances the frame
 * counter inherited from AnimatedElement, and redraw draws dieSprites[sourceId] centred on x, y
 * and shifted by the level scroll. allowRemove tells the owning list when to drop the effect.
 */
package com.pelmefen.pixelboy.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.common.SceneResources;

public class BaseDie extends AnimatedElement {

    private Game game;

    protected SceneResources sceneResources;

    protected int x;
    protected int y;
    protected int width;
    protected int height;

    protected int sourceId;
    protected int sourceFrame;

    public BaseDie(Game game) {
        this.game = game;
        this.sceneResources = game.sceneResources;
    }

    public void update() {

        updateFramesInc(false);

    }

    /**
     * True only once currentFrame passes totalFrames; at currentFrame equal to totalFrames redraw
     * draws nothing, yet the element is still kept.
     */
    public boolean allowRemove() {
        return currentFrame > totalFrames;
    }

    /**
     * Subclasses may override this; the frame actually drawn is this value plus sourceFrame.
     */
    protected int getFrame() {
        return currentFrame;
    }

    public void redraw(Canvas canvas) {
        if (currentFrame < totalFrames) {
            // Example: x = 100, levelX = 40, width = 11 gives 100 - 40 - 5.5 = 54.5, truncated to
            // 54.
            sceneResources.dieSprites[sourceId].draw(canvas,
                    (int) ((x - game.levelX - width * 0.5)),
                    (int) ((y - game.levelY - height * 0.5)), getFrame() + sourceFrame);
        }
    }

}
