/*
 * A ceiling spike that waits until the hero is within 40 px horizontally, shakes for ten updates,
 * then falls 5 px per update. When it meets solid ground or leaves the bottom of the level, it
 * shows the kill animation and is removed. Touching the hero hurts the hero and removes the
 * needle.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.die.DiesList;

public class MonsterDropDownNeedle extends BaseMonster implements IMonster {
    private static final int TRIGGER_DISTANCE = 40;

    private static final int SPEED = 5;

    private static final int STATE_IDLE = 0;
    private static final int STATE_ACTIVATED = 1;
    private static final int STATE_DROP = 2;
    private static final int STATE_REMOVE = 3;

    private int timer = 0;
    private int state = STATE_IDLE;

    public MonsterDropDownNeedle(Game mGame, int mX, int mY) {
        // Placed 7 px below the given point; y is the spike's tip.
        super(mGame, mX, mY + 7, 5, 15);
        sourceId = 3;
        layerId = 0;
    }


    @Override
    public boolean allowRemove() {
        return state == STATE_REMOVE;
    }

    @Override
    public boolean isMonster() {
        return false;
    }

    @Override
    public void update() {
        super.update();

        // Only horizontal distance counts, so the hero can trigger it from any height.
        if (state == STATE_IDLE && game.hero.x > x - TRIGGER_DISTANCE && game.hero.x < x + TRIGGER_DISTANCE) {
            state = STATE_ACTIVATED;
            timer = 0;
        } else {
            if (state == STATE_ACTIVATED) {
                timer++;

                // On about half of the updates the x2 offset jumps to 1, 0 or -1 px, which makes
                // the spike shake in place.
                if (Math.floor(Math.random() * 2) == 1) {
                    x2 = 1 - ((int)(Math.random() * 3));
                }

                if (timer == 10) {
                    state = STATE_DROP;
                }
            } else if (state == STATE_DROP) {
                y += SPEED;

                // Stops once below the row after the last one, or on the first solid cell at its
                // tip.
                if (y > (levelConfig.levelHeight + 1) * levelConfig.tileHeight || Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) != -1) {
                    state = STATE_REMOVE;

                    addKillAnimation(DiesList.KIND_MONSTER);
                }
            }

            // Checked in every update except the one that activates it, including while still
            // idle.
            if (checkHeroCollision() && game.hero.nonKillTime <= 0) {
                state = STATE_REMOVE;

                game.hero.kill();
            }
        }
    }
}
