/*
 * Holds the ending scene's single-frame background, loaded from the end drawable when the scene is
 * built.
 */
package com.pelmefen.pixelboy.scenes.introTheEnd;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {

  public Sprite background;

  public SceneResources(ResourcesManager resourcesManager){
    background=new Sprite(resourcesManager.getImage(R.drawable.end),1,1);
  }

}
