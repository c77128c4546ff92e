/*
 * Title scene: it draws the background, a blinking start prompt and two corner buttons, and turns
 * finished touches into navigation. Touches go to a SwipeController, and releaseTouch handles each
 * gesture it reports as complete. A gesture counts as a tap only if it moved less than 10. The
 * top-right button then opens settings, the bottom-right one opens the privacy policy page through
 * scenesManager.openUrl, and any other tap opens the chapter menu. The main music track starts
 * when the scene is constructed.
 */
package com.pelmefen.pixelboy.scenes.introMain;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.SwipeController;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroMain extends SScene {
    //	members
    private final int SETTINGS_BUTTON_POSITION = 5;
	private SceneResources sceneResources;
    private SwipeController swipeController;
	private AnimatedElement textAnimation;

	//	constructor
	public IntroMain(ScenesManager manager) {
		super(manager);

		sceneResources = new SceneResources(resourcesManager);
        swipeController = new SwipeController(manager.canvasPositions);
        textAnimation = new AnimatedElement();
        textAnimation.totalFrames = 3;
        textAnimation.frameSpeed = 0.05f;
        resourcesManager.sounds.playMusic(R.raw.music_main);
	}

	@Override
	public void touch(MotionEvent event) {
		if (!isAnimated()) {
            // Only gestures that swipeController reports as complete are acted on, and the
            // controller is reset after each one it hands over.
            if (swipeController.touch(event)) {
                releaseTouch();
                swipeController.resetTouch();
            }
        }
	}

    private void releaseTouch() {
        // Gestures that moved 10 or more between the start and current points count as swipes and
        // are ignored.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY,
                swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // Top-right hit box: x starts at the button's drawn left edge and y at 0. It is 10
            // larger than the button each way, so it also covers the 5-unit gap above the button.
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                    GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION,
                    0,
                    sceneResources.controlsMain.width + SETTINGS_BUTTON_POSITION * 2,
                    sceneResources.controlsMain.height + SETTINGS_BUTTON_POSITION * 2)) {
                close(ScenesCodes.SCENE_MENU_SETTINGS, true);
            } else
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
                    GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION,
                    GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION,
                    sceneResources.controlsMain.width + SETTINGS_BUTTON_POSITION * 2,
                    sceneResources.controlsMain.height + SETTINGS_BUTTON_POSITION * 2)) {
                //	open privacy policy
                scenesManager.openUrl("http://developer.example/policy/game.html");
            } else {
                // Any short tap outside the two corner boxes opens the chapter menu scene.
                close(ScenesCodes.SCENE_MENU_CHAPTERS, true);
            }
        }
    }

    @Override
	public void update() {
		super.update();
		textAnimation.updateFramesLoop();
	}

	@Override
	public boolean backPressed() {
		// Returns true only when isAnimated() is false; the other intro scenes here always return
		// false.
		if (isAnimated())
			return false;
		else {
			return true;
		}
	}

	@Override
	public void redraw(Canvas canvas) {
		int x = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
		sceneResources.background.draw(canvas, x, 0, 0);

		// The prompt is drawn on every textAnimation frame except the last, so frames 0 and 1 of
		// 3. It therefore blinks as the loop advances by frameSpeed 0.05.
		if (textAnimation.currentFrame < textAnimation.totalFrames -1)
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 130, resourcesManager.getText(R.string.intro_start), 0, 150, DrawFont.ALIGN_CENTER);

        // Frame 0 is the top-right settings button and frame 3 the bottom-right policy button.
        // Their positions match the hit boxes in releaseTouch.
        sceneResources.controlsMain.draw(canvas,
                GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION,
                SETTINGS_BUTTON_POSITION, 0);
        sceneResources.controlsMain.draw(canvas,
                GameManager.GAME_WIDTH - sceneResources.controlsMain.width - SETTINGS_BUTTON_POSITION,
                GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION,
                3);

        super.redraw(canvas);

	}
}
