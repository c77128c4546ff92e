/*
 * Loops one audio resource without gaps by keeping three MediaPlayer instances in a ring, each
 * chained to the next with setNextMediaPlayer. play() builds and chains the ring and starts the
 * first player. When a player finishes, the completion listener marks its successor as current and
 * rebuilds the player after that as the new successor, so playback keeps cycling 0→1→2→0. A stored
 * volume is applied to every player as it is created. The state field gates pause() and resume(),
 * which act only on the player at mediaPlayerIndex.
 */
package com.pelmefen.pixelboy.misc;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {

    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_STOP = 3;

    /**
     * Ring of three players holding the same track; mediaPlayerIndex points at the one currently
     * heard and is -1 before the first play().
     */
    private MediaPlayer[] mediaPlayers;
    private int mediaPlayerIndex;
    private Context context;
    /**
     * Defaults to 0, so players created by play() before any setVolume call are silent.
     */
    private float volume;
    /**
     * Kept so the completion listener can rebuild players from the same track.
     */
    private int resourceId;

    private int state;

    public MusicPlayer(Context context) {
        this.context = context;
        mediaPlayerIndex = -1;
        mediaPlayers = new MediaPlayer[3];
        state = STATE_STOP;
    }

    public void play(int resourceId) {
        // Stored before stop() so the listener rebuilds players from the new track.
        this.resourceId = resourceId;

        stop();

        for (int i=0; i<mediaPlayers.length; i++) {
            MediaPlayer mp = MediaPlayer.create(context, resourceId);
            mp.setVolume(volume, volume);
            mp.setOnCompletionListener(completionListener);
            mediaPlayers[i] = mp;
        }

        // Only 0→1→2 is chained here; the link from 2 back to 0 is added by the completion
        // listener once player 1 finishes.
        mediaPlayers[0].setNextMediaPlayer(mediaPlayers[1]);
        mediaPlayers[1].setNextMediaPlayer(mediaPlayers[2]);

        mediaPlayers[0].start();
        mediaPlayerIndex = 0;

        state = STATE_PLAYING;
    }

    public void resume() {
        // Calls in any other state are ignored, so resume() never restarts a stopped track.
        if (state == STATE_PAUSED) {
            mediaPlayers[mediaPlayerIndex].start();
            state = STATE_PLAYING;
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayers[mediaPlayerIndex].pause();
            state = STATE_PAUSED;
        }
    }

    /**
     * Stops and releases every non-null player, then swaps in an empty array of the same length so
     * later loops see only nulls; mediaPlayerIndex is left unchanged.
     */
    public void stop() {
        for (MediaPlayer mp : mediaPlayers) {
            if (mp != null) {
                mp.stop();
                mp.release();
            }
        }
        mediaPlayers = new MediaPlayer[mediaPlayers.length];

        state = STATE_STOP;
    }

    /**
     * Unlike stop(), this leaves the released players in the array.
     */
    public void release() {
        for (MediaPlayer mp : mediaPlayers) {
            if (mp != null) {
                mp.release();
            }
        }

        state = STATE_STOP;
    }

    /**
     * Every existing player is updated, paused and chained ones too; new players get the stored
     * value when they are created.
     */
    public void setVolume(float value) {
        volume = value;

        for (MediaPlayer mp : mediaPlayers) {
            if (mp != null) {
                mp.setVolume(volume, volume);
            }
        }
    }

    private MediaPlayer.OnCompletionListener completionListener =
        new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            int currentIndex = 0;
            int nextIndex = 0;

            // the player following the finished one is now playing;
            // the one after it is recreated and chained as its successor
            if (mp == mediaPlayers[0]) {
                currentIndex = 1;
                nextIndex = 2;
            } else if (mp == mediaPlayers[1]) {
                currentIndex = 2;
                nextIndex = 0;
            } else if (mp == mediaPlayers[2]) {
                currentIndex = 0;
                nextIndex = 1;
            }

            // From here on, pause() and resume() act on the player now sounding.
            mediaPlayerIndex = currentIndex;

            try {
                if (mediaPlayers[nextIndex] != null) {
                    // Releases the player that played two steps earlier before replacing it; e.g.
                    // when player 1 finishes, player 0 is released and rebuilt to follow player 2.
                    mediaPlayers[nextIndex].release();
                }

                mediaPlayers[nextIndex] = MediaPlayer.create(context, resourceId);
                mediaPlayers[nextIndex].setOnCompletionListener(this);
                mediaPlayers[nextIndex].setVolume(volume, volume);

                mediaPlayers[currentIndex].setNextMediaPlayer(mediaPlayers[nextIndex]);
                // Re-applied so that the player now heard holds the stored volume.
                mediaPlayers[currentIndex].setVolume(volume, volume);
            } catch (Exception e) {
                // Errors while rebuilding or chaining are printed and swallowed, so they do not
                // propagate out of the callback.
                e.printStackTrace();
            }
        }
    };
}
