/*
 * Loads the game's sound effects through SoundsManager and keeps each returned id in a public
 * field; callers pass these ids to the play methods, which forward them straight to SoundsManager.
 * loadSounds must run before destroy, which unloads every stored id; otherwise soundsBonus is null
 * and the loop throws NullPointerException.
 */
package com.pelmefen.pixelboy.misc;

import com.pelmefen.pixelboy.R;

public class GameSounds {

	private SoundsManager soundsManager;

	public int [] soundsBonus;
	public int soundClick;
	public int soundCrash;
	public int soundEnd;
	public int soundGameOver;
	public int soundIntro;
	public int soundJump;
	public int soundJumper;
	public int soundLevelFinish;
	public int soundDie;
	public int soundRespawn;
	public int soundStar;
	
	public GameSounds(SoundsManager sm) {
		soundsManager = sm;
	}
	
	public void loadSounds() {
		// The three bonus variants are grouped so they can be passed together to playRandomSound.
		soundsBonus = new int[3];
		soundsBonus[0] = soundsManager.loadSound(R.raw.snd_bonus_1);
		soundsBonus[1] = soundsManager.loadSound(R.raw.snd_bonus_2);
		soundsBonus[2] = soundsManager.loadSound(R.raw.snd_bonus_3);
		soundClick = soundsManager.loadSound(R.raw.snd_click);
		soundCrash = soundsManager.loadSound(R.raw.snd_crash);
		soundEnd = soundsManager.loadSound(R.raw.snd_end);
		soundGameOver = soundsManager.loadSound(R.raw.snd_gover);
		soundIntro = soundsManager.loadSound(R.raw.snd_intro);
		soundJump = soundsManager.loadSound(R.raw.snd_jump);
		soundJumper = soundsManager.loadSound(R.raw.snd_jumper);
		soundLevelFinish = soundsManager.loadSound(R.raw.snd_level_finish);
		soundDie = soundsManager.loadSound(R.raw.snd_die);
		soundRespawn = soundsManager.loadSound(R.raw.snd_respawn);
		soundStar = soundsManager.loadSound(R.raw.snd_star);
	}

	/**
	 * Ids must come from this object's fields, which loadSounds fills.
	 */
	public void playSound(int idSound) {
		soundsManager.playSound(idSound);
	}
	public void playRandomSound(int []arrSounds) {
		soundsManager.playRandomSound(arrSounds);
	}
	public void playMusic(int idSound) {
		soundsManager.playMusic(idSound);
	}

	public void destroy() {
		// Unloads the same ids loadSounds stored, the bonus array first.
		for (int id: soundsBonus) {
			soundsManager.unloadSound(id);
		}
		soundsManager.unloadSound(soundClick);
		soundsManager.unloadSound(soundCrash);
		soundsManager.unloadSound(soundEnd);
		soundsManager.unloadSound(soundGameOver);
		soundsManager.unloadSound(soundIntro);
		soundsManager.unloadSound(soundJump);
		soundsManager.unloadSound(soundJumper);
		soundsManager.unloadSound(soundLevelFinish);
		soundsManager.unloadSound(soundDie);
		soundsManager.unloadSound(soundRespawn);
		soundsManager.unloadSound(soundStar);
	}
}
