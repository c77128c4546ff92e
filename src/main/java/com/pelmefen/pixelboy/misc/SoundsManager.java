/*
 * Puts short effects in a SoundPool and looping background music from MusicPlayer under one shared
 * volume. Effects play at the volume value and music at 0.6 of it. playMusic starts a track only
 * when its id differs from the current one, so repeated calls with the same id leave the loop
 * running.
 */
package com.pelmefen.pixelboy.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundsManager {

    protected final float MUSIC_VOLUME = 0.6f;

    private Activity activity;
    private SoundPool soundPool;

    private MusicPlayer musicPlayer;

    private int currentMusicId;

    private float volume = 1.0f;


    public SoundsManager(Activity activity, boolean soundsEnabled) {

        this.activity = activity;

        musicPlayer = new MusicPlayer(activity.getApplicationContext());

        currentMusicId = 0;

        // make the volume changeable with the device volume buttons
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // At most three effects sound at once; further ones stop an earlier stream by priority,
        // then by age.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);

        // Called after musicPlayer exists, so music gets its volume before any track is created.
        setEnabled(soundsEnabled);
    }

    public void setEnabled(boolean value) {
        // Sound is only on or off: enabling gives volume 1.0 and music 0.6, disabling gives 0 for
        // both.
        setVolume(value ? 1.0f : 0f);
    }

    public boolean getEnabled() {
        return volume > 0;
    }

    public void pause() {
        musicPlayer.pause();
    }

    public void resume() {
        musicPlayer.resume();
    }

    public int loadSound(int key) {
        return soundPool.load(activity, key, 1);
    }

    public void playSound(int soundId) {
        // Loop 0 plays once and rate 1 keeps normal speed.
        soundPool.play(soundId, volume, volume, 0, 0, 1f);
    }

    public int playRandomSound(int keys[]){
        // Picks an index in [0, length); an empty array throws.
        int randomKey = keys[(int) (Math.random() * keys.length)];

        playSound(randomKey);

        return randomKey;
    }

    public void unloadSound(int soundId) {
        soundPool.unload(soundId);
    }

    public void setVolume(float value) {
        float musicVolume = MUSIC_VOLUME * value;

        musicPlayer.setVolume(musicVolume);

        volume = value;
    }

    public void playMusic(int resourceId) {
        // Passing 0 stops the music and records 0, so a later call with a real id starts playback
        // again.
        if (resourceId != currentMusicId) {
            currentMusicId = resourceId;

            stopMusic();

            if (resourceId > 0) {
                musicPlayer.play(resourceId);
            }
        }
    }

    public void stopMusic() {
        musicPlayer.stop();
    }

    public void unloadAll() {
        soundPool.release();
        musicPlayer.release();
    }
}
