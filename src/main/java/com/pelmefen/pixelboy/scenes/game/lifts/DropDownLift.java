/*
 * A platform that falls while the hero stands on it. It vanishes once it meets solid ground or
 * drops far below the hero, and after a pause reappears blinking at its start height. update
 * drives a cycle of idle, falling and hidden, and redraw reads the same state and blink counter.
 */
package com.pelmefen.pixelboy.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.scenes.game.Game;

public class DropDownLift extends BaseLift implements ILift {
    private static final int HIDE_TIME = 50;
    private static final int BLINKED_TIME = 20;
    private static final int SPEED = 4;
    private static final int STATE_IDLE = 0;
    private static final int STATE_DROP_DOWN = 1;
    private static final int STATE_HIDE = 2;
    private int yStart;
    private int state, hideTime, blinkedTime;

    public DropDownLift(Game mGame, int mX, int mY, int frame) {
        super(mGame, mX, mY, 16, 15);
        sourceFrame = frame;

        yStart = mY;
        state = STATE_IDLE;
        hideTime = 0;
        blinkedTime = 0;
    }

    @Override
    public void update() {
        boolean isDrop;

        isDrop = false;

        // A hidden lift cannot be stood on, so the hero falls through while it is gone.
        if (state != STATE_HIDE && checkHeroCollision()) {
            isDrop = true;
        }

        if (isDrop) {
            state = STATE_DROP_DOWN;
        }

        if (state == STATE_DROP_DOWN) {
            y += SPEED;

            // Stops on a colliBlocks cell at the lift's own centre-top, or once it is more than
            // five tiles below the hero, e.g. 80 px with 16 px tiles.
            if (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) x, (int) y)) != -1 ||
                    y > game.hero.y + levelConfig.tileHeight * 5) {
                state = STATE_HIDE;
                hideTime = HIDE_TIME;
            }
        } else if (state == STATE_HIDE) {
            hideTime--;
            if (hideTime <= 0) {
                y = yStart;
                state = STATE_IDLE;
                blinkedTime = BLINKED_TIME;
            }
        }

        // Puts the hero on the lift's new height so it rides down with the lift instead of falling
        // separately.
        if (isDrop) {
            game.hero.y = y;
            game.hero.ySpeed = 0;
            game.hero.inGround = true;
        }

        if (blinkedTime > 0) blinkedTime--;
    }

    @Override
    public void redraw(Canvas canvas) {
        if (state != STATE_HIDE) {
            // While blinking it is drawn for two updates and skipped for two: blinkedTime 17 gives
            // 8 and is drawn, 19 gives 9 and is skipped, and 0 always draws.
            if (blinkedTime / 2 % 2 == 0) {
                super.redraw(canvas);
            }
        }
    }
}
