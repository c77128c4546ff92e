/*
 * Level-completed screen. On construction it picks the chapter's background, calls playMusic(0)
 * and plays the level-finish sound; update then counts down 100 updates before starting the main
 * music track again. A tap or a back press goes through backToGame. That method may first show a
 * video once, then either opens the chapter summary after level 3 or raises the level and reopens
 * the game scene.
 */
package com.pelmefen.pixelboy.scenes.introCompleted;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroCompleted extends SScene {
	//	members
	private SceneResources sceneResources;
	/**
	 * Updates left before the main music starts again; 0 means it has already been restarted.
	 */
	private int musicTimeout;
	/**
	 * Set once the video has been shown, so the next tap moves on instead of showing it again.
	 */
	private boolean bannerShown;

	//	constructor
	public IntroCompleted(ScenesManager manager) {
		super(manager);

		// settingsManager.chapter must be a valid index into SettingsManager.BACKGROUNDS.
		sceneResources = new SceneResources(resourcesManager, SettingsManager.BACKGROUNDS[settingsManager.chapter]);
		resourcesManager.sounds.playMusic(0);
		resourcesManager.sounds.playSound(resourcesManager.sounds.soundLevelFinish);
		musicTimeout = 100;
	}

	@Override
	public void touch(MotionEvent event) {
		if (!isAnimated())
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				backToGame();
			}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated()) {
			backToGame();
		}
		return false;
	}

	private void backToGame() {
		// The video is offered only on level 2, only once per scene, and only if it is already
		// loaded. Otherwise the tap goes straight to navigation.
		if (!bannerShown && settingsManager.level == 2 && scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		} else {
			if (settingsManager.level >= 3) {
				//	end of chapter
				close(ScenesCodes.SCENE_INTRO_SUMMARY, true);
			} else {
				// The level is raised before close, so settingsManager already holds the next
				// level. For example, finishing level 1 opens the game scene with level 2.
				settingsManager.level++;
				close(ScenesCodes.SCENE_GAME, true);
			}
		}
	}

	@Override
	public void update() {
		super.update();

		if (musicTimeout > 0) {
			musicTimeout--;
			if (musicTimeout == 0) {
				resourcesManager.sounds.playMusic(R.raw.music_main);
			}
		}
	}

	@Override
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas,
				(GameManager.GAME_WIDTH - sceneResources.background.width) / 2,
				0, 0);

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 65, resourcesManager.getText(R.string.level_completed), 0, 0, DrawFont.ALIGN_CENTER);

		super.redraw(canvas);
	}

}
