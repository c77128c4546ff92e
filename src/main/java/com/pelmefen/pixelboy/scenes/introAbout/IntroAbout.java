/*
 * Shows a static about screen: the background sprite from SceneResources centered horizontally,
 * then a title and a body text, each centered on the screen width. A touch-down or a back press
 * returns to the settings menu scene, but only while isAnimated() reports false.
 */
package com.pelmefen.pixelboy.scenes.introAbout;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroAbout extends SScene {
	//	members
	private SceneResources sceneResources;

	//	constructor
	public IntroAbout(ScenesManager manager) {
		super(manager);
		sceneResources = new SceneResources(resourcesManager);
	}

	@Override
	public void touch(MotionEvent event) {
		// Taps that arrive while isAnimated() is true are dropped, not queued.
		if (!isAnimated())
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				close(ScenesCodes.SCENE_MENU_SETTINGS, true);
			}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated())
			close(ScenesCodes.SCENE_MENU_SETTINGS, true);
		return false;
	}

	@Override
	public void redraw(Canvas canvas) {
		// The x is centered on GAME_WIDTH. A sprite wider than the screen gets a negative x and is
		// cropped by the same amount on both sides.
		sceneResources.background.draw(canvas,
				(GameManager.GAME_WIDTH - sceneResources.background.width) / 2,
				0, 0);

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 10, resourcesManager.getText(R.string.about_title), 0, 0, DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH/2, 55, resourcesManager.getText(R.string.about_text), 0, 0, DrawFont.ALIGN_CENTER);

		// super.redraw runs last, so whatever the base scene draws lands on top of the about
		// content.
		super.redraw(canvas);
	}

}
