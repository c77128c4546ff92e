package com.pelmefen.pixelboy;

import android.app.Activity;
import android.os.Bundle;

import com.pelmefen.pixelboy.misc.GameSounds;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.misc.SoundsManager;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

/**
 * Builds the managers and the game view, and passes the activity's life cycle and back key on.
 */
public class GameActivity extends Activity {

    public ScenesManager scenesManager;

    private SoundsManager soundsManager;
    private GameSounds gameSounds;
    private GameManager gameManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SettingsManager settingsManager = new SettingsManager(this);
        soundsManager = new SoundsManager(this, settingsManager.soundsEnabled);
        gameSounds = new GameSounds(soundsManager);
        gameSounds.loadSounds();

        scenesManager = new ScenesManager(this, settingsManager, soundsManager, new ResourcesManager(this, gameSounds));
        // The view sets GAME_SCALE and GAME_WIDTH, which the scenes read when they are built.
        gameManager = new GameManager(this, scenesManager);
        setContentView(gameManager);

        scenesManager.setScene(ScenesCodes.SCENE_INTRO_LOGO);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gameManager.stop();
        soundsManager.pause();
        scenesManager.videoAdManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gameManager.start();
        soundsManager.resume();
        scenesManager.videoAdManager.resume();
    }

    @Override
    public void onBackPressed() {
        // Only the title scene, when idle, lets back leave the app.
        if (scenesManager.backPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gameSounds.destroy();
        soundsManager.unloadAll();
        scenesManager.videoAdManager.destroy();
        super.onDestroy();
    }
}
