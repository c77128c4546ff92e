/*
 * Loads the menu's sprites: the background, a 4×2 icon sheet indexed i for unlocked chapters and
 * i+4 for locked ones, a star, and a four-frame controls strip whose frame 1 is the bottom-left
 * button.
 */
package com.pelmefen.pixelboy.scenes.menuChapters;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {

  public Sprite
    background,
    chaptersIcons,
    star,
    controlsMain;

  public SceneResources(ResourcesManager resourcesManager) {
    background=new Sprite(resourcesManager.getImage(R.drawable.bg1),1,1);
    chaptersIcons=new Sprite(resourcesManager.getImage(R.drawable.levels_menu),4,2);
    star=new Sprite(resourcesManager.getImage(R.drawable.star02),1,1);
    controlsMain=new Sprite(resourcesManager.getImage(R.drawable.controls_main),4,1);
  }

}
