/*
 * Keeps up to five death effects in fixed slots. attachDie creates them, and update and redraw
 * step and draw them each frame.
 */
package com.pelmefen.pixelboy.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.scenes.game.Game;

public class DiesList {

    private final int MAX_DIE_COUNT = 5;

    public static final int KIND_HERO = 0;
    public static final int KIND_MONSTER = 1;
    public static final int KIND_BOSS = 2;

    private Game game;

    private IDie[] dieList;

    public DiesList(Game game) {
        this.game = game;

        dieList = new IDie[MAX_DIE_COUNT];
    }

    /**
     * kind is not used: every call creates a DieDefault. The new effect goes into the first empty
     * slot, and when all five slots are taken it is dropped.
     */
    public void attachDie(int kind, int x, int y) {

        IDie die = new DieDefault(game, x, y);

        for (int i = 0; i < dieList.length; i++) {

            if (dieList[i] == null) {
                dieList[i] = die;
                break;
            }

        }

    }

    public void update() {
        for (int i = 0; i < dieList.length; i++) {
            IDie die = dieList[i];
            if (die != null) {
                // A finished effect is cleared on the update after allowRemove turns true, which
                // frees its slot for attachDie; it is not updated again.
                if (die.allowRemove()) {
                    dieList[i] = null;
                } else {
                    die.update();
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        for (int i = 0; i < dieList.length; i++) {
            IDie die = dieList[i];
            if (die != null) {
                die.redraw(canvas);
            }
        }
    }


}
