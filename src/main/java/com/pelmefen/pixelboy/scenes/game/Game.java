/*
 * Runs a playable level. The constructor loads the chapter and level named in settingsManager, and
 * parseItems turns the hero, lift and monster codes in the bonus map into objects. Each update
 * either runs only the pause menu or advances the controls, animations, lifts, hero, monsters and
 * dies, then eases the camera toward the hero and counts down any completion timer. Redraw draws
 * only the visible tile window between the object layers and ends with the inherited transition
 * circle.
 */
package com.pelmefen.pixelboy.scenes.game;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;
import com.pelmefen.pixelboy.scenes.game.common.GameControls;
import com.pelmefen.pixelboy.scenes.game.common.Hero;
import com.pelmefen.pixelboy.scenes.game.common.PauseMenu;
import com.pelmefen.pixelboy.scenes.game.common.SceneResources;
import com.pelmefen.pixelboy.scenes.game.common.Topbar;
import com.pelmefen.pixelboy.scenes.game.die.DiesList;
import com.pelmefen.pixelboy.scenes.game.level.LevelConfig;
import com.pelmefen.pixelboy.scenes.game.level.LevelsList;
import com.pelmefen.pixelboy.scenes.game.lifts.LiftsList;
import com.pelmefen.pixelboy.scenes.game.monsters.MonstersList;

public class Game extends SScene {
    /**
     * Update ticks counted down before closing to the completed scene: 20 for an ordinary finish,
     * 100 after a boss death.
     */
    public static final int COMPLETED_TIME_SIMPLE = 20;
    public static final int COMPLETED_TIME_BOSS = 100;
    /**
     * Screen point the camera keeps the hero near; X becomes GAME_WIDTH - 70 when the hero's dir
     * is nonzero.
     */
    private final int HERO_CENTER_X = 70;
    private final int HERO_CENTER_Y = 75;
    private float gameX;
    private float gameY;
    private int musicTimeout;
    public SceneResources sceneResources;
    public LevelConfig levelConfig;
    public GameControls gameControls;
    public Hero hero;
    private LiftsList liftsList;
    private MonstersList monstersList;
    private DiesList diesList;
    private AnimatedElement bonusAnimation;
    public AnimatedElement tilesAnimation;
    public Topbar topbar;
    public PauseMenu pauseMenu;

    public int levelCompletedTime;

    /**
     * Integer camera position, set in redraw. The tile animation in update reads it too, so update
     * uses the previous frame's view.
     */
    public int levelX;
    public int levelY;

