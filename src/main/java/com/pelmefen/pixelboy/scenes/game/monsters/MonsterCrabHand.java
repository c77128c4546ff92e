/*
 * A hazard that rises out of the ground and sinks back on a timer, hurting the hero on contact. It
 * is never removed, is drawn on layer 0, and reports false from isMonster. The y2 offset equals
 * height when fully sunk and 0 when fully raised.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.scenes.game.Game;

public class MonsterCrabHand extends BaseMonster implements IMonster {
    private final static int SPEED = 3;

    private final static int STATE_DOWN= 0;
    private final static int STATE_UP = 1;

    private final static int TIME_IN_UP_STATE = 30;
    private final static int TIME_IN_DOWN_STATE = 60;

    private int timer = 0;
    private int state = STATE_DOWN;

    public MonsterCrabHand(Game mGame, int mX, int mY) {
        super(mGame, mX, mY, 9, 15);
        // Starts fully sunk, with the sprite top at y, below its base line.
        y2 = height;
        totalFrames = 2;
        layerId = 0;
        sourceId = 2;
    }

    @Override
    public void update() {
        super.update();

        updateFramesRound();

        timer++;

        if (state == STATE_DOWN) {
            // Rises 3 px per update, from 15 to 0 in five steps, and stays up for the rest of the
            // 60-update phase.
            if (y2 > 0) {
                y2 -= SPEED;
            } else {
                y2 = 0;
            }

            if (timer == TIME_IN_DOWN_STATE) {
                state = STATE_UP;
                timer = 0;
            }
        } else if (state == STATE_UP) {
            // Sinks the same way, and when the 30-update phase ends it starts rising again.
            if (y2 < height) {
                y2 += SPEED;
            } else {
                y2 = height;
            }

            if (timer == TIME_IN_UP_STATE) {
                state = STATE_DOWN;
                timer = 0;
            }
        }

        // The hit box moves down with y2 together with the sprite.
        if (checkHeroCollision() && game.hero.nonKillTime <= 0) {
            game.hero.kill();
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        // A fully sunk hand is not drawn.
        if (y2 < height) {
            super.redraw(canvas);
        }
    }

    @Override
    public boolean allowRemove() {
        return false;
    }

    @Override
    public boolean isMonster() {
        return false;
    }
}
