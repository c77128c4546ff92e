/*
 * Runs the player each frame: reads held buttons from GameControls, applies acceleration and
 * gravity, resolves walls, floors and ceilings against tile sets in LevelConfig, triggers jumper
 * and crash tiles, death, exit and bonus pickup, then friction, jumping and the animation state. x
 * is the horizontal centre and y the feet, as redraw offsets them by HALF_WIDTH and HEIGHT. On
 * death, update only counts down dieTime, then spends a life and respawns at the oldest ground
 * point kept by InGroundPosition or at the start, or ends the game on the last life.
 */
package com.pelmefen.pixelboy.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Point;

import com.pelmefen.pixelboy.misc.AnimatedElement;
import com.pelmefen.pixelboy.misc.Common;
import com.pelmefen.pixelboy.misc.KeysCodes;
import com.pelmefen.pixelboy.scenes.ScenesCodes;
import com.pelmefen.pixelboy.scenes.game.Game;
import com.pelmefen.pixelboy.scenes.game.die.DiesList;
import com.pelmefen.pixelboy.scenes.game.level.LevelConfig;

public class Hero extends AnimatedElement {

	public float x;
	public float y;

	public float xSpeed;
	public float ySpeed;

	/**
	 * Copy of ySpeed taken at the end of update, after a jump may have set it negative.
	 */
	public float checkYSpeed;

	/**
	 * 0 faces right, 1 faces left; left adds SWAP_DIR_FRAME to the sprite frame.
	 */
	public int dir;

	public int state;

	/**
	 * Vertical jitter of 0 to 2 added when drawing on cloud tiles; inCloudsFrame counts frames to
	 * the next jitter.
	 */
	private int inCloudsY;
	private int inCloudsFrame;

	/**
	 * Fallback respawn point when no ground position was saved.
	 */
	public int xStart;
	public int yStart;

	private LevelConfig levelConfig;
	private SceneResources sceneResources;

	private Game game;

	public boolean inGround;

	public boolean die;
	private int dieTime;

	public static final int HEIGHT = 17;
	/**
	 * Height above the feet of the head probes used for walls and ceilings.
	 */
	public static final int HEIGHT_COLLI = 12;

	public static final int HALF_WIDTH = 6;

	/**
	 * Half-spacing of the two probes for floor, ceiling and death tiles.
	 */
	public static final int WIDTH_COLLI = 5;

	/**
	 * Cap is checked before adding, so speed can overshoot: from rest, ten steps give 3.0, the
	 * eleventh 3.3.
	 */
	private static final float WALK_SPEED = 3.2f;
	private static final float WALK_SPEED_INC = 0.3f;

	public static final float JUMP_SPEED = 6.4f;

	public static final float JUMPER_JUMP_SPEED = 8.5f;

	public static final float MONSTER_JUMP_SPEED = 6.8f;

	/**
	 * Multipliers applied each frame with no direction held, e.g. 3.0 becomes 0.9 on ground but
	 * 2.7 on ice.
	 */
	public static final float FRICTION_DEFAULT = 0.3f;
	public static final float FRICTION_JUMP = 0.5f;
	public static final float FRICTION_ICE = 0.9f;
	/**
	 * Gravity added to ySpeed each frame.
	 */
	public static final float SPEED_DOWN = 0.4f;

	private static final int DIE_TIME = 24;

	public static final int WIDTH_MONSTER_COLLI = 3;

	private static final int STATE_STOP = 0;
	private static final int STATE_WALK = 1;
	private static final int STATE_JUMP = 5;

	private static final int SWAP_DIR_FRAME = 4;

	private InGroundPosition inGroundPosition;
	/**
	 * Set to NON_KILL_TIME on respawn and counted down; redraw hides the hero on odd values so it
	 * blinks.
	 */
	public int nonKillTime;

	private static final int NON_KILL_TIME = 60;

	/** Create player
	 * @param game game instance
	 * @param x hero x
	 * @param y hero y
	 */
	public Hero(final Game game, int x, int y) {

		this.game = game;
		this.levelConfig = game.levelConfig;
		this.sceneResources = game.sceneResources;

		this.x = x;
		this.y = y;

		inGroundPosition = new InGroundPosition();

		xSpeed = 0;
		ySpeed = 0;

		inCloudsFrame = 0;
		inCloudsY = 0;
		nonKillTime = 0;
		dir = 0;
		die = false;

		this.xStart = x;
		this.yStart = y;
	}


