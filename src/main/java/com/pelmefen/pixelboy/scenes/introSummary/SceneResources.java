/*
 * Loads the summary scene's sprites: a background picked by the code "bg" plus backgroundId, a
 * six-frame bonus strip for the count animation, and a single-frame star.
 */
package com.pelmefen.pixelboy.scenes.introSummary;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {

  public Sprite
    background,
    bonusSprite,
    star;

  public SceneResources(ResourcesManager resourcesManager, int backgroundId) {
    background=new Sprite(resourcesManager.getImageByCode("bg"+backgroundId),1,1);
    bonusSprite=new Sprite(resourcesManager.getImage(R.drawable.bonus),6,1);
    star=new Sprite(resourcesManager.getImage(R.drawable.star01),1,1);
  }

}
