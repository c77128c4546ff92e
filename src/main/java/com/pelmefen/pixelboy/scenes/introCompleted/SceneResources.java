/*
 * Builds the background sprite by image code, putting "bg" in front of the id, so background_id 2
 * loads the image coded "bg2".
 */
package com.pelmefen.pixelboy.scenes.introCompleted;

import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {
	//	members
	public Sprite background;

	//	constructor
	public SceneResources(ResourcesManager resourcesManager, int background_id) {

		background = new Sprite(resourcesManager.getImageByCode("bg" + background_id), 1, 1);
	}

}
