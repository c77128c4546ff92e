/*
 * Shows the closing picture with the ending text over it. The first touch-down or back press
 * returns to the main intro scene, and both are ignored while the scene's own animation runs. The
 * text's x position is measured from the background's left edge, as computed in redraw, so the
 * text stays over the same part of the image whatever the background's width.
 */
package com.pelmefen.pixelboy.scenes.introTheEnd;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroTheEnd extends SScene {

  private SceneResources sceneResources=new SceneResources(resourcesManager);

  public IntroTheEnd(ScenesManager controllerIn) {
    super(controllerIn);
  }

  @Override
  public void touch(MotionEvent event) {
    if (isAnimated() || event.getActionMasked()!=MotionEvent.ACTION_DOWN) return;
    close(ScenesCodes.SCENE_INTRO_MAIN,true);
  }

  @Override
  public boolean backPressed() {
    if (!isAnimated()) close(ScenesCodes.SCENE_INTRO_MAIN,true);
    return false;
  }

  @Override
  public void redraw(Canvas c) {
    int x=(GameManager.GAME_WIDTH-sceneResources.background.width)/2;
    sceneResources.background.draw(c,x,0,0);
    resourcesManager.smallFont.textOut(c,185+x,25,
      resourcesManager.getText(R.string.the_end),0,200,DrawFont.ALIGN_CENTER);
    super.redraw(c);
  }

}
