/*
 * Holds the game-over screen's single background sprite, loaded from the gover drawable when the
 * scene is built.
 */
package com.pelmefen.pixelboy.scenes.introGameOver;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {
	//	members
	public Sprite background;

	//	constructor
	public SceneResources(ResourcesManager resourcesManager) {

		background = new Sprite(resourcesManager.getImage(R.drawable.gover), 1, 1);
	}

}
