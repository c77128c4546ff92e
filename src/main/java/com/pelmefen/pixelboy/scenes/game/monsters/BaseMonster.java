/*
 * Base for enemies and hazards, where x and y mark the bottom centre of the sprite. x2 and y2 are
 * offsets that subclasses animate; they shift both the drawing and the hit box. The base handles
 * the hero overlap test, taking damage with a short invulnerability window, the kill animation,
 * direction-dependent frames and culled drawing. Subclasses call update here first so the window
 * counts down.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.common.Hero;
import com.pelmefen.pixelboy.scenes.game.common.SceneResources;
import com.pelmefen.pixelboy.scenes.game.level.LevelConfig;

public class BaseMonster extends AnimatedElement {
    // Constants for all monsters
    private static final int NON_KILL_TIME = 20;

    // Common members
    protected Game game;
    protected LevelConfig levelConfig;
    protected int x, y;
    protected int width, colliWidth;
    protected int height, colliHeight;
    /**
     * kill decrements lives; nonKillTime counts the remaining updates of invulnerability after a
     * hit.
     */
    protected int dir, lives, sourceId, sourceFrame, nonKillTime;
    protected float x2, y2;
    protected SceneResources sceneResources;
    protected boolean sourceSwapDir = false;
    protected int layerId = 1;

    public BaseMonster(Game mGame, int mX, int mY, int mWidth, int mHeight) {
        game = mGame;
        x = mX;
        y = mY;
        width = mWidth;
        height = mHeight;
        // colliWidth is applied on both sides of the centre, so the hit box is as wide as the
        // sprite but 3 px shorter.
        colliWidth = width / 2;
        colliHeight = height - 3;

        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;
    }

    public int getLayerId() {
        return layerId;
    }

    protected boolean checkHeroCollision() {
        // Checked only while the game allows processing. The boxes overlap horizontally with
        // WIDTH_MONSTER_COLLI added on each side of the hero, and vertically when the hero's feet
        // are below the hit-box top and its head is above the base.
        return game.allowProcess() && !game.hero.die && game.hero.x + Hero.WIDTH_MONSTER_COLLI > x + x2 - colliWidth && game.hero.x - Hero.WIDTH_MONSTER_COLLI < x + x2 + colliWidth &&
                game.hero.y > y + y2 - colliHeight && game.hero.y - Hero.HEIGHT < y + y2;
    }

    public void update() {
        if (nonKillTime > 0) nonKillTime--;
    }

    protected void kill() {
        // Hits during the 20-update window are ignored, so one stomp cannot take several lives.
        if (nonKillTime <= 0) {
            nonKillTime = NON_KILL_TIME;

            lives--;

            // The sound plays only for a monster that survives the hit.
            if (lives > 0) {
                game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
            }
        }
    }

    protected void addKillAnimation(int i) {
        // The animation is anchored at half the sprite's height above its offset base.
        game.attachDie(i, (int) (x + x2), (int) (y + y2 - (height * 0.5)));
    }

    protected int getFrame() {
        // Mirrored frames follow the normal ones: with totalFrames 2, currentFrame 1 and dir 1
        // this gives 3.
        return (sourceSwapDir && dir != 0 ? totalFrames: 0) + currentFrame;
    }

    public void redraw(Canvas canvas) {
        // Blinks two updates on and two off while invulnerable, and skips monsters more than a
        // sprite width outside the visible band.
        if (nonKillTime / 2 % 2 == 0 && x > game.levelX - width && x < GameManager.GAME_WIDTH + game.levelX + width) {
            sceneResources.monSprites[sourceId].draw(canvas,
                    (int) (x + x2 - game.levelX - width / 2),
                    (int) (y + y2 - game.levelY - height),
                    getFrame() + sourceFrame);
        }
    }
}
