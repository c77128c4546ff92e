/*
 * Front to LevelLoader that takes zero-based world and level numbers; both share the same
 * LevelConfig, so loaded data appears in the levelConfig field.
 */
package com.pelmefen.pixelboy.scenes.game.level;

import com.pelmefen.pixelboy.misc.ResourcesManager;

public class LevelsList {

    public LevelConfig levelConfig;

    private LevelLoader levelLoader;

    public LevelsList(ResourcesManager resourcesManager, LevelConfig levelConfig) {
        this.levelConfig = levelConfig;
        levelLoader = new LevelLoader(resourcesManager, levelConfig);
    }

    public void loadLevel(int worldNumber, int levelNumber) {
        // Shifts to one-based file numbers: world 0, level 0 loads "raw/level01_1".
        levelLoader.loadLevel(worldNumber + 1, levelNumber + 1);
    }

}
