/*
 * Turns Android multi-touch events into held states for three on-screen buttons (left, right,
 * jump), opens pause from a top-right button, and draws them all. Each button slot keeps two
 * parallel facts: whether it is held and which pointer id holds it, so lifting that finger
 * releases its button even outside the button. Button sizes stay zero until update() first runs
 * and copies them from the sprites, so touch() and redraw() only get real geometry after that
 * first update. Hero reads the results through isPressed().
 */
package com.pelmefen.pixelboy.scenes.game.common;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.Sprite;
import com.pelmefen.pixelboy.scenes.game.Game;

public class GameControls {


	/**
	 * Margin between buttons and the screen edge; update() replaces it with 10 or 5.
	 */
	private int buttonsDistance = 10;

	/**
	 * Slots: 0 left, 1 right, 2 jump; a pointer id of -1 means no finger holds that slot.
	 */
	private boolean[] pressedKeys = new boolean[]{false, false, false};
	private int[] linkedPointerIds = new int[]{-1, -1, -1};

	/**
	 * Hit zones reach this many game units past the drawn buttons so imprecise touches still
	 * register.
	 */
	private static final int HIT_BORDER = 30;
	private SceneResources sceneResources;

	private Game game;

	private int buttonWidth;
	private int buttonHeight;

	private int pauseButtonWidth;
	private int pauseButtonHeight;

	public GameControls(Game game) {
		this.game = game;
		this.sceneResources = game.sceneResources;
	}

	/** Modify buttons state on touch event
	 * @param event touch data
	 */
	public void touch(MotionEvent event) {

		int buttonsY = GameManager.GAME_HEIGHT - buttonsDistance - buttonHeight;

		if (event.getPointerCount() > 0) {

			int actionMasked = event.getActionMasked();
			int actionIndex = event.getActionIndex();
			int pointerId = event.getPointerId(actionIndex);

			// Screen pixels are divided by GAME_SCALE to get game units, e.g. scale 3 maps x 300
			// to 100.
			int touchX = (int) (event.getX(actionIndex) / GameManager.GAME_SCALE);
			int touchY = (int) (event.getY(actionIndex) / GameManager.GAME_SCALE);

			// Slot already bound to this pointer, or -1 if the pointer holds nothing.
			int indexArray = Common.findArrayValue(linkedPointerIds, pointerId);

			// Left zone runs from d-30 to 1.5d+w (d = buttonsDistance, w = buttonWidth) and the
			// right zone starts at 1.5d+w, so the two meet with no gap, e.g. d 5 gives the
			// boundary at 7+w.
			boolean hitLeft = Common.checkPointCollision(touchX, touchY, buttonsDistance - HIT_BORDER, buttonsY - HIT_BORDER,
				buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + HIT_BORDER * 2);

			boolean hitRight = Common.checkPointCollision(touchX, touchY, (int) (buttonsDistance * 1.5f) + buttonWidth, buttonsY - HIT_BORDER,
				buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + HIT_BORDER * 2);

			// Jump zone mirrors the right zone from the right screen edge.
			boolean hitJump = Common.checkPointCollision(touchX, touchY, GameManager.GAME_WIDTH - (int) (buttonsDistance * 1.5f) - buttonWidth, buttonsY - HIT_BORDER,
				buttonWidth + buttonsDistance / 2 + HIT_BORDER, buttonHeight + HIT_BORDER * 2);

			boolean hitPause = Common.checkPointCollision(touchX, touchY, GameManager.GAME_WIDTH - pauseButtonWidth - HIT_BORDER, 0,
				pauseButtonWidth + HIT_BORDER, pauseButtonHeight + HIT_BORDER);

			// A pointer that already holds a slot cannot press again; pause fires on any fresh
			// press inside its zone.
			if ((actionMasked == MotionEvent.ACTION_DOWN || actionMasked == MotionEvent.ACTION_POINTER_DOWN) && indexArray == -1) {

				// A held button is never taken over by a second finger.
				if (!pressedKeys[0] && hitLeft) {
					pressedKeys[0] = true; // left
					linkedPointerIds[0] = pointerId;
				}

				if (!pressedKeys[1] && hitRight) {
					pressedKeys[1] = true; // right
					linkedPointerIds[1] = pointerId;
				}

				if (!pressedKeys[2] && hitJump) {
					pressedKeys[2] = true; // jump
					linkedPointerIds[2] = pointerId;
				}

				if (hitPause) {
					game.backPressed();
				}

			} else if (actionMasked == MotionEvent.ACTION_MOVE) {

				// Sliding a finger from left into right (or back) moves the binding, so direction
				// switches without lifting.
				if (hitRight && pressedKeys[0]) {
					pressedKeys[1] = true;
					linkedPointerIds[1] = linkedPointerIds[0];

					pressedKeys[0] = false;
					linkedPointerIds[0] = -1;
				}

				if (hitLeft && pressedKeys[1]) {
					pressedKeys[0] = true;
					linkedPointerIds[0] = linkedPointerIds[1];

					pressedKeys[1] = false;
					linkedPointerIds[1] = -1;
				}

			} else if (actionMasked == MotionEvent.ACTION_UP || actionMasked == MotionEvent.ACTION_POINTER_UP) {

				// Releases any button whose zone contains the lift point, then also the slot bound
				// to the lifting pointer, even if it drifted out.
				if (hitLeft) {
					pressedKeys[0] = false;
					linkedPointerIds[0] = -1;
				}

				if (hitRight) {
					pressedKeys[1] = false;
					linkedPointerIds[1] = -1;
				}

				if (hitJump) {
					pressedKeys[2] = false;
					linkedPointerIds[2] = -1;
				}

				if (indexArray != -1) {
					linkedPointerIds[indexArray] = -1;
					pressedKeys[indexArray] = false;
				}

			}
		} else {
			// An event with no pointers clears every slot.
			for (int i = 0; i < pressedKeys.length; i++) {
				pressedKeys[i] = false;
				linkedPointerIds[i] = -1;
			}
		}

	}

