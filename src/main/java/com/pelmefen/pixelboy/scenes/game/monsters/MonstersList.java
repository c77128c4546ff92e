/*
 * Owns all enemies and hazards of a level in an array that reuses empty slots and grows by one
 * when full. addItem turns level codes into monster objects. Each frame, update discards finished
 * entries and steps the rest, and redraw draws one layer per call.
 */
package com.pelmefen.pixelboy.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.scenes.game.Game;

public class MonstersList {
    public static final int KIND_CRAB = 0;
    public static final int KIND_BUG = 1;
    public static final int KIND_CRAB_HAND = 2;
    public static final int KIND_DROP_DOWN_NEEDLE = 3;

    public static final int KIND_BOSS = 4;

    public static final int BOSS_CRAB = 0;

    private IMonster[] monstersList;
    private Game game;

    public MonstersList(Game mGame, int monstersCount) {
        game = mGame;

        monstersList = new IMonster[monstersCount];
    }

    public void addItem(int id, int x, int y) {
        boolean needAdd;
        IMonster monster;
        IMonster[] source;
        int i, j;

        monster = null;
        needAdd = true;

        // Unknown ids, and a boss kind with no case, leave monster null, so nothing is added.
        switch(id) {
            case KIND_CRAB:
                monster = new MonsterCrab(game, x, y);
                break;

            case KIND_BUG:
                monster = new MonsterBug(game, x, y);
                break;

            case KIND_CRAB_HAND:
                monster = new MonsterCrabHand(game, x, y);
                break;

            case KIND_DROP_DOWN_NEEDLE:
                monster = new MonsterDropDownNeedle(game, x, y);
                break;

            case KIND_BOSS:
                monster = createBoss(x, y);
                break;
        }

        if (monster != null) {
            // The first free slot is used, including slots freed by update after a removal.
            for (i = 0; i < monstersList.length; i++) {
                if (monstersList[i] == null) {
                    monstersList[i] = monster;
                    needAdd = false;
                    break;
                }
            }

            // With no free slot, the entries are copied into an array one longer and the monster
            // goes last, so a full 4-slot list becomes 5 slots.
            if (needAdd) {
                source = monstersList;
                monstersList = new IMonster[monstersList.length + 1];

                for (j = 0; j < source.length; j++) {
                    monstersList[j] = source[j];
                }

                monstersList[monstersList.length - 1] = monster;
            }
        }
    }

    private IMonster createBoss(int x, int y) {
        switch (game.levelConfig.bossKind) {
            case BOSS_CRAB:
                return new BossCrab(game, x, y);
        }

        return null;
    }

    public void update() {
        for (int i = 0; i < monstersList.length; i++) {
            if (monstersList[i] != null) {
                // An entry that reports allowRemove is dropped instead of stepped, which frees its
                // slot for reuse.
                if (monstersList[i].allowRemove()) {
                    monstersList[i] = null;
                } else {
                    monstersList[i].update();
                }
            }
        }
    }

    /**
     * Counts every occupied slot, hands and needles included, not only entries whose isMonster is
     * true.
     */
    public int getCount() {
        int count = 0;

        for (int i = 0; i < monstersList.length; i++) {
            if (monstersList[i] != null) count++;
        }

        return count;
    }

    public void redraw(Canvas canvas, int layerId) {
        for (int i = 0; i < monstersList.length; i++) {
            // Only entries whose getLayerId matches the requested layer are drawn in this call.
            if (monstersList[i] != null && monstersList[i].getLayerId() == layerId) {
                monstersList[i].redraw(canvas);
            }
        }
    }
}
