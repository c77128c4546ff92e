/*
 * Wraps a Google Mobile Ads interstitial behind IVideoAd and acts as its own AdListener, so SDK
 * callbacks keep the loaded and opened flags current. Callers go preloadVideoAd, then showVideo
 * once isVideoLoaded is true. Closing the ad grants the reward and asks the manager to load the
 * next one. The manager's activity is used both for SDK setup and for posting the show call to the
 * UI thread.
 */
package com.pelmefen.pixelboy.ad;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class VideoAdBanner extends AdListener implements IVideoAd {

    private final static String APP_ID = "ca-app-pub-0000000000000000~0000000000";
    private final static String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Cleared when a request starts and set by onAdLoaded; it stays false after a failed load.
     */
    private boolean loaded;
    private boolean opened;

    private VideoAdManager videoAdManager;

    private InterstitialAd interstitialAd;

    public VideoAdBanner(VideoAdManager vam) {
        videoAdManager = vam;

        MobileAds.initialize(videoAdManager.gameActivity, APP_ID);
        interstitialAd = new InterstitialAd(videoAdManager.gameActivity);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        interstitialAd.setAdListener(this);
    }

    public void preloadVideoAd() {
        loaded = false;
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);
    }

    public boolean isVideoLoaded() {
        return loaded;
    }

    public boolean isVideoOpened() {
        return opened;
    }

    public void showVideo() {
        // show() is posted to the UI thread; if the SDK has nothing loaded, the call does nothing.
        videoAdManager.gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
            }
        });
    }

    @Override
    public void onAdLoaded() {
        loaded = true;
        videoAdManager.makeText("onAdLoaded");
    }

    @Override
    public void onAdOpened() {
        opened = true;
        videoAdManager.makeText("onAdOpened");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        videoAdManager.makeText("onAdFailedToLoad");
    }

    @Override
    public void onAdClosed() {
        opened = false;
        videoAdManager.makeText("onAdClosed");
        // The reward is granted before onClosed starts the next preload.
        videoAdManager.onRewarded();
        videoAdManager.onClosed();
    }

    public void pause() {

    }

    public void resume() {
    }

    public void destroy() {
    }

}
