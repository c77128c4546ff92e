/*
 * Loads the three sprites that IntroLogo draws: the walking monster, the explosion shown after the
 * smash, and the falling gamepad, each from its drawable through the given ResourcesManager.
 */
package com.pelmefen.pixelboy.scenes.introLogo;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {
	//	members
	public Sprite monster;
	public Sprite explosion;
	public Sprite gamepad;

	//	constructor
	public SceneResources(ResourcesManager resourcesManager) {

		monster = new Sprite(resourcesManager.getImage(R.drawable.mon1), 2, 1);
		explosion = new Sprite(resourcesManager.getImage(R.drawable.die), 3, 1);
		gamepad = new Sprite(resourcesManager.getImage(R.drawable.gamepad), 1, 1);
	}

}
