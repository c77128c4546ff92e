/*
 * Routes the game view's tick, draw, touch and back calls to one current scene, and replaces that
 * scene by code. Scenes receive this object and read the shared managers from its public fields.
 * scene is null until the first setScene, so update, redraw, touch and backPressed need a scene
 * set first; GameActivity sets the logo in onCreate before the loop starts. The video ad manager
 * is built here with a reference back to this object, and onRewarded forwards to the current
 * scene's back handling.
 */
package com.pelmefen.pixelboy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.ad.VideoAdManager;
import com.pelmefen.pixelboy.misc.CanvasPositions;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.misc.SoundsManager;
import com.pelmefen.pixelboy.scenes.IScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.introAbout.IntroAbout;
import com.pelmefen.pixelboy.scenes.introCompleted.IntroCompleted;
import com.pelmefen.pixelboy.scenes.introGameOver.IntroGameOver;
import com.pelmefen.pixelboy.scenes.introLogo.IntroLogo;
import com.pelmefen.pixelboy.scenes.introMain.IntroMain;
import com.pelmefen.pixelboy.scenes.introSummary.IntroSummary;
import com.pelmefen.pixelboy.scenes.introTheEnd.IntroTheEnd;
import com.pelmefen.pixelboy.scenes.introWelcome.IntroWelcome;
import com.pelmefen.pixelboy.scenes.menuChapters.MenuChapters;
import com.pelmefen.pixelboy.scenes.menuSettings.MenuSettings;

/**
 * Holds the managers the scenes share and the current scene, and builds the next scene from its
 * ScenesCodes code.
 */
public class ScenesManager {

    public SoundsManager soundsManager;
    public ResourcesManager resourcesManager;
    public SettingsManager settingsManager;
    public CanvasPositions canvasPositions;
    public VideoAdManager videoAdManager;

    public IScene scene;

    private Activity activity;

    public ScenesManager(Activity activity, SettingsManager settingsManager, SoundsManager soundsManager, ResourcesManager resourcesManager) {
        this.activity = activity;
        this.settingsManager = settingsManager;
        this.soundsManager = soundsManager;
        this.resourcesManager = resourcesManager;

        canvasPositions = new CanvasPositions();
        videoAdManager = new VideoAdManager(activity, this);
    }

    public void setScene(int code) {
        // The outgoing scene is destroyed before the next one is constructed.
        if (scene != null) {
            scene.destroy();
        }

        // Each case builds a new scene object, so a scene's state does not survive leaving it and
        // coming back.
        switch (code) {
            case ScenesCodes.SCENE_INTRO_LOGO: scene = new IntroLogo(this); break;
            case ScenesCodes.SCENE_INTRO_MAIN: scene = new IntroMain(this); break;
            case ScenesCodes.SCENE_INTRO_WELCOME: scene = new IntroWelcome(this); break;
            case ScenesCodes.SCENE_INTRO_COMPLETED: scene = new IntroCompleted(this); break;
            case ScenesCodes.SCENE_INTRO_SUMMARY: scene = new IntroSummary(this); break;
            case ScenesCodes.SCENE_INTRO_GAME_OVER: scene = new IntroGameOver(this); break;
            case ScenesCodes.SCENE_INTRO_THE_END: scene = new IntroTheEnd(this); break;
            case ScenesCodes.SCENE_INTRO_ABOUT: scene = new IntroAbout(this); break;
            case ScenesCodes.SCENE_MENU_CHAPTERS: scene = new MenuChapters(this); break;
            case ScenesCodes.SCENE_MENU_SETTINGS: scene = new MenuSettings(this); break;
            case ScenesCodes.SCENE_GAME: scene = new Game(this); break;
        }
    }

    public void update() {
        scene.update();
    }

    public void redraw(Canvas canvas) {
        scene.redraw(canvas);
    }

    public void touch(MotionEvent event) {
        scene.touch(event);
    }

    public boolean backPressed() {
        // The scene's answer decides whether GameActivity passes back on to the system, which
        // finishes the activity.
        return scene.backPressed();
    }

    public void openUrl(String url) {
        // The URI is opened with a plain view intent; the system picks the app that handles it.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A closed ad lets the scene that showed it go on as its next tap would.
     */
    public void onRewarded() {
        // The boolean result is ignored, since there is no system back action to allow here.
        scene.backPressed();
    }
}
