/*
 * Checks sound effects, music state and an ad banner by driving the game through GameDriver,
 * making a new driver before each test. Effects are judged by the left volume of SoundPool
 * playbacks recorded on the sounds manager's soundPool. Music is judged by the music player's
 * state field and by its MediaPlayers' Robolectric shadow states.
 */
package com.pelmefen.pixelboy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.media.SoundPool;

import com.pelmefen.pixelboy.ad.VideoAdBanner;
import com.pelmefen.pixelboy.misc.MusicPlayer;
import com.pelmefen.pixelboy.scenes.ScenesCodes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

/** Jobs 16 and 18: effects and music, and the second ad provider. */
@RunWith(RobolectricTestRunner.class)
public class SoundAndAdsTest {

    private GameDriver game;

    @Before
    public void start() {
        game = new GameDriver();
    }

    private ShadowSoundPool soundPool() {
        return shadowOf((SoundPool) GameDriver.field(game.scenes().soundsManager, "soundPool"));
    }

    /**
     * Reads the musicPlayer's state field, which the tests compare with MusicPlayer's STATE_
     * constants.
     */
    private Object music() {
        return GameDriver.field(GameDriver.field(game.scenes().soundsManager, "musicPlayer"), "state");
    }

    @Test
    public void effectsPlayMusicFollowsTheActivityAndSoundOffSilences() {
        game.toTitle();
        // Reaching the title must play exactly one click at full volume and leave the music
        // playing.
        List<ShadowSoundPool.Playback> clicks = soundPool().getResourcePlaybacks(R.raw.snd_click);
        assertEquals(1, clicks.size());
        assertEquals(1f, clicks.get(0).leftVolume, 0.001f);
        assertEquals(MusicPlayer.STATE_PLAYING, music());

        game.controller.pause();
        assertEquals(MusicPlayer.STATE_PAUSED, music());
        game.controller.resume();
        assertEquals(MusicPlayer.STATE_PLAYING, music());

        // The taps at (249, 17) and (85, 70), with settle() between them, must leave the newest
        // click at volume 0.
        game.tap(249, 17);
        game.settle();
        game.tap(85, 70);
        clicks = soundPool().getResourcePlaybacks(R.raw.snd_click);
        assertEquals(0f, clicks.get(clicks.size() - 1).leftVolume, 0.001f);
    }

    @Test
    public void pausedMusicTakesTheNewVolumeAndStoppedMusicIsReleased() {
        game.toTitle();
        // Sound is turned off while paused; the first player must still take volume 0 on resume.
        MediaPlayer[] players = (MediaPlayer[]) GameDriver.field(GameDriver.field(game.scenes().soundsManager, "musicPlayer"), "mediaPlayers");
        game.controller.pause();
        game.scenes().soundsManager.setEnabled(false);
        game.controller.resume();
        assertEquals(0f, shadowOf(players[0]).getLeftVolume(), 0.001f);

        // A level stops the title music before its own starts.
        game.scenes().settingsManager.setActiveChapter(0);
        game.scenes().setScene(ScenesCodes.SCENE_GAME);
        game.frames(1);
        for (MediaPlayer player : players) assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void bannerProviderLoadsShowsAndRewardsOnClose() {
        game.scenes().setScene(ScenesCodes.SCENE_MENU_CHAPTERS);
        game.frames(10);
        VideoAdBanner banner = new VideoAdBanner(game.scenes().videoAdManager);
        // After showVideo the banner reads opened. It reads closed only once settle() has run, and
        // the scene is then IntroMain.
        banner.preloadVideoAd();
        assertTrue(banner.isVideoLoaded());
        banner.showVideo();
        assertTrue(banner.isVideoOpened());
        game.settle();
        assertFalse(banner.isVideoOpened());
        assertEquals("IntroMain", game.sceneName());
    }
}
