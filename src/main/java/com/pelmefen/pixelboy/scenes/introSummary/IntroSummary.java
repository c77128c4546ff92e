/*
 * Shows the end-of-level summary: a counter that rises from zero to the bonuses collected, and a
 * row of stars that grows as the counter rises. The constructor saves the level's stars first,
 * then sizes the count-up animation to settingsManager.collectedBonuses. Once the scene's own
 * animation has finished, update advances the counter. It plays a bonus sound on each change, and
 * a star sound plus a blink whenever the star count rises. redraw only reads this state. A tap
 * either skips the count-up to its total or, once it is done, advances the chapter and picks the
 * next scene.
 */
package com.pelmefen.pixelboy.scenes.introSummary;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroSummary extends SScene {

  private SceneResources sceneResources = new SceneResources(resourcesManager, SettingsManager.BACKGROUNDS[settingsManager.chapter]);

  private final static int STAR_BLINK_TIME=15;

  private int
    starsCount,
    starBlinkTime,
    lastBonusCount;

  private AnimatedElement bonusAnimation;

  public IntroSummary(ScenesManager controllerIn) {
    super(controllerIn);
    settingsManager.saveCurrentLevelStars();
    starsCount=0;
    starBlinkTime=0;
    lastBonusCount=0;
    bonusAnimation=new AnimatedElement();
    bonusAnimation.totalFrames = settingsManager.collectedBonuses;
    // Speed has a floor of 0.3 and grows with the total, so long counts finish sooner: 100 bonuses
    // give 0.5, and anything up to 60 bonuses uses 0.3.
    bonusAnimation.frameSpeed=Math.max(0.3f,settingsManager.collectedBonuses/200f);
  }

  @Override
  public void touch(MotionEvent event) {
    if (isAnimated() || event.getActionMasked()!=MotionEvent.ACTION_DOWN) return;
    // A tap during the count jumps straight to the total. update then sees a single change, so it
    // plays one bonus sound and raises the stars in one step.
    if (bonusAnimation.currentFrame<bonusAnimation.totalFrames) {
      bonusAnimation.setFrame(bonusAnimation.totalFrames);
      resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
      return;
    }
    backToGame();
  }

  @Override
  public boolean backPressed() {
    if (!isAnimated()) backToGame();
    return false;
  }

  /**
   * The chapter is incremented before the checks. Finishing chapter 2 makes it 3, which selects
   * intro "end3" in the welcome scene. Reaching CHAPTERS_COUNT shows the ending, and anything else
   * returns to the chapter menu.
   */
  private void backToGame() {
    settingsManager.chapter++;
    if (settingsManager.chapter==3) {
      settingsManager.introId="end3";
      close(ScenesCodes.SCENE_INTRO_WELCOME,true);
    } else if (settingsManager.chapter==SettingsManager.CHAPTERS_COUNT) {
      close(ScenesCodes.SCENE_INTRO_THE_END,true);
    } else {
      close(ScenesCodes.SCENE_MENU_CHAPTERS,true);
    }
  }

  @Override
  public void update() {
    super.update();
    if (!isAnimated() && bonusAnimation.currentFrame<bonusAnimation.totalFrames)
      bonusAnimation.updateFramesInc(false);
    // Stars are 1 plus twice the collected share, using integer division. With 10 level bonuses,
    // counts 0–4 give 1 star, 5–9 give 2 and 10 gives 3. A level with no bonuses always gives 1.
    int starCount=
      (settingsManager.levelBonuses>0)?
        (bonusAnimation.currentFrame*2/settingsManager.levelBonuses)+1:1;
    if (bonusAnimation.currentFrame!=lastBonusCount) {
      resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
      lastBonusCount=bonusAnimation.currentFrame;
    }
    // starsCount only ever rises. Each rise restarts a 15-update blink countdown for the newest
    // star.
    if (starBlinkTime>0) starBlinkTime--;
    if (starCount>starsCount) {
      starBlinkTime=STAR_BLINK_TIME;
      starsCount=starCount;
      resourcesManager.sounds.playSound(resourcesManager.sounds.soundStar);
    }
  }

  @Override
  public void redraw(Canvas c) {
    sceneResources.background.draw(c, (GameManager.GAME_WIDTH-sceneResources.background.width)/2,0,0);
    resourcesManager.bigFont.textOut(c,GameManager.GAME_WIDTH/2,45,
      resourcesManager.getText(R.string.level_summary),0,0,DrawFont.ALIGN_CENTER);

    String s=String.valueOf(bonusAnimation.currentFrame)+"/"+
      String.valueOf(settingsManager.levelBonuses);
    int w=resourcesManager.smallFont.getTextWidth(s);

    resourcesManager.smallFont.textOut(c,GameManager.GAME_WIDTH/2,62,s,0,0,DrawFont.ALIGN_CENTER);
    // Bonus icons sit on both sides of the counter text, 4 px to the right and 3 px plus the
    // sprite width to the left. Their frame cycles through the strip's six frames as the count
    // rises.
    sceneResources.bonusSprite.draw(c,(GameManager.GAME_WIDTH+w)/2+4,63,bonusAnimation.currentFrame % 6);
    sceneResources.bonusSprite.draw(c,(GameManager.GAME_WIDTH-w)/2-3-sceneResources.bonusSprite.width,63,
      bonusAnimation.currentFrame % 6);

    // The star row is centred, with each star taking its width plus a 3 px gap.
    int x=(GameManager.GAME_WIDTH - (sceneResources.star.width+3)*starsCount)/2;
    for (int i=0;i<starsCount;i++) {
      // Earlier stars are always drawn. The newest one is drawn only when starBlinkTime%4 is 0 or
      // 1, so it blinks until the countdown reaches 0, after which it stays visible.
      if (!(i<starsCount-1 || starBlinkTime % 4<2)) continue;
      sceneResources.star.draw(c,x+(sceneResources.star.width+3)*i,75,0);
    }
    super.redraw(c);
  }

}
