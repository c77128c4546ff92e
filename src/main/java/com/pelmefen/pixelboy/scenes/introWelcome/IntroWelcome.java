/*
 * Plays a short picture story chosen by the intro id in settings. The id selects an image strip,
 * and each tap moves to the next frame with a click sound. The text for frame n is looked up by
 * the code introId+"_"+n, so every frame needs a matching text entry. After the last frame, a tap
 * or back press leaves the scene: ids containing "end" go to the chapter menu, and all others
 * start the game.
 */
package com.pelmefen.pixelboy.scenes.introWelcome;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroWelcome extends SScene {

  private String introId;

  private int
    framesCount,
    frame;

  private SceneResources sceneResources;

  public IntroWelcome(ScenesManager controllerIn) {
    super(controllerIn);
    // The id is read once at construction, so later changes in settings don't affect this scene.
    introId=settingsManager.introId;
    sceneResources=new SceneResources(resourcesManager,introId);
    framesCount= sceneResources.intro.totalFrames;
    frame=0;
  }

  @Override
  public void touch(MotionEvent event) {
    if (isAnimated() || event.getActionMasked()!=MotionEvent.ACTION_DOWN) return;
    // frame stops at framesCount-1. For "intro2", with 2 frames, the first tap shows frame 1 and
    // the second tap closes the scene.
    if (frame<framesCount-1) {
      frame++;
      resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
      return;
    }
    closeIntro();
  }

  @Override
  public boolean backPressed() {
    if (!isAnimated()) closeIntro();
    return false;
  }

  private void closeIntro() {
    if (introId.indexOf("end")!=-1) close(ScenesCodes.SCENE_MENU_CHAPTERS,true); else {
      close(ScenesCodes.SCENE_GAME,true);
    }
  }

  @Override
  public void redraw(Canvas c) {
    sceneResources.background.draw(c,(GameManager.GAME_WIDTH-sceneResources.background.width)/2,0,0);

    int introX=(GameManager.GAME_WIDTH - sceneResources.intro.width)/2;
    sceneResources.intro.draw(c,introX,15,frame);

    // The picture is drawn at y 15, so the text starts 15 px below the picture's bottom edge.
    resourcesManager.smallFont.textOut(c,GameManager.GAME_WIDTH/2,sceneResources.intro.height+10+20,
      resourcesManager.getTextByCode(introId+"_"+frame),0,180,DrawFont.ALIGN_CENTER);
    super.redraw(c);
  }

}