	/** Check key pressed or no
	 * @param index button id
	 * @return true if pressed
	 */
	public boolean isPressed(int index) {
		// Index outside 0..2 throws ArrayIndexOutOfBoundsException.
		return pressedKeys[index];
	}

	/** Update module
	 */
	public void update() {

		// A zero width marks sizes as not yet read, so this block runs once.
		if (buttonWidth == 0) {

			// Pause size always comes from the large sprite, whichever set the buttons use.
			pauseButtonWidth = sceneResources.controlsSprite.width;
			pauseButtonHeight = sceneResources.controlsSprite.height;

			if (game.settingsManager.isMobile) {
				buttonWidth = sceneResources.controlsSprite.width;
				buttonHeight = sceneResources.controlsSprite.height;
				buttonsDistance = 10;
			} else {
				buttonWidth = sceneResources.controlsSmallSprite.width;
				buttonHeight = sceneResources.controlsSmallSprite.height;
				buttonsDistance = 5;
			}
		}
	}

	/** Draw buttons on screen
	 * @param canvas canvas to draw
	 */
	public void redraw(Canvas canvas) {

		// Same formula as in touch(), so drawn buttons and hit zones share one row.
		int buttonsY = GameManager.GAME_HEIGHT - buttonsDistance - buttonHeight;

		Sprite sprite;
		if (game.settingsManager.isMobile) {
			sprite = sceneResources.controlsSprite;
		} else {
			sprite = sceneResources.controlsSmallSprite;
		}

		// Frames 0, 1 and 3 draw left, right and jump; frame 4 of the large sprite draws pause.
		sprite.draw(canvas, buttonsDistance, buttonsY, 0);
		sprite.draw(canvas, buttonsDistance * 2 + buttonWidth, buttonsY, 1);
		sprite.draw(canvas, GameManager.GAME_WIDTH - buttonsDistance - buttonWidth, buttonsY, 3);

		sceneResources.controlsSprite.draw(canvas, GameManager.GAME_WIDTH - pauseButtonWidth, 0, 4);
	}

}
