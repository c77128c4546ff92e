/*
 * Reads a level and its configuration from raw resources into a shared LevelConfig. loadLevel
 * reads the level file and, if that yields a positive configuration number, calls loadLevelConfig.
 * Only after that does it randomize the bonus map, because that step needs bonusTileIndex and
 * randomBonusCount from the configuration. Both files are read value by value through
 * Common.readString in a fixed order, so the order of values in a file must match the reads.
 * Errors are printed and swallowed: fields read before the failure stay set and the rest keep
 * their previous values.
 */
package com.pelmefen.pixelboy.scenes.game.level;

import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.ResourcesManager;

import java.io.InputStream;

public class LevelLoader {

    private ResourcesManager resourcesManager;

    private LevelConfig levelConfig;

    public LevelLoader(ResourcesManager resourcesManager, LevelConfig levelConfig) {
        this.resourcesManager = resourcesManager;

        this.levelConfig = levelConfig;
    }

    public void loadLevel(int levelNumber, int sublevelNumber) {

        int configNumber =  0;

        // Считываем файл
        try (InputStream input = resourcesManager.openInputStream("raw/level" + (levelNumber > 9 ? "" : "0") + levelNumber + "_" + sublevelNumber )) {

            // The first value names the configuration file; if it cannot be read, configNumber
            // stays 0 and the configuration step below is skipped.
            configNumber = Integer.parseInt(Common.readString(input, true));

            levelConfig.levelHeight = Integer.parseInt(Common.readString(input, true));
            levelConfig.levelLength = Integer.parseInt(Common.readString(input, true));
            levelConfig.backgroundId = Integer.parseInt(Common.readString(input, true));
            levelConfig.lockTop = Integer.parseInt(Common.readString(input, true));
            levelConfig.bossKind = Integer.parseInt(Common.readString(input, true));

            // Инициализируем уровень
            levelConfig.resetLevel();

            // Составляем уровень
            for (int i = 0; i < levelConfig.levelHeight; i++) {
                // The row count comes from the levelHeight read above, and each row array from
                // resetLevel is replaced by the parsed line, so row length follows the file rather
                // than levelLength.
                levelConfig.levelMap[i] = Common.strToIntArr(Common.readString(input, true));
            }

            // Составляем бонус слои
            for (int i = 0; i < levelConfig.levelHeight; i++) {
                // Bonus rows follow all map rows, one per level row.
                levelConfig.levelBonusMap[i] = Common.strToIntArr(Common.readString(input, true));
            }

        } catch (Exception ex) {

            System.out.println(ex.toString());

        }

        //конфигурация уровня
        if (configNumber > 0) {
            loadLevelConfig(configNumber);

            // в соотвествии с количеством бонусов случайно зменяем в их расположении на уровне
            for (int i = 0; i < levelConfig.levelHeight; i++) {
                for (int j = 0; j < levelConfig.levelLength; j++) {
                    // Each cell holding bonusTileIndex gets a value from 1 to randomBonusCount.
                    // With a count of 4, Math.random() in [0, 1) times 4 truncates to 0 through 3,
                    // and adding 1 gives 1 through 4; a count of 0 always gives 1.
                    if (levelConfig.levelBonusMap[i][j] == levelConfig.bonusTileIndex) {
                        levelConfig.levelBonusMap[i][j] = (int) (levelConfig.randomBonusCount * Math.random()) + 1;
                    }
                }
            }
        }
    }

    public  void loadLevelConfig(int configNumber) {

        // Same zero padding as the level files: configuration 7 opens "raw/conf07".
        try (InputStream input = resourcesManager.openInputStream( "raw/conf" + (configNumber > 9 ? "" : "0") + configNumber)) {

            levelConfig.tilesSrcIndex = Integer.parseInt(Common.readString(input, true));
            // The tile sizes read here are what LevelConfig's cell accessors divide by, so those
            // accessors give map cells only after this method has run.
            levelConfig.tileWidth = Integer.parseInt(Common.readString(input, true));
            levelConfig.tileHeight = Integer.parseInt(Common.readString(input, true));
            levelConfig.heroTileIndex = Integer.parseInt(Common.readString(input, true));
            levelConfig.bonusTileIndex = Integer.parseInt(Common.readString(input, true));
            levelConfig.randomBonusCount = Integer.parseInt(Common.readString(input, true));
            levelConfig.monsterTileIndex = Integer.parseInt(Common.readString(input, true));
            levelConfig.monstersCount = Integer.parseInt(Common.readString(input, true));
            levelConfig.monstersKind = Common.strToIntArr(Common.readString(input, true));
            levelConfig.liftTileIndex = Integer.parseInt(Common.readString(input, true));
            levelConfig.liftsCount = Integer.parseInt(Common.readString(input, true));
            levelConfig.liftsKind = Common.strToIntArr(Common.readString(input, true));

            levelConfig.exitBlock = Integer.parseInt(Common.readString(input, true));
            levelConfig.fullColliBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.colliBlocks = Common.strToIntArr(Common.readString(input, true));

            levelConfig.monsterColliBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.monsterColliBlock = Integer.parseInt(Common.readString(input, true));

            levelConfig.liftColliBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.liftColliBlock = Integer.parseInt(Common.readString(input, true));

            levelConfig.iceBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.cloudsBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.jumperBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.crashBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.dieBlocks = Common.strToIntArr(Common.readString(input, true));

            levelConfig.animBlocks = Common.strToIntArr(Common.readString(input, true));
            levelConfig.animValuesBlocks = Common.strToIntArr(Common.readString(input, true));

        } catch (Exception ex) {

            System.out.println(ex.toString());

        }

    }

}
