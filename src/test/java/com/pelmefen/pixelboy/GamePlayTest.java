/*
 * Plays levels and the scenes around them through GameDriver. It touches the on-screen controls at
 * fixed game coordinates: 65,125 for right, 241,125 for jump and 251,15 for pause. It then reads
 * SettingsManager and the Game scene. open sets the chapter and level directly and jumps to a
 * scene, skipping the menus, then runs 10 frames so the scene has ticked before the checks. Each
 * test gets a new activity from its @Before.
 */
package com.pelmefen.pixelboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelmefen.pixelboy.scenes.ScenesCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 8 to 14: levels played with the game's own buttons, the pause menu, level completed, the
 * chapter summary, game over and the end. Each begins where the menus and IntroCompleted would
 * leave SettingsManager.
 */
@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

    private GameDriver game;

    @Before
    public void start() {
        game = new GameDriver();
    }

    private void open(int chapter, int level, int scene) {
        game.settings().setActiveChapter(chapter);
        game.settings().level = level;
        game.scenes().setScene(scene);
        game.frames(10);
    }

    @Test
    public void firstLevelIsRunAndJumpedToItsExitCollectingBonuses() {
        open(0, 0, ScenesCodes.SCENE_GAME);
        // The level must hold bonuses, or the collected check at the end would prove nothing.
        assertTrue(game.settings().levelBonuses > 0);
        // runRight jumps over gaps, walls and death blocks, holding right for up to 600 frames or
        // until the scene changes.
        game.runRight(600, true);
        game.settle();
        assertEquals("IntroCompleted", game.sceneName());
        // Still three lives means the run cost no life.
        assertEquals(3, game.settings().heroLives);
        assertTrue(game.settings().collectedBonuses > 0);
    }

    @Test
    public void crabCostsALifeAndHeroRespawnsOnSavedGround() {
        open(0, 1, ScenesCodes.SCENE_GAME);
        // Running without jumps on chapter 0, level 1 must cost exactly one life within 150
        // frames; the hero is then alive again at y 144 and still protected.
        game.runRight(150, false);
        assertEquals(2, game.settings().heroLives);
        assertFalse(game.game().hero.die);
        assertEquals(144, game.game().hero.y, 0.01);
        assertTrue(game.game().hero.nonKillTime > 0);
    }

    @Test
    public void pauseMenuContinuesRestartsAndGoesHome() {
        open(0, 1, ScenesCodes.SCENE_GAME);
        // While the pause menu is open, holding right must leave the hero where it was.
        game.tap(251, 15);
        assertTrue(game.game().pauseMenu.isActive());
        float x = game.game().hero.x;
        game.down(65, 125);
        game.frames(10);
        game.up(65, 125);
        assertEquals(x, game.game().hero.x, 0.01);
        // The pause menu's buttons sit at y 70: 85 goes home, 135 restarts and 185 continues.
        game.tap(185, 70);
        assertFalse(game.game().pauseMenu.isActive());

        // Back in the game reopens the pause menu instead of leaving.
        game.back();
        assertTrue(game.game().pauseMenu.isActive());
        // Restart is expected to start over: the level goes from 1 back to 0 and the 4 bonuses set
        // here are cleared.
        game.settings().collectedBonuses = 4;
        game.tap(135, 70);
        game.settle();
        assertEquals("Game", game.sceneName());
        assertEquals(0, game.settings().level);
        assertEquals(0, game.settings().collectedBonuses);

        game.back();
        game.tap(85, 70);
        game.settle();
        assertEquals("IntroMain", game.sceneName());
    }

    @Test
    public void levelCompletedLeadsToNextLevelWithAnAdAfterTheThird() {
        // Completing level 0 leads to level 1 with no ad; completing level 2 opens a video ad on
        // touch-down; after level 3 the chapter summary follows.
        open(0, 0, ScenesCodes.SCENE_INTRO_COMPLETED);
        game.tap(130, 75);
        game.settle();
        assertEquals("Game", game.sceneName());
        assertEquals(1, game.settings().level);

        open(0, 2, ScenesCodes.SCENE_INTRO_COMPLETED);
        // The ad must be loaded in advance and open on touch-down while the level is still 2. The
        // level only advances once the ad has closed, and a new ad is then loaded.
        assertTrue(game.scenes().videoAdManager.isVideoLoaded());
        game.down(130, 75);
        assertTrue(game.scenes().videoAdManager.isVideoOpened());
        assertEquals(2, game.settings().level);
        game.up(130, 75);
        game.settle();
        assertFalse(game.scenes().videoAdManager.isVideoOpened());
        assertTrue(game.scenes().videoAdManager.isVideoLoaded());
        assertEquals("Game", game.sceneName());
        assertEquals(3, game.settings().level);

        open(0, 3, ScenesCodes.SCENE_INTRO_COMPLETED);
        game.tap(130, 75);
        game.settle();
        assertEquals("IntroSummary", game.sceneName());
    }

    @Test
    public void summaryCountsBonusesAwardsStarsAndKeepsTheBest() {
        open(0, 3, ScenesCodes.SCENE_INTRO_COMPLETED);
        // With every bonus collected, the summary gives 3 stars once its 150-frame count has run.
        game.settings().levelBonuses = 40;
        game.settings().collectedBonuses = 40;
        game.tap(130, 75);
        game.settle();
        game.frames(150);
        assertEquals(3, game.settings().getChapterStars(0));
        game.tap(130, 75);
        game.settle();
        assertEquals("MenuChapters", game.sceneName());

        open(0, 3, ScenesCodes.SCENE_INTRO_SUMMARY);
        // A second pass, with two taps to skip the count and leave, must keep the saved 3 stars
        // and move the active chapter to 1.
        game.tap(130, 75);
        game.tap(130, 75);
        game.settle();
        assertEquals(3, game.settings().getChapterStars(0));
        assertEquals(1, game.settings().chapter);
    }

    @Test
    public void summaryOfChapterThreeShowsItsEndIntroAndOfChapterFourTheEnd() {
        // Chapter index 2's summary leads to the end3 intro; chapter index 3's summary leads
        // straight to IntroTheEnd and then the title.
        open(2, 3, ScenesCodes.SCENE_INTRO_SUMMARY);
        game.tap(130, 75);
        game.tap(130, 75);
        game.settle();
        assertEquals("IntroWelcome", game.sceneName());
        assertEquals("end3", game.settings().introId);

        open(3, 3, ScenesCodes.SCENE_INTRO_SUMMARY);
        game.tap(130, 75);
        game.settle();
        assertEquals("IntroTheEnd", game.sceneName());
        game.tap(130, 75);
        game.settle();
        assertEquals("IntroMain", game.sceneName());
        game.tap(130, 75);
        game.settle();
        game.tap(133, 75);
        game.settle();
        assertEquals("MenuChapters", game.sceneName());
    }

    @Test
    public void lastLifeLostEndsInGameOverWithOneAdThenTitle() {
        open(0, 0, ScenesCodes.SCENE_GAME);
        // One life left makes the first death the last.
        game.settings().heroLives = 1;
        game.runRight(300, false);
        game.settle();
        assertEquals("IntroGameOver", game.sceneName());
        // Game over opens an ad on touch-down and goes to the title once it has closed.
        game.down(130, 75);
        assertTrue(game.scenes().videoAdManager.isVideoOpened());
        game.up(130, 75);
        game.settle();
        assertEquals("IntroMain", game.sceneName());
    }

    @Test
    public void bossLevelEndsWhenTheBossDies() {
        // Jump is held and lives are refilled every 50 frames, so the hero cannot run out before
        // the boss dies; 6000 frames limit the wait.
        open(3, 3, ScenesCodes.SCENE_GAME);
        game.down(241, 125);
        for (int f = 0; f < 6000 && "Game".equals(game.sceneName()); f += 50) {
            game.settings().heroLives = 3;
            game.frames(50);
        }
        game.up(241, 125);
        assertEquals("IntroCompleted", game.sceneName());
    }
}
