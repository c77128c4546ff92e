/*
 * A walker that patrols a platform, turning at walls, markers, level ends and ledges. Landing on
 * it kills it, but any other contact hurts the hero. Each update moves, checks footing and
 * resolves hero contact. Once lives reach 0 it spawns the kill animation, and allowRemove turns
 * true so the list drops it.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.common.Hero;
import com.pelmefen.pixelboy.scenes.game.die.DiesList;

public class MonsterCrab extends BaseMonster implements IMonster {
    protected int speed;

    public MonsterCrab(Game mGame, int mX, int mY) {
        super(mGame, mX, mY, 16, 16);
        sourceId = 0;
        lives = 1;
        speed = 1;
        totalFrames = 2;
        sourceSwapDir = false;

        dir = (int) (Math.random() * 2);
    }

    @Override
    public boolean allowRemove() {
        return lives == 0;
    }

    @Override
    public boolean isMonster() {
        return true;
    }

    @Override
    public void update() {
        super.update();

        updateFramesRound();

        boolean onGround;

        if (dir == 0) {
            x += speed;

            // Turns when the front edge passes the last tile column, hits a monster marker or
            // barrier just above floor level, or finds the floor cell ahead not solid; the last
            // check keeps it from walking off a ledge.
            if (x + colliWidth > (levelConfig.levelLength - 1) * levelConfig.tileWidth || levelConfig.getLevelBonusMapCell((int) (x + colliWidth), (int) (y - 1)) == levelConfig.monsterColliBlock || Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell((int) (x + colliWidth), (int) (y - 1))) != -1 || Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x + colliWidth), (int) (y))) == -1) {
                dir = 1;
            }
        } else {
            x -= speed;

            if (x - colliWidth < 0 || levelConfig.getLevelBonusMapCell((int) (x - colliWidth), (int) (y - 1)) == levelConfig.monsterColliBlock || Common.findArrayValue(levelConfig.monsterColliBlocks, levelConfig.getLevelMapCell((int) (x - colliWidth), (int) (y - 1))) != -1 || Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x - colliWidth), (int) (y))) == -1) {
                dir = 0;
            }
        }

        // Footing is checked at its own centre; if that cell is not solid, for example when it is
        // placed over a gap, it dies at once.
        onGround = (Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y)) != -1);
        if (!onGround) lives = 0;

        if (checkHeroCollision()) {
            // A stomp needs the hero to be not rising, with feet above the monster's mid-height
            // plus the fall speed, so a fast fall still counts. For a 16 px crab the limit is y -
            // 8 + checkYSpeed.
            if (game.hero.checkYSpeed >= 0 && game.hero.y < y + y2 - height / 2 + game.hero.checkYSpeed) {
                game.hero.ySpeed = -Hero.MONSTER_JUMP_SPEED;
                kill();
            } else if (game.hero.nonKillTime <= 0 && nonKillTime <= 0) {
                game.hero.kill();
            }
        }

        // A zero reached through kill or through lost footing triggers the animation in the same
        // update that allowRemove starts returning true.
        if (lives == 0) {
            addKillAnimation(DiesList.KIND_MONSTER);
        }
    }
}