    public Game(ScenesManager sManager) {
        super(sManager);

        bonusAnimation = new AnimatedElement();
        bonusAnimation.totalFrames = 3;

        tilesAnimation = new AnimatedElement();
        tilesAnimation.totalFrames = 3;

        levelConfig = new LevelConfig();

        sceneResources = new SceneResources(this);
        gameControls = new GameControls(this);
        pauseMenu = new PauseMenu(this);

        LevelsList levelsList = new LevelsList(resourcesManager, levelConfig);
        // parseItems reads the maps this call fills, so the level must be loaded before parsing.
        levelsList.loadLevel(settingsManager.chapter, settingsManager.level);

        sceneResources.updateResources();
        parseItems();
        topbar = new Topbar(this);

        levelCompletedTime = 0;

        //sound
        resourcesManager.sounds.playMusic(0);
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundRespawn);
        musicTimeout = 30;
    }

    /**
     * Makes two passes over the bonus map. The first counts lift and monster codes to size their
     * lists. The second places each object and zeroes its cell, so only plain bonus codes remain
     * in the map.
     */
    private void parseItems() {
        int tmpCountLifts = 0;
        int tmpCountMonsters = 0;

        for (int i = 0; i < levelConfig.levelHeight; i++)
            for (int j = 0; j < levelConfig.levelLength; j++) {
                int tmpCode = levelConfig.levelBonusMap[i][j];

                // Codes at or above liftTileIndex count as lifts; any other code at or above
                // monsterTileIndex counts as a monster, so lift codes are taken to lie above
                // monster codes.
                if (tmpCode >= levelConfig.liftTileIndex) tmpCountLifts++;
                else if (tmpCode >= levelConfig.monsterTileIndex) tmpCountMonsters++;
            }

        liftsList = new LiftsList(this, tmpCountLifts);
        monstersList = new MonstersList(this, tmpCountMonsters);
        diesList = new DiesList(this);

        int tmpCountBonuses = 0;

        for (int i = 0; i < levelConfig.levelHeight; i++)
            for (int j = 0; j < levelConfig.levelLength; j++) {
                int tmpCurrentTile = levelConfig.levelBonusMap[i][j];

                // The hero stands at the tile's horizontal centre and bottom edge. With 16-pixel
                // tiles, row 2, column 3 gives x 56, y 48. The camera starts offset so the hero
                // appears at (70, 75).
                if (tmpCurrentTile == levelConfig.heroTileIndex) {
                    //it's hero
                    hero = new Hero(this, (int) ((j + 0.5f) * levelConfig.tileWidth), (i + 1) * levelConfig.tileHeight);
                    gameX = hero.x - HERO_CENTER_X;
                    gameY = hero.y - HERO_CENTER_Y;

                    levelConfig.levelBonusMap[i][j] = 0;

                } else if (tmpCurrentTile >= levelConfig.liftTileIndex && tmpCurrentTile < (levelConfig.liftTileIndex + levelConfig.liftsCount)) {
                    //it's lift
                    liftsList.addItem(tmpCurrentTile - levelConfig.liftTileIndex, (int) ((j + 0.5) * levelConfig.tileWidth), i * levelConfig.tileHeight);
                    // The lift sits on the tile's top edge, whereas the hero and monsters sit on
                    // its bottom edge.
                    levelConfig.levelBonusMap[i][j] = 0;
                } else if (tmpCurrentTile >= levelConfig.monsterTileIndex && tmpCurrentTile < (levelConfig.monsterTileIndex + levelConfig.monstersCount)) {
                    //it's monster
                    addMonster(tmpCurrentTile - levelConfig.monsterTileIndex, (int) ((j + 0.5) * levelConfig.tileWidth), (i + 1) * levelConfig.tileHeight);
                    levelConfig.levelBonusMap[i][j] = 0;
                } else if (tmpCurrentTile > 0 && tmpCurrentTile <= levelConfig.randomBonusCount) {
                    //it's bonus
                    tmpCountBonuses++;
                }
            }

        // Adds to the bonus total kept in settingsManager rather than resetting it.
        settingsManager.levelBonuses += tmpCountBonuses;
    }

    public void attachDie(int code, int cX, int cY) {
        diesList.attachDie(code, cX, cY);
        resourcesManager.sounds.playSound(resourcesManager.sounds.soundDie);

        // A boss death ends the level only if the level defines a boss, and it uses the longer
        // countdown.
        if (levelConfig.bossKind != -1 && code == DiesList.KIND_BOSS) {
            levelCompleted(Game.COMPLETED_TIME_BOSS);
        }
    }

    public void addMonster(int mKind, int mX, int mY) {
        monstersList.addItem(mKind, mX, mY);
    }

    public boolean pickBonus() {
        settingsManager.collectedBonuses++;
        resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);

        return true;
    }

    @Override
    public void touch(MotionEvent event) {
        // While the game is paused, touches go only to the pause menu.
        if (pauseMenu.isActive()) pauseMenu.touch(event);
        else gameControls.touch(event);
    }

    public boolean allowProcess() {
        // True only when no transition is running and no completion countdown is under way.
        return !isAnimated() && levelCompletedTime == 0;
    }

    public void levelCompleted(int completedTime) {
        // The first call wins: while a countdown is running, later calls, such as a boss death
        // after a normal finish, do not restart it.
        if (levelCompletedTime == 0) levelCompletedTime = completedTime;
    }

    @Override
    public void update() {
        if (musicTimeout > 0) {
            musicTimeout--;
            if (musicTimeout == 0) {
                resourcesManager.sounds.playMusic(R.raw.music_main);
            }
        }

        // Pausing freezes gameplay, but the music timer and the inherited transition still
        // advance.
        if (pauseMenu.isActive()) {
            pauseMenu.update();
        } else {
            gameControls.update();
            topbar.update();

            bonusAnimation.updateFramesRound();
            tilesAnimation.updateFramesLoop();

            // Animated tiles swap only when the loop returns to frame 0, and only inside the
            // visible tile window, so off-screen tiles keep their value until they scroll into
            // view.
            if (tilesAnimation.currentFrame == 0) {
                Rect tmpRect = getLevelZone();

                for (int i = tmpRect.top; i < tmpRect.bottom; i++)
                    for (int j = tmpRect.left; j < tmpRect.right; j++) {
                        if (levelConfig.levelMap[i][j] > 0) {
                            int tmpIndex = Common.findArrayValue(levelConfig.animBlocks, levelConfig.levelMap[i][j]);
                            if (tmpIndex != -1) {
                                levelConfig.levelMap[i][j] = levelConfig.animValuesBlocks[tmpIndex];
                            }
                        }
                    }
            }

            // Cleared before the lifts and hero update, so it stays true only if something during
            // this frame's updates sets it.
            hero.inGround = false;

            liftsList.update();
            hero.update();
            monstersList.update();
            diesList.update();

            //game move
            int tmpScreenCenterX = hero.dir != 0 ? GameManager.GAME_WIDTH - HERO_CENTER_X : HERO_CENTER_X;

            // The camera closes 7% of the horizontal gap and 10% of the vertical gap per update; a
            // 100-pixel vertical gap moves gameY by 10. gameY is then clamped between the lockTop
            // rows and the level bottom minus the screen height, and lockTop wins if the level is
            // shorter than the screen.
            gameX += (hero.x - tmpScreenCenterX - gameX) * 0.07;
            gameY = Math.max(levelConfig.lockTop * levelConfig.tileHeight, Math.min((float) (gameY + (hero.y - HERO_CENTER_Y - gameY) * 0.10), levelConfig.levelHeight * levelConfig.tileHeight - GameManager.GAME_HEIGHT));

            //level completed time
            if (levelCompletedTime > 0) {
                levelCompletedTime--;
                // If the transition is still running when the count reaches zero, no close is
                // issued and the timer stays at zero.
                if (levelCompletedTime == 0 && !isAnimated()) {
                    close(ScenesCodes.SCENE_INTRO_COMPLETED, false);
                }
            }
        }

        super.update();
    }

    private Rect getLevelZone() {
        // Tile window of the view: the camera divided by tile size and clamped at zero, plus two
        // spare tiles beyond the screen size, clamped to the level. For example, levelX 40 with
        // 16-pixel tiles and width 160 gives columns 2 to 14.
        int lZoneX = Math.max(0, levelX / levelConfig.tileWidth);
        int lZoneY = Math.max(0, levelY / levelConfig.tileHeight);
        int lZoneTo = Math.min(levelConfig.levelLength, lZoneX + 2 + GameManager.GAME_WIDTH / levelConfig.tileWidth);
        int lZoneBottom = Math.min(levelConfig.levelHeight, lZoneY + 2 + GameManager.GAME_HEIGHT / levelConfig.tileHeight);


        return new Rect(lZoneX, lZoneY, lZoneTo, lZoneBottom);
    }

    private void drawBackground(Canvas canvas) {
        // The background is centred horizontally and drawn at y 0 with frame 0.
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
    }

    @Override
    public void redraw(Canvas canvas) {
        levelX = (int) gameX;
        levelY = (int) gameY;
        Rect tmpRect = getLevelZone();

        drawBackground(canvas);
        // Draws back to front: monster layer 0 behind the tiles, then tiles and bonuses, dies,
        // monster layer 1, lifts, hero, top bar, controls and the pause menu.
        monstersList.redraw(canvas, 0);

        for (int i = tmpRect.top; i < tmpRect.bottom; i++)
            for (int j = tmpRect.left; j < tmpRect.right; j++) {
                //draw map
                int drawX = j * levelConfig.tileWidth - levelX;
                int drawY = i * levelConfig.tileHeight - levelY;

                if (levelConfig.levelMap[i][j] > 0) {
                    // A map value of 0 means empty, so the sprite frame is the value minus one.
                    sceneResources.tilesSprite.draw(canvas, drawX, drawY, levelConfig.levelMap[i][j] - 1);
                }
                int tmpCurrentBonus = levelConfig.levelBonusMap[i][j];
                // Only plain bonus codes are drawn, inset 4 pixels within the tile.
                if (tmpCurrentBonus > 0 && tmpCurrentBonus <= levelConfig.randomBonusCount) {
                    sceneResources.bonusSprite.draw(canvas, drawX + 4, drawY + 4, tmpCurrentBonus - 1);
                }
            }

        diesList.redraw(canvas);
        monstersList.redraw(canvas, 1);
        liftsList.redraw(canvas);
        hero.redraw(canvas);
        topbar.redraw(canvas);

        gameControls.redraw(canvas);
        if (pauseMenu.isActive()) {
            pauseMenu.redraw(canvas);
        }

        // Drawn last, so the transition circle covers everything, including the pause menu.
        super.redraw(canvas);
    }

    @Override
    public boolean backPressed() {
        // Ignored during a transition; otherwise toggles the pause menu with a click sound. Always
        // returns false.
        if (!isAnimated()) {
            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
            if (pauseMenu.isActive()) {
                pauseMenu.close();
            } else {
                pauseMenu.activate();
            }
        }
        return false;
    }
}
