/*
 * A crab variant with a wide, low sprite, two lives, and separate frames for each walking
 * direction.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import com.pelmefen.pixelboy.scenes.game.Game;

public class MonsterBug extends MonsterCrab {
    public MonsterBug(Game mGame, int mX, int mY) {
        super(mGame, mX, mY);
        sourceId = 1;
        lives = 2;
        width = 22;
        height = 10;
        colliWidth = width / 2;
        colliHeight = height - 3;
        sourceSwapDir = true;
    }
}