	/** Update player
	 */
	public void update() {

		// While dead, no physics runs; only the respawn countdown does.
		if (die) {
			tryRespawnHero();
			return;
		}

		boolean pressed = false;

		if (game.gameControls.isPressed(KeysCodes.KEY_LEFT)) {
			if (xSpeed > -WALK_SPEED) {
				xSpeed -= WALK_SPEED_INC;
			}
			pressed = true;
		}
		if (game.gameControls.isPressed(KeysCodes.KEY_RIGHT)) {
			if (xSpeed < WALK_SPEED) {
				xSpeed += WALK_SPEED_INC;
			}
			pressed = true;
		}

		// GRAVITY DOWN !
		ySpeed = Math.min(ySpeed + SPEED_DOWN, levelConfig.tileHeight - 2);

		// Falling below the map kills without kill(), so no death animation is attached.
		if (game.allowProcess() && y + ySpeed > (levelConfig.levelHeight + 1) * levelConfig.tileHeight) {
			dieTime = DIE_TIME;
			die = true;
		}

		if (nonKillTime > 0) {
			nonKillTime--;
		}

		// GAME COLLISIONS

		// check point for test with map
		if (xSpeed < 0) {
			// Probes at the feet and the head; on a hit x snaps so the left edge meets the tile's
			// right side, e.g. tileWidth 16 and probe 37 give (int)(2.3+1)*16+6 = 54.
			if (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed - HALF_WIDTH), (int) (y - 1))) != -1 ||
				Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed - HALF_WIDTH), (int) (y - HEIGHT_COLLI))) != -1) {
				x = (int) ((x + xSpeed - HALF_WIDTH) / levelConfig.tileWidth + 1) * levelConfig.tileWidth + HALF_WIDTH;
				xSpeed = 0;
			}
		}
		// check point for test with map
		if (xSpeed > 0) {
			if (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed + HALF_WIDTH), (int) (y - 1))) != -1 ||
				Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + xSpeed + HALF_WIDTH), (int) (y - HEIGHT_COLLI))) != -1) {
				// Right edge snaps to the tile's left side, e.g. probe 70 gives 4*16-6 = 58.
				x = (int) ((x + xSpeed + HALF_WIDTH) / levelConfig.tileWidth) * levelConfig.tileWidth - HALF_WIDTH;
				xSpeed = 0;
			}
		}

		// Only when falling faster than one gravity step; the cell 0.8 tile above the next feet
		// position is tested, its value raised by one, and the hero launched at JUMPER_JUMP_SPEED.
		if (!die && ySpeed > SPEED_DOWN) {
			// try bounce
			if (Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed - levelConfig.tileHeight * 0.8))) != -1) {
				levelConfig.setLevelMapCell((int) x, (int) (y + ySpeed - levelConfig.tileHeight * 0.8),
					levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed - levelConfig.tileHeight * 0.8)) + 1);
				game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
				game.tilesAnimation.setFrame(2);
				ySpeed = -JUMPER_JUMP_SPEED;
			}
		}

		// check point for test with map
		boolean inClouds = false;
		boolean inIce = false;
		// Landing is tested only when the step crosses a row boundary; floors use colliBlocks
		// while walls and ceilings use fullColliBlocks, so a tile only in colliBlocks stops falls
		// but not side or upward moves.
		if (!die && ySpeed >= 0) {
			if ((int) ((y - 2) / levelConfig.tileHeight) != (int) ((y + ySpeed) / levelConfig.tileHeight)) {
				if ((Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y + ySpeed))) != -1) ||
					(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y + ySpeed))) != -1)) {
					// Snaps y to the top of the landed row, e.g. tileHeight 16 and 50 give 48.
					y = (int) ((y + ySpeed) / levelConfig.tileHeight) * levelConfig.tileHeight;
					ySpeed = 0;
					inGround = true;

					// Remembers this ground point as a respawn candidate.
					inGroundPosition.savePoint((int) x, (int) y);

					// ySpeed is already 0, so these read the row just landed on at the snapped y.
					inClouds = Common.findArrayValue(levelConfig.cloudsBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed))) != -1;
					inIce = Common.findArrayValue(levelConfig.iceBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed))) != -1;
				}
			}
		}

		// Walking faster than 1 on clouds picks a new random jitter every 3 frames.
		if (inClouds && Math.abs(xSpeed) > 1) {
			inCloudsFrame--;
			if (inCloudsFrame <= 0) {
				inCloudsFrame = 3;
				inCloudsY = (int) (Math.random() * 3);
			}
		} else {
			inCloudsY = 0;
		}

		// check point for test with map
		if (!die && ySpeed < 0) {
			// When rising, both head probes test the tile above; a crash tile under the centre has
			// its map value raised by one.
			if (Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y + ySpeed - HEIGHT_COLLI))) != -1 ||
				Common.findArrayValue(levelConfig.fullColliBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y + ySpeed - HEIGHT_COLLI))) != -1) {
				if (Common.findArrayValue(levelConfig.crashBlocks, levelConfig.getLevelMapCell((int) x, (int) (y + ySpeed - HEIGHT_COLLI))) != -1) {
					levelConfig.levelMap[(int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)]++;
					game.tilesAnimation.setFrame(2);
					game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundCrash);
				}
				// Puts the head just under the blocking row, e.g. probe 40 with tileHeight 16
				// gives (int)(2.5+1)*16+12 = 60.
				y = (int) ((y + ySpeed - HEIGHT_COLLI) / levelConfig.tileHeight + 1) * levelConfig.tileHeight + HEIGHT_COLLI;
				ySpeed = 0;
			}
		}

		// collision with death blocks
		if (game.allowProcess() && (Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x - WIDTH_COLLI), (int) (y - WIDTH_COLLI))) != -1 ||
			Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int) (x + WIDTH_COLLI), (int) (y - WIDTH_COLLI))) != -1)) {
			kill();
		}

		// collision with exit
		if (game.allowProcess() && game.levelCompletedTime == 0 && levelConfig.getLevelMapCell((int) x, (int) (y - WIDTH_COLLI)) == levelConfig.exitBlock) {
			game.levelCompleted(Game.COMPLETED_TIME_SIMPLE);
		}

		if (game.allowProcess()) {
			// check bonus
			for (int i = 0; i < 2; i++) {
				int cell = levelConfig.getLevelBonusMapCell((int) x, (int) (y - WIDTH_COLLI - i * 10));
				if (cell > 0 && cell <= levelConfig.randomBonusCount) {
					if (game.pickBonus()) {
						levelConfig.levelBonusMap[(int) ((y - WIDTH_COLLI - i * 10) / levelConfig.tileHeight)][(int) (x / levelConfig.tileWidth)] = 0;
					}
				}
			}
		}

		// Air friction wins over ice, ice over ground.
		if (!pressed) {
			if (!inGround) {
				xSpeed *= FRICTION_JUMP;
			} else if (inIce) {
				xSpeed *= FRICTION_ICE;
			} else {
				xSpeed *= FRICTION_DEFAULT;
			}
		}

		x += xSpeed;

		// At exactly zero speed the last facing is kept.
		if (xSpeed > 0) {
			dir = 0;
		} else if (xSpeed < 0) {
			dir = 1;
		}

		// A jump takes this frame's vertical move in place of y += ySpeed; ySpeed >= 0 blocks a
		// second jump while rising.
		if (game.gameControls.isPressed(KeysCodes.KEY_B) && inGround && ySpeed >= 0) {
			game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJump);
			ySpeed = -JUMP_SPEED;
		} else {
			y += ySpeed;
		}

		// Idle on ground stops; rising shows the jump state from frame 0 each frame; falling shows
		// stop; walking loops 3 frames.
		if (!pressed && Math.abs(xSpeed) < 1 && inGround) {
			if (state != STATE_STOP) {
				state = STATE_STOP;
				setFrame(0);
			}
		} else if (!inGround) {
			if (ySpeed < 0) {
				state = STATE_JUMP;
				setFrame(0);
			} else {
				if (state != STATE_STOP) {
					state = STATE_STOP;
					setFrame(0);
				}
			}
		} else {
			if (state != STATE_WALK) {
				state = STATE_WALK;
				totalFrames = 3;
				setFrame(0);
			}
			updateFramesRound();
		}

		checkYSpeed = ySpeed;
	}

	/** Try respawn hero after death
	 */
	private void tryRespawnHero() {
		dieTime--;
		if (dieTime <= 0) {
			// Lives above 1 respawn; the last life ends the game instead.
			if (game.settingsManager.heroLives > 1) {
				game.settingsManager.heroLives--;
				respawn();
			} else {
				game.close(ScenesCodes.SCENE_INTRO_GAME_OVER, false);
			}
		}
	}

	/** Respawn hero
	 */
	public void respawn() {

		// Takes the oldest of the saved ground points, then clears them so new ones build up after
		// respawn.
		Point point = inGroundPosition.getPoint((int) x, (int) y);
		inGroundPosition.reset();

		if (point != null) {
			x = point.x;
			y = point.y;
		} else {
			x = xStart;
			y = yStart;
		}

		nonKillTime = NON_KILL_TIME;

		xSpeed = 0;
		ySpeed = 0;
		die = false;
	}

	/** Kill hero and attach animation
	 */
	public void kill() {
		die = true;
		dieTime = DIE_TIME;
		// Death animation is placed 10 units above the feet.
		game.attachDie(DiesList.KIND_HERO, (int) x, (int) (y - 10));
	}

	/** Draw player
	 * @param canvas canvas instance
	 */
	public void redraw(Canvas canvas) {

		// Hidden while dead and on odd nonKillTime frames, giving the blink.
		if (!die && nonKillTime % 2 == 0) {
			sceneResources.heroSprite.draw(canvas, (int) (x - game.levelX - HALF_WIDTH), (int) (y - game.levelY - HEIGHT + inCloudsY), dir == 0 ? currentFrame : currentFrame + SWAP_DIR_FRAME);
		}

	}

}
