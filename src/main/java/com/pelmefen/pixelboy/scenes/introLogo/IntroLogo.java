/*
 * Animated logo intro, driven by a three-state machine that update advances. First the monster
 * walks left toward the center with the gamepad above it. Then the gamepad is tossed up and falls
 * under gravity. When it comes down onto the monster, the monster is replaced by the explosion
 * sprite and the studio title appears. After a 120-update countdown, or on a tap or back press,
 * the scene moves to the main intro.
 */
package com.pelmefen.pixelboy.scenes.introLogo;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.pixelboy.GameManager;
import com.pelmefen.pixelboy.ScenesManager;
import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.DrawFont;
import com.pelmefen.pixelboy.scenes.SScene;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

public class IntroLogo extends SScene {
	//	definitions
	private final static int STATE_WALK = 0;
	private final static int STATE_DROP = 1;
	private final static int STATE_FINISH = 2;

	private final static int GROUND_Y = 110;

	//	members
	private SceneResources sceneResources;
	private int state = STATE_WALK;
	private int finishTime;
	/**
	 * Horizontal offset from the screen center. It starts 200 to the right and the walk subtracts
	 * 2 per update, so it reaches 0 after about 100 updates.
	 */
	private int monsterX = 200;
	private AnimatedElement monsterAnimation;
	/**
	 * Vertical position of the gamepad's bottom edge; y grows downward, so a positive
	 * gamepadSpeedY means falling.
	 */
	private float gamepadY;
	private float gamepadSpeedY;
	private String text1;
	private String text2;

	//	constructor
	public IntroLogo(ScenesManager manager) {
		super(manager);

		sceneResources = new SceneResources(resourcesManager);
		monsterAnimation = new AnimatedElement();
		monsterAnimation.totalFrames = 2;
		gamepadY = 97;
		gamepadSpeedY = 0;
		text1 = "";
		text2 = "";
	}

	@Override
	public void touch(MotionEvent event) {
		if (!isAnimated())
			if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
				close(ScenesCodes.SCENE_INTRO_MAIN, true);
			}
	}

	@Override
	public void update() {
		if (state == STATE_WALK) {
			monsterX -= 2;
			monsterAnimation.updateFramesLoop();
			// The offset is clamped on the first update where it goes negative, which centers both
			// the monster and the gamepad. The gamepad then gets an upward speed of 3.
			if (monsterX < 0) {
				monsterX = 0;
				state = STATE_DROP;
				gamepadSpeedY = -3;
			}
		} else {
			//	apply gravity
			gamepadSpeedY += 0.3f;
			gamepadY += gamepadSpeedY;
			// Bounce: a falling gamepad below the ground line is put back on it, and its speed is
			// reversed and halved, e.g. 4 becomes -2.
			if (gamepadY > GROUND_Y && gamepadSpeedY > 0) {
				gamepadY = GROUND_Y;
				gamepadSpeedY = -gamepadSpeedY / 2;
			}
			if (state == STATE_DROP) {
				// Worked example: the gamepad starts at 97 with speed -3, and the speed rises by
				// 0.3 per update. It peaks near 83.5 after 10 updates and is back at about 97,
				// falling, on the 19th update, which passes the 95 check and triggers the smash.
				if (gamepadSpeedY > 0 && gamepadY > 95) {
					//	smash monster and show logo title
					state = STATE_FINISH;
					text1 = "STUDIO";
					text2 = "Present";
                    resourcesManager.sounds.playSound(resourcesManager.sounds.soundDie);
					monsterAnimation.totalFrames = 4;
					monsterAnimation.setFrame(0);
					finishTime = 120;
				}
			} else {
				monsterAnimation.updateFramesInc(true);
				finishTime--;
				// The close happens only on the update where the countdown equals 0 and
				// isAnimated() is false.
				if (finishTime == 0 && !isAnimated()) {
					close(ScenesCodes.SCENE_INTRO_MAIN, true);
				}
			}
		}
		super.update();
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated())
			close(ScenesCodes.SCENE_INTRO_MAIN, true);
		return false;
	}

	@Override
	public void redraw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xDCEEFF);
		// The color literal has no alpha bits, so without setAlpha(255) the fill rectangle would
		// be fully transparent.
		paint.setAlpha(255);
		canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);

		int centeredX = GameManager.GAME_WIDTH / 2;
		// In WALK and DROP the monster is drawn standing on GROUND_Y. In FINISH the explosion is
		// drawn centered vertically on where the monster's middle was.
		if (state <= STATE_DROP) {
			sceneResources.monster.draw(canvas,
					centeredX + monsterX - sceneResources.monster.width / 2,
					GROUND_Y - sceneResources.monster.height,
					monsterAnimation.currentFrame);
		} else {
			sceneResources.explosion.draw(canvas,
					centeredX + monsterX - sceneResources.explosion.width / 2,
					GROUND_Y - (sceneResources.monster.height + sceneResources.explosion.height) / 2,
					monsterAnimation.currentFrame);
		}

		//	gamepad
		sceneResources.gamepad.draw(canvas,
				centeredX + monsterX - sceneResources.gamepad.width / 2,
				(int)gamepadY - sceneResources.gamepad.height, 0);

		// text1 and text2 stay empty until the smash sets them.
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 57, text1, 0, 0, DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH/2, 70, text2, 0, 0, DrawFont.ALIGN_CENTER);

		super.redraw(canvas);
	}

}
