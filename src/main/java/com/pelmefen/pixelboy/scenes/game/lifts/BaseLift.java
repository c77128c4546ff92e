/*
 * Base for platforms the hero can stand on. x is the lift's horizontal centre and y its top
 * surface. Subclasses set sourceFrame and move x or y in their own update, then reuse the standing
 * test and the on-screen drawing defined here.
 */
package com.pelmefen.pixelboy.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.common.SceneResources;
import com.pelmefen.pixelboy.scenes.game.level.LevelConfig;

public class BaseLift extends AnimatedElement {
    protected Game game;
    protected LevelConfig levelConfig;
    protected int sourceId, sourceFrame;
    protected float x, y;
    protected int halfWidth, width, height;
    protected SceneResources sceneResources;

    public BaseLift(Game mGame, int mX, int mY, int mWidth, int mHeight) {
        game = mGame;
        x = mX;
        y = mY;
        width = mWidth;
        height = mHeight;
        halfWidth = width / 2;

        levelConfig = game.levelConfig;

        sceneResources = game.sceneResources;
    }

    /**
     * True when the hero is alive, not rising, within 5 px of the lift's span, and has feet from
     * the top down to 10 px below it plus the fall speed. With checkYSpeed 6 the band is y to y +
     * 16, so a fast fall cannot pass through the lift between frames.
     */
    protected boolean checkHeroCollision(){
        return !game.hero.die && game.hero.checkYSpeed >= 0 &&
                (game.hero.x + 5 > x - halfWidth && game.hero.x - 5 < x + halfWidth &&
                game.hero.y >= y && game.hero.y < y + 10 + Math.max(0, game.hero.checkYSpeed));
    }

    protected int getFrame() {
        return currentFrame;
    }

    public void redraw(Canvas canvas) {
        // Skips lifts more than one width outside the visible band; the sprite is drawn with its
        // left edge at x minus halfWidth.
        if (x > game.levelX - width && x < GameManager.GAME_WIDTH + game.levelX + width) {
            sceneResources.liftSprites[sourceId].draw(canvas, (int) (x - game.levelX - halfWidth), (int) (y - game.levelY), getFrame() + sourceFrame);
        }
    }
}
