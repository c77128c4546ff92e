/*
 * Settings screen with three buttons in a row (sound toggle, reset progress, about) and a back
 * control in the bottom-left corner. Touches go through SwipeController, and only when its touch
 * returns true does releaseTouch hit-test the end point, first against the back control, then
 * against each shown button. redraw and the hit test share buttonsPositions and isButtonShown, so
 * a hidden reset button is neither drawn nor tappable. Touch and back are ignored while isAnimated
 * is true.
 */
package com.pelmefen.pixelboy.scenes.menuSettings;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.SwipeController;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class MenuSettings extends SScene {

  /**
   * Gap in game units between the back control and the left and bottom edges.
   */
  private final int SETTINGS_BUTTON_POSITION=5;

  /**
   * Button indexes are also positions in buttonsPositions, buttonsTitle and redraw's icons array,
   * and the frame drawn from the buttons sprite.
   */
  private static final int BUTTON_SOUND=0;
  private static final int BUTTON_RESET=1;
  private static final int BUTTON_ABOUT=2;

  private static final int ICON_SOUND_ON=3;
  private static final int ICON_SOUND_OFF=4;
  private static final int ICON_RESET=5;
  private static final int ICON_ABOUT=6;

  private SceneResources sceneResources;

  private SwipeController swipeController;

  private Point[] buttonsPositions;
  private String[] buttonsTitle;

  public MenuSettings(ScenesManager controllerIn) {
    super(controllerIn);
    sceneResources=new SceneResources(resourcesManager);
    swipeController=new SwipeController(controllerIn.canvasPositions);
    // The same band as the pause menu: buttons 50 apart in a centred band 300 units wide.
    int startX=(GameManager.GAME_WIDTH-300)/2;
    // Example: with GAME_WIDTH 266, startX is (266 - 300) / 2 = -17, so the buttons sit at x 63,
    // 113 and 163, each 48 units from the top.
    buttonsPositions=new Point[]{new Point(startX+80,48),new Point(startX+130,48),new Point(startX+180,48)};
    buttonsTitle=new String[]{
      resourcesManager.getText(R.string.settings_sound),
      resourcesManager.getText(R.string.settings_reset),
      resourcesManager.getText(R.string.settings_about)};
  }

  @Override
  public void touch(MotionEvent event) {
    if (isAnimated()) return;
    if (!swipeController.touch(event)) return;
    // releaseTouch reads the controller's start and current points, so it must run before
    // resetTouch.
    releaseTouch();
    swipeController.resetTouch();
  }

  /**
   * Reset is offered only while there is saved progress to clear.
   */
  private boolean isButtonShown(int index) {
    return index!=BUTTON_RESET || settingsManager.resetAllowed();
  }

  private void releaseTouch() {
    // Only taps count: start and end within 10 units.
    if (Common.distance(swipeController.startTouchX,swipeController.startTouchY,swipeController.currentTouchX,swipeController.currentTouchY)>=10) return;
    // The back hit box starts 5 units left of the drawn sprite and is 10 units wider and taller, a
    // larger target than the sprite.
    if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
      0,
      GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
      close(ScenesCodes.SCENE_INTRO_MAIN,true);
      return;
    }
    for (int i=0;i<buttonsPositions.length;i++) {
      // Hidden buttons are skipped before hit-testing, so the reset area does nothing while reset
      // is hidden.
      if (!isButtonShown(i) || !Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
        buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.buttons.width, sceneResources.buttons.height)) continue;
      switch (i) {
        case BUTTON_SOUND:
          // The new state is read back from soundsManager and saved at once, which is what lets it
          // survive a restart.
          soundsManager.setEnabled(!soundsManager.getEnabled());
          settingsManager.soundsEnabled=soundsManager.getEnabled();
          settingsManager.saveState();
          resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
          break;
        case BUTTON_RESET:
          settingsManager.resetSavedLevels();
          resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
          break;
        case BUTTON_ABOUT:
          close(ScenesCodes.SCENE_INTRO_ABOUT,true);
          break;
      }
    }
  }

  @Override
  public boolean backPressed() {
    // Always returns false, so back never leaves the app from here; a back during the closing
    // animation is ignored.
    if (!isAnimated()) close(ScenesCodes.SCENE_INTRO_MAIN,true);
    return false;
  }

  @Override
  public void redraw(Canvas c) {
    sceneResources.background.draw(c,(GameManager.GAME_WIDTH-sceneResources.background.width)/2,0,0);

    resourcesManager.bigFont.textOut(c,GameManager.GAME_WIDTH/2,10,resourcesManager.getText(R.string.settings_title),0,0,DrawFont.ALIGN_CENTER);

    // Built each frame so the sound icon follows the current enabled state.
    int[] icons={soundsManager.getEnabled()? ICON_SOUND_ON:ICON_SOUND_OFF, ICON_RESET, ICON_ABOUT};
    for (int i=0;i<buttonsPositions.length;i++) {
      if (!isButtonShown(i)) continue;
      sceneResources.buttons.draw(c,buttonsPositions[i].x,buttonsPositions[i].y,i);
      sceneResources.icons.draw(c,buttonsPositions[i].x+8,buttonsPositions[i].y+8,icons[i]);
      resourcesManager.smallFont.textOut(c,buttonsPositions[i].x+22,buttonsPositions[i].y+45,buttonsTitle[i],0,0,DrawFont.ALIGN_CENTER);
    }

    sceneResources.controlsMain.draw(c,SETTINGS_BUTTON_POSITION,GameManager.GAME_HEIGHT-sceneResources.controlsMain.height-SETTINGS_BUTTON_POSITION,1);

    // super.redraw runs last, so whatever SScene draws lies over this scene.
    super.redraw(c);
  }

}
