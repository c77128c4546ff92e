/*
 * A platform that moves up or down 2 px per update in a random starting direction. It carries a
 * standing hero and reverses at the level's top and bottom or at lift barrier tiles.
 */
package com.pelmefen.pixelboy.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.scenes.game.Game;

public class VMotionLift extends BaseLift implements ILift {
    private static final int SPEED = 2;
    private int dir;

    public VMotionLift(Game mGame, int mX, int mY, int frame) {
        super(mGame, mX, mY, 16, 15);
        sourceFrame = frame;

        dir = (int) (Math.random() * 2);
    }

    @Override
    public void update() {
        boolean isChecked;
        int speed;

        // Tested against the old height before the move; the hero is then put on the new height,
        // so it rides the lift in either direction.
        isChecked = checkHeroCollision();

        speed = (dir == 0 ? SPEED: -SPEED);
        y += speed;

        if (isChecked) {
            game.hero.y = y;
            game.hero.ySpeed = 0;
            game.hero.inGround = true;
        }

        // dir 0 moves down and turns when the bottom edge y + height passes the last tile row, or
        // meets a barrier tile or bonus marker under the lift's centre. dir 1 applies the same
        // checks at the top edge.
        if (dir == 0 && (y + height > (levelConfig.levelHeight - 1) * levelConfig.tileHeight || Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + height))) != -1 || levelConfig.getLevelBonusMapCell((int) x, (int) (y + height)) == levelConfig.liftColliBlock)) {
            dir = 1;
        } else {
            if (dir == 1 && (y < 0 || Common.findArrayValue(levelConfig.liftColliBlocks, levelConfig.getLevelMapCell((int) x, (int) (y))) != -1 || levelConfig.getLevelBonusMapCell((int) x, (int) (y)) == levelConfig.liftColliBlock)) {
                dir = 0;
            }
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        super.redraw(canvas);
    }
}
