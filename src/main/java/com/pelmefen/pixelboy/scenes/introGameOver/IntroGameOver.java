/*
 * Game-over screen. Construction loads the gover background, calls playMusic(0) and plays the
 * game-over sound; update starts the main music track again after 100 updates. A tap or a back
 * press runs backToGame. On the first attempt it shows a video if one is loaded; otherwise it
 * returns to the main intro scene.
 */
package com.pelmefen.pixelboy.scenes.introGameOver;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroGameOver extends SScene {
	//	members
	private SceneResources sceneResources;
	private int musicTimeout;
	/**
	 * Records that the video was shown, so the following tap leaves the screen.
	 */
	private boolean bannerShown;

	//	constructor
	public IntroGameOver(ScenesManager manager) {
		super(manager);

		sceneResources = new SceneResources(resourcesManager);
        resourcesManager.sounds.playMusic(0);
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundGameOver);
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

    protected void backToGame() {
        // Unlike the level-completed screen, there is no level check here: any game over can
        // trigger the video.
        if (!bannerShown && scenesManager.videoAdManager.isVideoLoaded()) {
            bannerShown = true;
            scenesManager.videoAdManager.showVideo();
        } else {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }
    }

    @Override
    public void update() {
        super.update();

        if (musicTimeout > 0) {
            musicTimeout--;
            // This happens only on the update where the counter goes from 1 to 0, which is 100
            // updates after construction.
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

		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 45, resourcesManager.getText(R.string.game_over), 0, 0, DrawFont.ALIGN_CENTER);

		super.redraw(canvas);
	}

}
