/*
 * A platform that moves sideways 2 px per update in a random starting direction; dir 0 moves right
 * and 1 moves left. It carries a standing hero and reverses at lift barriers or at the level's
 * ends. The hero is pushed only as far as walls allow, then put back on the lift if it is still
 * over it.
 */
package com.pelmefen.pixelboy.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.common.Hero;

public class HMotionLift extends BaseLift implements ILift {
    private static final int SPEED = 2;
    private int dir;

    public HMotionLift(Game mGame, int mX, int mY, int frame) {
        super(mGame, mX, mY, 16, 15);
        sourceFrame = frame;

        dir = (int) (Math.random() * 2);
    }

    @Override
    public void update() {
        boolean isChecked;
        int speed;

        // Tested before moving, against the spot the hero stood on in the last update.
        isChecked = checkHeroCollision();

        speed = (dir == 0 ? SPEED: -SPEED);
        x += speed;

        if (isChecked) {
            // Moving left, the hero's left edge after the step is checked against the level start
            // and against full-collision tiles at foot and head height. On a hit the hero is
            // placed flush with the right side of that tile: edge 37 with 16 px tiles gives tile
            // 2, so x = 48 + HALF_WIDTH.
            if (speed < 0 && (game.hero.x + speed - Hero.HALF_WIDTH < 0 || Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed - Hero.HALF_WIDTH), (int) (y - 1))) != -1 || Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed - Hero.HALF_WIDTH), (int) (y - Hero.HEIGHT_COLLI))) != -1)) {
                game.hero.x = (((int) ((game.hero.x + speed - Hero.HALF_WIDTH) / levelConfig.tileWidth)) + 1) * levelConfig.tileWidth + Hero.HALF_WIDTH;

                // The lift has slid on under the hero, so test again; if the hero is no longer
                // over it, it is not held up.
                isChecked = checkHeroCollision();
            } else if (speed > 0 && (game.hero.x + speed + Hero.HALF_WIDTH > (levelConfig.levelLength - 1) * levelConfig.tileWidth || Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed + Hero.HALF_WIDTH), (int) (y - 1))) != -1 || Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (game.hero.x + speed + Hero.HALF_WIDTH), (int) (y - Hero.HEIGHT_COLLI))) != -1)) {
                // Mirror of the left case: edge 50 with 16 px tiles gives x = 48 - HALF_WIDTH,
                // flush with the left side of the blocking tile.
                game.hero.x = ((int) ((game.hero.x + speed + Hero.HALF_WIDTH) / levelConfig.tileWidth)) * levelConfig.tileWidth - Hero.HALF_WIDTH;

                isChecked = checkHeroCollision();
            } else {
                game.hero.x += speed;
            }

            if (isChecked) {
                game.hero.y = y;
                game.hero.ySpeed = 0;
                game.hero.inGround = true;
            }
        }

        // Turns when the leading edge passes the last tile column, or when 2 px ahead there is a
        // lift-barrier tile in the level map or the liftColliBlock marker in the bonus map.
        if (dir == 0 && (x + halfWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth || Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) (x + halfWidth + 2), (int) (y))) != -1 || levelConfig.getLevelBonusMapCell((int) (x + halfWidth + 2), (int) (y)) == levelConfig.liftColliBlock)) {
            dir = 1;
        } else {
            if (dir == 1 && (x - halfWidth < 0 || Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) (x - halfWidth - 2), (int) (y))) != -1 || levelConfig.getLevelBonusMapCell((int) (x - halfWidth - 2), (int) (y)) == levelConfig.liftColliBlock)) {
                dir = 0;
            }
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        super.redraw(canvas);
    }
}
