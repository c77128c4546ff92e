/*
 * Builds every sprite the game scene draws from images fetched through the game's ResourcesManager
 * and exposes them as public fields. Drawing code such as Topbar and BaseDie reads those fields
 * when it draws. updateResources reads tilesSrcIndex, backgroundId and bossKind from
 * game.levelConfig, so it has to run after the level and its configuration are loaded. Each call
 * replaces the fields with new Sprite objects inside the same SceneResources instance, so holders
 * of this instance see the new sprites.
 */
package com.pelmefen.pixelboy.scenes.game.common;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;
import com.pelmefen.pixelboy.scenes.game.Game;

public class SceneResources {

    /**
     * Slot counts for the three sprite arrays; updateResources fills fewer slots than
     * DIE_SPRITES_COUNT and MONSTERS_SPRITES_COUNT allow, and the remaining slots stay null.
     */
    private static final int DIE_SPRITES_COUNT = 3;
    private static final int LIFTS_SPRITES_COUNT = 1;
    private static final int MONSTERS_SPRITES_COUNT = 6;

    private Game game;

    public Sprite tilesSprite;

    public Sprite background;

    public Sprite bonusSprite;

    public Sprite heroSprite;

    public Sprite[] monSprites;

    public Sprite[] liftSprites;

    public Sprite[] dieSprites;

    public Sprite controlsSprite;
    public Sprite controlsSmallSprite;

    public Sprite topbarPanel;

    public Sprite topbarIcons;

    public Sprite pauseButtons;
    public Sprite pauseIcons;

    public SceneResources(Game game) {
        this.game = game;

    }

    /**
     * All three arrays are reallocated on every call, so anything stored in them before the call
     * is discarded.
     */
    public void updateResources() {

        ResourcesManager resourcesManager = game.resourcesManager;

        //tiles sets
        switch(game.levelConfig.tilesSrcIndex) {
            // A tilesSrcIndex outside 1 to 3 matches no case and leaves tilesSprite unchanged,
            // which is null on the first call.
            case 1:{
                tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tex01), 12, 3);
                break;
            }
            case 2:{
                tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tex02), 12, 3);
                break;
            }
            case 3:{
                tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tex03), 8, 2);
                break;
            }
        }

        //background
        background = new Sprite(resourcesManager.getImageByCode("bg" + game.levelConfig.backgroundId), 1, 1);

        //bonus
        bonusSprite = new Sprite(resourcesManager.getImage(R.drawable.bonus), 6, 1);

        //hero
        heroSprite = new Sprite(resourcesManager.getImage(R.drawable.hero), 4, 2);

        //monsters
        monSprites = new Sprite[MONSTERS_SPRITES_COUNT];
        monSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.mon1), 2, 1);
        monSprites[1] = new Sprite(resourcesManager.getImage(R.drawable.mon2), 2, 2);
        monSprites[2] = new Sprite(resourcesManager.getImage(R.drawable.mon3), 2, 1);
        monSprites[3] = new Sprite(resourcesManager.getImage(R.drawable.mon4), 1, 1);
        // Slot 4 gets the boss sheet only when bossKind is 0; for any other kind it stays null in
        // the fresh array, and slot 5 is never filled here.
        if (game.levelConfig.bossKind == 0) {
            monSprites[4] = new Sprite(resourcesManager.getImage(R.drawable.boss), 3, 1);
        }

        //lifts
        liftSprites = new Sprite[LIFTS_SPRITES_COUNT];
        liftSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.lift), 1, 1);

        //die
        dieSprites = new Sprite[DIE_SPRITES_COUNT];
        // Only slot 0 is filled, and DieDefault draws with sourceId 0.
        dieSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.die), 3, 1);

        //controls
        controlsSprite = new Sprite(resourcesManager.getImage(R.drawable.controls), 5, 1);
        controlsSmallSprite = new Sprite(resourcesManager.getImage(R.drawable.controls_small), 4, 1);

        //topbar
        topbarPanel = new Sprite(resourcesManager.getImage(R.drawable.topbar_panel), 3, 1);
        topbarIcons = new Sprite(resourcesManager.getImage(R.drawable.topbar_icons), 3, 1);

        //pause buttons
        pauseButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        pauseIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);

    }

}
