/*
 * Shows a pause overlay with three buttons, home, restart and continue, over a dimmed game view.
 * The active flag is set by activate() and cleared by close(); callers check isActive(). Touches
 * go through SwipeController; when it reports true, releaseTouch() counts the gesture as a tap
 * only if the pointer moved under 10 units, and acts on the button under the release point. Any
 * hit closes the menu first, so continue needs no more than a click sound, while home and restart
 * also close the game scene.
 */
package com.pelmefen.pixelboy.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.SwipeController;
import com.pelmefen.pixelboy.scenes.ScenesCodes;
import com.pelmefen.pixelboy.scenes.game.Game;

public class PauseMenu {

	private static final int BUTTONS_COUNT = 3;

	private Point[] buttonsPositions;
	private String[] buttonsTitle;
	private int[] buttonsIcons;
	private int[] buttonsColors;

	private SwipeController swipeController;
	private boolean active;

	private SceneResources sceneResources;
	private ResourcesManager resourcesManager;

	private Game game;

	/** Create pause menu
	 * @param game game instance
	 */
	public PauseMenu(Game game) {

		this.game = game;
		this.sceneResources = game.sceneResources;
		this.resourcesManager = game.resourcesManager;

		swipeController = new SwipeController(game.scenesManager.canvasPositions);

		// Buttons lie in a 300-unit block centred on screen, 50 units apart at y 48.
		int startX = (GameManager.GAME_WIDTH - 300) / 2;

		buttonsPositions = new Point[BUTTONS_COUNT];
		buttonsPositions[0] = new Point(startX + 80, 48);
		buttonsPositions[1] = new Point(startX + 130, 48);
		buttonsPositions[2] = new Point(startX + 180, 48);

		buttonsTitle = new String[BUTTONS_COUNT];
		buttonsTitle[0] = resourcesManager.getText(R.string.pause_home);
		buttonsTitle[1] = resourcesManager.getText(R.string.pause_restart);
		buttonsTitle[2] = resourcesManager.getText(R.string.pause_continue);

		// Per-button sprite frames: restart uses icon and colour 2, continue uses 1.
		buttonsIcons = new int[BUTTONS_COUNT];
		buttonsIcons[0] = 0;
		buttonsIcons[1] = 2;
		buttonsIcons[2] = 1;

		buttonsColors = new int[BUTTONS_COUNT];
		buttonsColors[0] = 0;
		buttonsColors[1] = 2;
		buttonsColors[2] = 1;
	}

	/** Activate pause menu
	 */
	public void activate() {
		this.active = true;
	}

	/** Close pause menu
	 */
	public void close() {
		this.active = false;
	}

	/** Check is pause menu active
	 * @return true if menu is active
	 */
	public boolean isActive() {
		return active;
	}

	/** Handle touch on pause menu
	 * @param event touch data
	 */
	public void touch(MotionEvent event) {

		// resetTouch after evaluating starts the next gesture fresh.
		if (swipeController.touch(event)) {
			releaseTouch();
			swipeController.resetTouch();
		}

	}

	/** Check pressed button on release
	 */
	public void releaseTouch() {

		// Tap threshold, e.g. start (100,60) and end (104,63) are 5 apart, so it counts as a tap.
		if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
			for (int i = 0; i < buttonsPositions.length; i++) {
				// Hit box is the icon sprite's size placed at the button's origin.
				if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, buttonsPositions[i].x, buttonsPositions[i].y,
					sceneResources.pauseIcons.width, sceneResources.pauseIcons.height)) {
					close();
					switch (i) {
						case 0:
							// home
							game.close(ScenesCodes.SCENE_INTRO_MAIN, true);
							break;
						case 1:
							// restart
							game.settingsManager.resetLevelState();
							game.close(ScenesCodes.SCENE_GAME, true);
							break;
						case 2:
							//continue
							resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
							break;
					}

				}

			}

		}

	}

	/** Update pause menu
	 */
	public void update() {
	}

	/** Draw pause menu
	 * @param canvas canvas to draw
	 */
	public void redraw(Canvas canvas) {

		Paint paint = new Paint();

		// Black at alpha 180 of 255 dims the game behind the menu.
		paint.setColor(0x0);
		paint.setAlpha(180);
		canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);

		for (int i = 0; i < buttonsPositions.length; i++) {
			sceneResources.pauseButtons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
			// Icon is inset by 8 and the title centred 22 right and 45 below the button origin.
			sceneResources.pauseIcons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
			resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], 0, 0, DrawFont.ALIGN_CENTER);
		}

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.pause_title), 0, 150, DrawFont.ALIGN_CENTER);

	}


}
