/*
 * Contract each interstitial ad provider meets: preload, report loaded and opened state, show, and
 * pause/resume.
 */
package com.pelmefen.pixelboy.ad;

public interface IVideoAd {
    void preloadVideoAd();
    boolean isVideoLoaded();
    boolean isVideoOpened();
    void showVideo();
    void pause();
    void resume();
}
