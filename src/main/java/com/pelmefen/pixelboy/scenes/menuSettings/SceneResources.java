package com.pelmefen.pixelboy.scenes.menuSettings;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {

  public Sprite
    background,
    buttons,
    icons,
    controlsMain;

  public SceneResources(ResourcesManager resourcesManager) {
    background=new Sprite(resourcesManager.getImage(R.drawable.bg1),1,1);
    buttons=new Sprite(resourcesManager.getImage(R.drawable.menu_buttons),5,1);
    // Frames 3 to 6 are sound on, sound off, reset and about.
    icons=new Sprite(resourcesManager.getImage(R.drawable.menu_icons),8,1);
    // Frame 1 is the back button.
    controlsMain=new Sprite(resourcesManager.getImage(R.drawable.controls_main),4,1);
  }

}
