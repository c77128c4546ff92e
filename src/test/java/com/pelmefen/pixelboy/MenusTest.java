/*
 * Walks the menus from launch through GameDriver taps, swipes and back presses at game
 * coordinates: the logo, the title, settings, about, chapter select and the chapter intros. The
 * checks rest on scene class names, SettingsManager fields and intents the activity starts.
 * Through GameDriver.field they also read private state such as the logo's state and the music
 * player. The tests that restart check that what settings saved is read back by a new activity.
 */
package com.pelmefen.pixelboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelmefen.pixelboy.misc.MusicPlayer;
import com.pelmefen.pixelboy.misc.Sprite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Jobs 1 to 7 and 15: the start, the logo, the title, settings, about, chapters and intros. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    private GameDriver game;

    @Before
    public void start() {
        game = new GameDriver();
    }

    @Test
    public void startShowsLogoThatClosesItselfToTitle() {
        // Every coordinate in these tests assumes this 266 by 150 game area.
        assertEquals(2.4f, GameManager.GAME_SCALE, 0.001f);
        assertEquals(266, GameManager.GAME_WIDTH);
        assertEquals("IntroLogo", game.sceneName());
        // The logo stays for at least 200 frames and closes itself within 280.
        game.frames(200);
        assertEquals("IntroLogo", game.sceneName());
        game.frames(80);
        assertEquals("IntroMain", game.sceneName());
    }

    @Test
    public void logoExplosionIsDrawnOnTheSmashedMonster() {
        // Waits up to 200 frames for the logo's private state to reach 2, then draws once.
        for (int f = 0; f < 200 && (int) GameDriver.field(game.scenes().scene, "state") != 2; f++) game.frames(1);
        Object sprites = GameDriver.field(game.scenes().scene, "sceneResources");
        Sprite monster = (Sprite) GameDriver.field(sprites, "monster");
        Object explosion = GameDriver.field(GameDriver.field(sprites, "explosion"), "src");
        List<Rect> drawn = new ArrayList<>();
        // The overridden canvas draws nothing and records only where the explosion bitmap would
        // go.
        game.scenes().scene.redraw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                if (bitmap == explosion) drawn.add(dst);
            }
        });
        // Its vertical centre must lie within one unit of half the monster's height above y 110.
        assertEquals(110 - monster.height / 2, drawn.get(0).exactCenterY(), 1);
    }

    @Test
    public void logoClosesOnBack() {
        game.frames(8);
        game.back();
        game.settle();
        assertEquals("IntroMain", game.sceneName());
    }

    @Test
    public void titlePlaysMusicAndLeadsToChaptersSettingsPolicyAndOut() {
        game.toTitle();
        Object music = GameDriver.field(game.scenes().soundsManager, "musicPlayer");
        assertEquals(MusicPlayer.STATE_PLAYING, GameDriver.field(music, "state"));

        // 249,133 is the title's bottom-right link: it starts a view intent and leaves the scene
        // as it is. 249,17 then opens settings.
        game.tap(249, 133);
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString().startsWith("http"));
        assertEquals("IntroMain", game.sceneName());

        game.tap(249, 17);
        game.settle();
        assertEquals("MenuSettings", game.sceneName());
        // 17,137 hits the settings back control; 130,75 on the title opens chapter select.
        game.tap(17, 137);
        game.settle();
        game.tap(130, 75);
        game.settle();
        assertEquals("MenuChapters", game.sceneName());
        game.back();
        game.settle();
        assertEquals("IntroMain", game.sceneName());

        // On the title, back is passed on, so the activity finishes.
        game.back();
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void soundOffIsAppliedAndSavedAcrossRestart() {
        game.toTitle();
        game.tap(249, 17);
        game.settle();
        // 85,70 is the sound button; the saved choice must reach both SettingsManager and the
        // SoundsManager built after the restart.
        game.tap(85, 70);
        assertFalse(game.scenes().soundsManager.getEnabled());
        game.restart();
        assertFalse(game.settings().soundsEnabled);
        assertFalse(game.scenes().soundsManager.getEnabled());
    }

    @Test
    public void resetClearsStarsOnlyWhenProgressIsSaved() {
        game.toTitle();
        game.tap(249, 17);
        game.settle();
        // With nothing saved, reset stays hidden and a tap in its place changes nothing.
        game.tap(135, 70);
        assertFalse(game.settings().resetAllowed());

        // Two stars saved for chapter 0 make reset available. The next tap clears them, and the
        // restart shows the clearing was saved.
        game.settings().completedChapters[0] = 2;
        game.settings().saveState();
        game.tap(135, 70);
        assertEquals(0, game.settings().getTotalStars());
        game.restart();
        assertEquals(0, game.settings().getTotalStars());
    }

    @Test
    public void aboutOpensFromSettingsAndReturnsOnTapAndBack() {
        game.toTitle();
        game.tap(249, 17);
        game.settle();
        // 185,70 is the about button; about returns to settings on a tap and on back.
        game.tap(185, 70);
        game.settle();
        assertEquals("IntroAbout", game.sceneName());
        game.tap(130, 75);
        game.settle();
        assertEquals("MenuSettings", game.sceneName());
        game.tap(185, 70);
        game.settle();
        game.back();
        game.settle();
        assertEquals("MenuSettings", game.sceneName());
        game.back();
        game.settle();
        assertEquals("IntroMain", game.sceneName());
    }

    @Test
    public void savedStarsUnlockChaptersAfterRestart() {
        // Three stars in chapter 0 unlock chapter index 1 but not 3, and after the restart chapter
        // 1 is the active one.
        game.settings().completedChapters[0] = 3;
        game.settings().saveState();
        game.restart();
        assertTrue(game.settings().isChapterUnlocked(1));
        assertFalse(game.settings().isChapterUnlocked(3));
        assertEquals(1, game.settings().chapter);

        game.toTitle();
        game.tap(130, 75);
        game.settle();
        // Chapter select starts at chapter 2, unlocked by the saved stars.
        game.tap(133, 75);
        game.settle();
        assertEquals("IntroWelcome", game.sceneName());
        assertEquals("intro2", game.settings().introId);
    }

    @Test
    public void chapterSelectMovesBetweenChaptersAndOpensOnlyUnlockedOnes() {
        game.toTitle();
        game.tap(130, 75);
        game.settle();
        // A tap on the right side moves to the next chapter, which is locked, so the centre tap
        // does not open it. The left tap and the right-to-left swipe also move back and forward.
        // The final left-to-right swipe returns to chapter 0, which opens.
        game.tap(220, 75);
        game.frames(10);
        game.tap(133, 75);
        game.settle();
        assertEquals("MenuChapters", game.sceneName());
        game.tap(40, 75);
        game.frames(10);
        game.swipe(200, 75, 120, 75);
        game.frames(20);
        game.tap(133, 75);
        game.settle();
        assertEquals("MenuChapters", game.sceneName());
        game.swipe(60, 75, 240, 75);
        game.frames(20);
        game.tap(133, 75);
        game.settle();
        assertEquals("IntroWelcome", game.sceneName());
        assertEquals(0, game.settings().chapter);
    }

    @Test
    public void chapterIntroTurnsPagesThenStartsTheGame() {
        game.toTitle();
        game.tap(130, 75);
        game.settle();
        game.tap(133, 75);
        game.settle();
        // Four taps turn the intro's pages while the scene stays; the fifth starts the game.
        for (int page = 1; page < 5; page++) {
            game.tap(130, 75);
            assertEquals("IntroWelcome", game.sceneName());
        }
        game.tap(130, 75);
        game.settle();
        assertEquals("Game", game.sceneName());
    }

    @Test
    public void endIntroAfterChapterThreeReturnsToChapterSelect() {
        // introId is set to end3 before the scene is opened by its raw code; four page taps then
        // lead to chapter select.
        game.settings().introId = "end3";
        game.scenes().setScene(2);
        game.frames(10);
        for (int page = 0; page < 4; page++) game.tap(130, 75);
        game.settle();
        assertEquals("MenuChapters", game.sceneName());
    }
}
