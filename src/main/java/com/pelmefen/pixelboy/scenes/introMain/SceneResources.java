/*
 * Loads the title screen's background and the controls_main sheet. The sheet is built with 4, and
 * IntroMain draws frames 0 and 3 from it for its two corner buttons.
 */
package com.pelmefen.pixelboy.scenes.introMain;

import com.pelmefen.pixelboy.R;
import com.pelmefen.pixelboy.misc.ResourcesManager;
import com.pelmefen.pixelboy.misc.Sprite;

public class SceneResources {
	//	members
	public Sprite background;
	public Sprite controlsMain;

	//	constructor
	public SceneResources(ResourcesManager resourcesManager) {

		background = new Sprite(resourcesManager.getImage(R.drawable.main_intro), 1, 1);
		controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
	}

}
