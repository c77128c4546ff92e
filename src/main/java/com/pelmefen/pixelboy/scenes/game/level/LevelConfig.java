/*
 * Holds one level's data: tile maps filled by LevelLoader, tile sizes and block-index lists from
 * the level's configuration file, and accessors that read and write the maps by pixel coordinates.
 */
package com.pelmefen.pixelboy.scenes.game.level;

public class LevelConfig {

    public int tilesSrcIndex;
    public int tileWidth;
    public int tileHeight;
    public int heroTileIndex;

    public int backgroundId;

    public int bonusTileIndex;
    public int randomBonusCount;

    public int monsterTileIndex;
    public int monstersCount;
    public int[] monstersKind;

    public int liftTileIndex;
    public int liftsCount;
    public int[] liftsKind;

    public int levelHeight;
    public int levelLength;

    /**
     * Indexed [row][column]; LevelLoader replaces each row with the parsed line of the file.
     */
    public int[][] levelMap;
    public int[][] levelBonusMap;

    public int[] fullColliBlocks;
    public int[] colliBlocks;
    public int[] monsterColliBlocks;
    public int monsterColliBlock;
    public int[] liftColliBlocks;
    public int liftColliBlock;
    public int exitBlock;
    public int lockTop;

    public int[] iceBlocks;
    public int[] cloudsBlocks;
    public int[] jumperBlocks;
    public int[] crashBlocks;
    public int[] dieBlocks;

    public int[] animBlocks;
    public int[] animValuesBlocks;

    public int bossKind;

    /**
     * Takes pixel coordinates and maps them to a cell by dividing by the tile size; for example,
     * with tileWidth 16, x = 35 reads column 2. Anything outside the map returns 0, and with a
     * zero tile size the bounds test fails before any division.
     */
    public int getLevelMapCell(int x, int y) {
        if ((y >= 0) && (y < levelHeight * tileHeight) && (x >= 0) && (x < levelLength * tileWidth)){
            return levelMap[y / tileHeight][x / tileWidth];
        }
        return 0;
    }

    public int getLevelBonusMapCell(int x, int y) {
        if ((y >= 0) && (y < levelHeight * tileHeight) && (x >= 0) && (x < levelLength * tileWidth)){
            return levelBonusMap[y / tileHeight][x / tileWidth];
        }
        return 0;
    }

    /**
     * Writes outside the map are ignored.
     */
    public void setLevelMapCell(int x, int y, int newValue) {
        if ((y >= 0) && (y < levelHeight * tileHeight) && (x >= 0) && (x < levelLength * tileWidth)) {
            levelMap[y / tileHeight][x / tileWidth] = newValue;
        }
    }

    /**
     * Needs levelHeight and levelLength set first; it allocates both maps as levelHeight rows of
     * levelLength zeros.
     */
    public void resetLevel() {

        levelMap = new int[levelHeight][];
        levelBonusMap = new int[levelHeight][];

        for (int i = 0; i < levelHeight; i ++) {
            levelMap[i] = new int[levelLength];
            levelBonusMap[i] = new int[levelLength];
            for (int j = 0;j < levelLength; j ++) {
                levelMap[i][j] = 0;
                levelBonusMap[i][j] = 0;
            }
        }
    }

}
