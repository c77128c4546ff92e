/*
 * Holds a fixed number of lifts built from level codes, then steps and draws them each frame. A
 * code picks both the lift type and its sprite frame. Slots left unfilled stay null and are
 * skipped.
 */
package com.pelmefen.pixelboy.scenes.game.lifts;

import android.graphics.Canvas;

import com.pelmefen.pixelboy.scenes.game.Game;

public class LiftsList {
    private static final int KIND_HMOTION = 0;
    private static final int KIND_VMOTION = 1;
    private static final int KIND_DROPDOWN = 2;

    private ILift[] liftsList;
    private int liftId;
    private Game game;

    public LiftsList(Game mGame, int liftsCount) {
        game = mGame;

        liftId = 0;
        liftsList = new ILift[liftsCount];
    }

    public void addItem(int i, int x, int y) {
        ILift lift;
        int kind, frame;

        lift = null;

        // Code 5 gives kind 2, a drop-down lift, with sprite frame 1; code 3 gives a horizontal
        // lift with frame 1.
        kind = i % 3;
        frame = i / 3;

        switch (kind) {
            case KIND_HMOTION:
                lift = new HMotionLift(game, x, y, frame);
                break;
            case KIND_VMOTION:
                lift = new VMotionLift(game, x, y, frame);
                break;
            case KIND_DROPDOWN:
                lift = new DropDownLift(game, x, y, frame);
                break;
        }

        // A negative code leaves a negative remainder, matches no case and adds nothing, so liftId
        // still counts only filled slots.
        if (lift != null) {
            // The array never grows, so callers may add at most liftsCount lifts.
            liftsList[liftId] = lift;
            liftId++;
        }
    }

    public void update() {
        // Walks the whole array because slots past liftId stay null when fewer lifts were added
        // than were allocated.
        for (int i = 0; i < liftsList.length; i++) {
            if (liftsList[i] != null) {
                liftsList[i].update();
            }
        }
    }

    public void redraw(Canvas canvas) {
        for (int i = 0; i < liftsList.length; i++) {
            if (liftsList[i] != null) {
                liftsList[i].redraw(canvas);
            }
        }
    }
}
