/*
 * Front for the game's video ads: it builds the Tappx provider, starts a preload at once, and
 * forwards each call to whichever IVideoAd is active. When a provider reports its ad closed,
 * onRewarded passes the reward to ScenesManager and onClosed starts the next preload.
 */
package com.pelmefen.pixelboy.ad;

import android.app.Activity;

import com.pelmefen.pixelboy.ScenesManager;

public class VideoAdManager {

    protected Activity gameActivity;
    protected ScenesManager scenesManager;

    private VideoAdTappix videoAdTappix;

    private IVideoAd videoAdActive;

    public VideoAdManager(Activity a, ScenesManager sm) {
        gameActivity = a;
        scenesManager = sm;

        videoAdTappix = new VideoAdTappix(this);

        preloadVideoAd();
    }

    public void pause() {
        videoAdActive.pause();
    }

    public void resume() {
        videoAdActive.resume();
    }

    public void preloadVideoAd() {
        // Reselects Tappx as the active provider on every preload.
        videoAdActive = videoAdTappix;
        videoAdActive.preloadVideoAd();
    }

    public boolean isVideoLoaded() {
        return videoAdActive.isVideoLoaded();
    }

    public boolean isVideoOpened() {
        return videoAdActive.isVideoOpened();
    }

    public void showVideo() {
        videoAdActive.showVideo();
    }

    public void onRewarded() {
        scenesManager.onRewarded();
    }

    public void onClosed() {
        preloadVideoAd();
    }

    public void destroy() {
        videoAdTappix.destroy();
    }

    public void makeText(String mes) {
    }

}
