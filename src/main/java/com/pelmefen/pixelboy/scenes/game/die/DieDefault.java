/*
 * Death effect 11 by 11 pixels with three frames taken from dieSprites[0] starting at frame 0,
 * centred on the given level position.
 */
package com.pelmefen.pixelboy.scenes.game.die;

import com.pelmefen.pixelboy.scenes.game.Game;

public class DieDefault extends BaseDie implements IDie {

    public DieDefault(Game game, int x, int y) {
        super(game);
        this.x = x;
        this.y = y;
        width = 11;
        height = 11;
        totalFrames = 3;
        sourceId = 0;
        sourceFrame = 0;

    }


}
