/*
 * Loads the about screen's single background sprite from the bg1 drawable through the given
 * ResourcesManager, once, when the scene is constructed.
 */
package com.pelmefen.pixelboy.scenes.introAbout;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {
	//	sprites
	public Sprite background;

	//	constructor
	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
	}

}
