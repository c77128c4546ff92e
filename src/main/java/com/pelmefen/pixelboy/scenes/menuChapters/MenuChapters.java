/*
 * Lets the player pick a chapter from a horizontally scrolling row of icons. touch passes events
 * to a SwipeController, and a handled gesture goes to releaseTouch. There it counts as a tap (on
 * the bottom-left button, on a neighbouring chapter or on the centred chapter) or as a drag with
 * leftover speed. update then moves the fractional activeChapter toward the whole-number
 * targetChapter, and redraw positions each icon from activeChapter. Unlocked chapters show their
 * star count; locked ones show the star total they need, and that hint blinks on the targeted
 * icon.
 */
package com.pelmefen.pixelboy.scenes.menuChapters;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.misc.SwipeController;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class MenuChapters extends SScene {

  /**
   * Margin in pixels between the bottom-left button's hit box and the bottom edge of the screen.
   */
  private final int SETTINGS_BUTTON_POSITION=5;

  private SceneResources sceneResources;

  private SwipeController swipeController;

  /**
   * A slow three-frame loop. Its last frame hides the locked hint on the targeted chapter, which
   * makes the hint blink.
   */
  private AnimatedElement textAnimation;

  private int
    targetChapter;

  /**
   * activeChapter is the fractional chapter under the screen centre. swapSpeed is the leftover
   * fling speed, in pixels per update.
   */
  private float
    swapSpeed,
    activeChapter;

  public MenuChapters(ScenesManager controllerIn) {
    super(controllerIn);
    sceneResources=new SceneResources(resourcesManager);
    swipeController=new SwipeController(controllerIn.canvasPositions);
    // Start centred on the chapter in settings, with nothing in motion; after the last chapter it
    // points past the end, so it is kept to the chapters there are.
    activeChapter=targetChapter=limitChapterIndex(settingsManager.chapter);
    textAnimation=new AnimatedElement();
    textAnimation.totalFrames=3;
    textAnimation.frameSpeed=0.05f;
  }

  @Override
  public void touch(MotionEvent event) {
    if (isAnimated()) return;
    // A gesture is handled only when the controller returns true. releaseTouch must read the touch
    // coordinates before resetTouch clears them.
    if (!swipeController.touch(event)) return;
    releaseTouch();
    swipeController.resetTouch();
  }

  /**
   * Clamps to 0..3, the four chapter positions that match the four columns of the icon sheet.
   */
  private int limitChapterIndex(int index) {
    return Math.max(0, Math.min(3, index));
  }

  private void releaseTouch() {
    // A movement under 10 px counts as a tap. The button's hit box starts at x 0 and is 10 px
    // larger than its sprite.
    if (Common.distance(swipeController.startTouchX,swipeController.startTouchY,swipeController.currentTouchX,swipeController.currentTouchY)<10) {
      if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
        0,
        GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - SETTINGS_BUTTON_POSITION, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
        close(ScenesCodes.SCENE_INTRO_MAIN,true);
        return;
      }
      int iw2 = sceneResources.chaptersIcons.width / 2;
      // A tap more than 10 px beyond the centred icon's half-width moves the target one chapter
      // right or left. A tap between those limits enters the targeted chapter, but only if it is
      // unlocked.
      if (swipeController.currentTouchX > GameManager.GAME_WIDTH / 2 + iw2 + 10) {
        targetChapter = limitChapterIndex(targetChapter + 1);
      } else if (swipeController.currentTouchX < GameManager.GAME_WIDTH / 2 - iw2 - 10) {
        targetChapter = limitChapterIndex(targetChapter - 1);
      } else {
        if (settingsManager.isChapterUnlocked(targetChapter)) {
          settingsManager.setActiveChapter(targetChapter);
          close(ScenesCodes.SCENE_INTRO_WELCOME,true);
        }
      }
    } else {
      // A drag snaps the target to the nearest chapter. The last per-event movement, capped at ±20
      // px, is kept as fling speed for update.
      targetChapter=limitChapterIndex(Math.round(activeChapter));
      swapSpeed=swipeController.currentTouchX-swipeController.lastTouchX;
      swapSpeed=Math.max(-20,Math.min(20,swapSpeed));
    }
  }

  @Override
  public boolean backPressed() {
    if (!isAnimated()) close(ScenesCodes.SCENE_INTRO_MAIN,true);
    return false;
  }

  @Override
  public void update() {
    super.update();
    textAnimation.updateFramesLoop();
    // While a finger is down, the row follows the drag: each 100 px dragged left moves one chapter
    // to the right.
    if (swipeController.startTouchX!=-1) {
      activeChapter=targetChapter+(swipeController.startTouchX-swipeController.currentTouchX)*0.01f;
    } else {
      // The fling speed halves on each update and shifts activeChapter by 5% of the new speed. A
      // 20 px fling moves 0.5, 0.25 and so on over six updates, about 0.98 of a chapter in total.
      // When the speed falls to 0.5 or below, the target snaps to the nearest chapter.
      if (Math.abs(swapSpeed)>0.5f) {
        swapSpeed*=0.5f;
        activeChapter-=swapSpeed*0.05f;
        if (Math.abs(swapSpeed)<=0.5f) targetChapter=limitChapterIndex(Math.round(activeChapter));
      } else {
        // Eases 20% of the remaining gap per update. activeChapter itself is never clamped, so a
        // fling past either end springs back here.
        activeChapter+=(targetChapter-activeChapter)*0.2f;
      }
    }
  }

  @Override
  public void redraw(Canvas c) {
    sceneResources.background.draw(c,(GameManager.GAME_WIDTH-sceneResources.background.width)/2,0,0);

    String s;
    int
      w,
      x,
      y,
      totalStars=settingsManager.getTotalStars(),
      iw=sceneResources.chaptersIcons.width, ix;
    boolean isChapterUnlocked;
    int chapterStars;
    ix=(GameManager.GAME_WIDTH - iw) / 2;
    // Each icon's offset from the centre is raised to the power 1.12, keeping its sign. An offset
    // of 50 px is drawn about 80 px from the centre.
    for (int i=0;i<SettingsManager.CHAPTERS_COUNT;i++) {
      // icons spread out slightly faster than linearly away from the active chapter
      int iconX = (int)(ix + Math.pow(Math.abs((i - activeChapter) * iw), 1.12) * ((i - activeChapter) * iw > 0 ? 1 : -1));
      int iconY = (GameManager.GAME_HEIGHT - sceneResources.chaptersIcons.height) / 2 + 3;
      // Only icons within about 10 px of the visible area are drawn.
      if (iconX>-iw-10 && iconX<GameManager.GAME_WIDTH+10) {
        // Unlocking depends on the total stars. Frames 0–3 are unlocked icons and 4–7 their locked
        // versions.
        isChapterUnlocked=totalStars>= SettingsManager.CHAPTERS_MIN_STARS[i];
        sceneResources.chaptersIcons.draw(c, iconX, iconY, (isChapterUnlocked)? i:i+4);
        if (isChapterUnlocked) {
          chapterStars=settingsManager.getChapterStars(i);
          s = String.valueOf(chapterStars);
          w = resourcesManager.bigFont.getTextWidth(s);
          // The chapter's star count and the star icon are centred as one group, with a 2 px gap
          // between them.
          x = iconX + (sceneResources.chaptersIcons.width - (w + 2 + sceneResources.star.width)) / 2;
          y = iconY + sceneResources.chaptersIcons.height - 12;
          resourcesManager.bigFont.textOut(c, x, y - 1, s, 0, 0, DrawFont.ALIGN_LEFT);
          sceneResources.star.draw(c, x + w + 2, y, 0);
        } else {
          // Other locked chapters show their hint all the time. The targeted one hides it on the
          // loop's last frame.
          if (i!=targetChapter || textAnimation.currentFrame<textAnimation.totalFrames-1) {
            s = resourcesManager.getText(R.string.locked_chapter1) + " " + String.valueOf(SettingsManager.CHAPTERS_MIN_STARS[i]);
            w = resourcesManager.smallFont.getTextWidth(s);
            x = iconX + (sceneResources.chaptersIcons.width - w - sceneResources.star.width - 1) / 2;
            y = iconY + sceneResources.chaptersIcons.height - 19;
            resourcesManager.smallFont.textOut(c, x, y, s, 0, 0, DrawFont.ALIGN_LEFT);
            sceneResources.star.draw(c, x + (w + 1), y, 0);
            resourcesManager.smallFont.textOut(c, iconX + sceneResources.chaptersIcons.width / 2, y + 8,
              resourcesManager.getText(R.string.locked_chapter2), 0, 0, DrawFont.ALIGN_CENTER);
          }
        }
      }
    }

    s=resourcesManager.getText(R.string.stars_collected);
    w=resourcesManager.smallFont.getTextWidth(String.valueOf(totalStars));
    int w2=resourcesManager.smallFont.getTextWidth(s);
    // The number, the star and the label are centred together, with gaps of 1 px and 4 px, which
    // add up to the 5 px in the width.
    x=(GameManager.GAME_WIDTH-w2-w-sceneResources.star.width-5)/2;
    y=132;
    resourcesManager.smallFont.textOut(c,x,y,String.valueOf(totalStars),0,0,DrawFont.ALIGN_LEFT);
    x+=w+1;
    sceneResources.star.draw(c,x,y,0);
    x+=sceneResources.star.width+4;
    resourcesManager.smallFont.textOut(c,x,y,resourcesManager.getText(R.string.stars_collected),0,0,DrawFont.ALIGN_LEFT);

    resourcesManager.bigFont.textOut(c,GameManager.GAME_WIDTH/2,10,resourcesManager.getText(R.string.select_level),0,0,DrawFont.ALIGN_CENTER);

    // Frame 1 of the controls strip, drawn 5 px in from the corner, matches the hit box tested in
    // releaseTouch.
    sceneResources.controlsMain.draw(c,5,GameManager.GAME_HEIGHT-sceneResources.controlsMain.height-5,1);

    super.redraw(c);
  }

}
