/*
 * Loads the welcome scene's background and the intro strip named by introId, cut into a frame
 * count fixed per id by the switch.
 */
package com.pelmefen.pixelboy.scenes.introWelcome;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {

  public Sprite
    background,
    intro;

  public SceneResources(ResourcesManager resourcesManager, String introId) {
    background=new Sprite(resourcesManager.getImage(R.drawable.bg1),1,1);
    // An id missing from the switch leaves the count at 0, and the Sprite is then built with zero
    // frames.
    int framesCount=0;
    switch (introId) {
      case "intro1":
        framesCount=5;
        break;
      case "intro2":
        framesCount=2;
        break;
      case "intro3":
        framesCount=3;
        break;
      case "intro4":
        framesCount=2;
        break;
      case "end3":
        framesCount=4;
        break;
    }
    intro=new Sprite(resourcesManager.getImageByCode(introId),framesCount,1);
  }

}
