/*
 * Boss version of the crab: the same walking and stomping rules with a 32 px, three-frame sprite.
 * Its ten lives need ten stomps spaced beyond the invulnerability window, and it ends with the
 * boss kill animation.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.die.DiesList;

public class BossCrab extends MonsterCrab {
    public BossCrab(Game mGame, int mX, int mY) {
        super(mGame, mX, mY);
        sourceId = 4;
        lives = 10;
        width = 32;
        height = 32;
        colliWidth = width / 2;
        colliHeight = height - 3;
        totalFrames = 3;
    }

    @Override
    protected void addKillAnimation(int i) {
        super.addKillAnimation(DiesList.KIND_BOSS);
    }
}
