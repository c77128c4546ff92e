/*
 * Checks game rules by driving the game through GameDriver under Robolectric, making a new driver
 * before each test. Most tests build a level with level(), move its hero with place() and run
 * frames. The rest work on one class directly: LevelsList with LevelConfig, InGroundPosition,
 * SettingsManager, AnimatedElement or DrawFont. Positions are written as column*16 or row*16, plus
 * 8 for a column's middle. Map cells are read as levelMap[row][column].
 */
package com.pelmefen.pixelboy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.misc.SettingsManager;
import com.pelmefen.pixelboy.scenes.ScenesCodes;
import com.pelmefen.pixelboy.scenes.game.common.Hero;
import com.pelmefen.pixelboy.scenes.game.common.InGroundPosition;
import com.pelmefen.pixelboy.scenes.game.level.LevelConfig;
import com.pelmefen.pixelboy.scenes.game.level.LevelsList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the levels rest on: files, collisions, monsters, lifts, respawn, stars, animation and text. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private GameDriver game;

    @Before
    public void start() {
        game = new GameDriver();
    }

    /**
     * Sets the chapter through setActiveChapter but the level field directly, switches to the game
     * scene and runs one frame before reading the hero.
     */
    private Hero level(int chapter, int level) {
        game.scenes().settingsManager.setActiveChapter(chapter);
        game.scenes().settingsManager.level = level;
        game.scenes().setScene(ScenesCodes.SCENE_GAME);
        game.frames(1);
        return game.game().hero;
    }

    /**
     * Puts the hero at a point with no sideways speed and gives checkYSpeed the same value as
     * ySpeed. Positive ySpeed falls and negative rises, as the later tests assume.
     */
    private void place(Hero hero, float x, float y, float ySpeed) {
        hero.x = x;
        hero.y = y;
        hero.xSpeed = 0;
        hero.ySpeed = ySpeed;
        hero.checkYSpeed = ySpeed;
    }

    @Test
    public void levelAndConfigFilesAreReadInOrder() {
        LevelConfig config = new LevelConfig();
        // Chapter and level are zero-based here. The asserts check header values, and that row 10
        // holds levelLength cells.
        new LevelsList(game.scenes().resourcesManager, config).loadLevel(3, 3);
        assertEquals(11, config.levelHeight);
        assertEquals(20, config.levelLength);
        assertEquals(0, config.bossKind);
        assertEquals(1, config.tilesSrcIndex);
        assertEquals(15, config.monsterTileIndex + 4);
        assertEquals(13, config.exitBlock);
        assertEquals(4, config.animValuesBlocks.length);
        assertEquals(20, config.levelMap[10].length);

        new LevelsList(game.scenes().resourcesManager, config).loadLevel(0, 0);
        assertEquals(50, config.levelLength);
        // Cells from 1 to randomBonusCount count as bonuses, and no cell may still hold
        // bonusTileIndex; level 0-0 must give 13.
        int bonuses = 0;
        for (int[] row : config.levelBonusMap) {
            for (int cell : row) {
                assertTrue(cell != config.bonusTileIndex);
                if (cell > 0 && cell <= config.randomBonusCount) bonuses++;
            }
        }
        assertEquals(13, bonuses);

        // A missing level is reported and leaves the config as it was.
        new LevelsList(game.scenes().resourcesManager, config).loadLevel(8, 0);
        assertEquals(50, config.levelLength);
    }

    @Test
    public void wallsStopTheHeroAndCeilingsEndTheJump() {
        Hero hero = level(0, 0);
        // The hero starts 30 units left of 784, the left side of column 49. After 30 frames of
        // running right its centre must sit exactly HALF_WIDTH short of 784.
        place(hero, 49 * 16 - 30, 144, 0);
        game.runRight(30, false);
        assertEquals(49 * 16 - Hero.HALF_WIDTH, hero.x, 0.01);

        // Under the crash blocks of level 1-2: the head stops under the block, which breaks.
        hero = level(0, 1);
        game.frames(10);
        place(hero, 10 * 16 + 8, 144, 0);
        game.frames(1);
        game.down(241, 125);
        // Holds the press at (241, 125) until cell [5][10] stops reading 10, for 20 frames at
        // most. The cell must then read 11, the hero's y must be at least HEIGHT_COLLI below 96,
        // and its speed must be near 0.
        for (int f = 0; f < 20 && game.game().levelConfig.levelMap[5][10] == 10; f++) game.frames(1);
        game.up(241, 125);
        assertEquals(11, game.game().levelConfig.levelMap[5][10]);
        assertTrue(hero.y >= 6 * 16 + Hero.HEIGHT_COLLI);
        assertEquals(0, hero.ySpeed, 0.5);
        game.frames(10);
        assertEquals(0, game.game().levelConfig.levelMap[5][10]);
    }

    @Test
    public void jumperThrowsTheHeroHighAndSpringsBack() {
        Hero hero = level(2, 1);
        game.frames(10);
        // Drops the hero at speed 4 onto column 10 from y = 120. Within 6 frames it must rise
        // faster than JUMP_SPEED while cell [8][10] reads 9; 10 frames later the cell reads 8.
        place(hero, 10 * 16 + 8, 120, 4);
        game.frames(6);
        assertTrue(hero.ySpeed < -Hero.JUMP_SPEED);
        assertEquals(9, game.game().levelConfig.levelMap[8][10]);
        game.frames(10);
        assertEquals(8, game.game().levelConfig.levelMap[8][10]);
    }

    /** Where the first crab of the level has walked to. */
    private int crabX() {
        // Reads element 0 of the inner monstersList array, then its x, through GameDriver.field.
        Object monsters = GameDriver.field(game.game(), "monstersList");
        return (int) GameDriver.field(((Object[]) GameDriver.field(monsters, "monstersList"))[0], "x");
    }

    @Test
    public void fallingOnACrabStompsItAndWalkingIntoItHurts() {
        Hero hero = level(0, 1);
        // Eight frames let the crab move before the hero falls onto its x at speed 4. Rising after
        // 3 frames, with die still false, counts as a stomp.
        game.frames(8);
        place(hero, crabX(), 125, 4);
        game.frames(3);
        assertTrue(hero.ySpeed < 0);
        assertFalse(hero.die);

        hero = level(0, 1);
        game.frames(8);
        place(hero, crabX(), 144, 0);
        game.frames(1);
        assertTrue(hero.die);
    }

    @Test
    public void liftCarriesTheHeroOverThePit() {
        Hero hero = level(1, 0);
        // The hero stands at row 8's height over column 26. After 20 frames y must stay within 1
        // unit while x has moved more than 10.
        place(hero, 26 * 16 + 8, 8 * 16, 0);
        game.frames(20);
        assertEquals(8 * 16, hero.y, 1);
        assertTrue(Math.abs(hero.x - (26 * 16 + 8)) > 10);
    }

    @Test
    public void respawnUsesTheOldestOfTheLastFourGroundPoints() {
        InGroundPosition positions = new InGroundPosition();
        // An empty history gives null. Six saves leave 50, 100, 150 and 200 as the last four, so
        // the oldest, (50, 100), is returned.
        assertNull(positions.getPoint(0, 0));
        positions.savePoint(10, 100);
        positions.savePoint(12, 100);
        for (int x = 50; x <= 200; x += 50) positions.savePoint(x, 100);
        assertEquals(new Point(50, 100), positions.getPoint(0, 0));
    }

    @Test
    public void starsGrowWithTheShareOfBonusesAndTheBestIsKept() {
        SettingsManager settings = game.scenes().settingsManager;
        settings.setActiveChapter(1);
        // The first save, with the default counts, gives 1 star. Then 3 of 5 bonuses give 2, and 5
        // of 5 give 3, which a later 0 of 5 must not lower.
        settings.saveCurrentLevelStars();
        assertEquals(1, settings.getChapterStars(1));
        settings.levelBonuses = 5;
        settings.collectedBonuses = 3;
        settings.saveCurrentLevelStars();
        assertEquals(2, settings.getChapterStars(1));
        settings.collectedBonuses = 5;
        settings.saveCurrentLevelStars();
        settings.collectedBonuses = 0;
        settings.saveCurrentLevelStars();
        assertEquals(3, settings.getChapterStars(1));
    }

    @Test
    public void roundAnimationTurnsOnItsLastFrame() {
        AnimatedElement element = new AnimatedElement();
        element.totalFrames = 4;
        element.frameSpeed = 1;
        // Twelve updates at speed 1 go three times round 4 frames, and currentFrame must stay
        // within 0..3 at every step, including the wraps.
        for (int i = 0; i < 12; i++) {
            element.updateFramesRound();
            assertTrue(element.currentFrame >= 0 && element.currentFrame < 4);
        }
    }

    @Test
    public void aWordWiderThanTheAreaKeepsToItsLine() {
        DrawFont font = game.scenes().resourcesManager.bigFont;
        // With width 45 the span must start at 0 and cover all ten letters. Drawing into a 90-wide
        // bitmap must then leave some alpha in the top 12 rows.
        assertArrayEquals(new int[] {0, 10}, font.getPossibleShowedLength("ABCDEFGHIJ", 0, 45, 100));
        Bitmap area = Bitmap.createBitmap(90, 100, Bitmap.Config.ARGB_8888);
        font.textOut(new Canvas(area), 0, 0, "ABCDEFGHIJ", 0, 45, DrawFont.ALIGN_LEFT);
        int drawn = 0;
        for (int x = 0; x < 90; x++) for (int y = 0; y < 12; y++) drawn += Color.alpha(area.getPixel(x, y));
        assertTrue(drawn > 0);
    }
}
