/*
 * Adapts a Tappx interstitial to IVideoAd, with itself as the SDK listener so load, show and
 * dismiss callbacks keep the loaded and opened flags current. The manager calls preloadVideoAd,
 * checks isVideoLoaded, then calls showVideo. Dismissal grants the reward through the manager and
 * triggers the next preload. Each callback also sends a status string to the manager's makeText.
 */
package com.pelmefen.pixelboy.ad;

import com.tappx.sdk.android.TappxAdError;
import com.tappx.sdk.android.TappxInterstitial;
import com.tappx.sdk.android.TappxInterstitialListener;

public class VideoAdTappix implements TappxInterstitialListener, IVideoAd {

    private static final String TAPPIX_ID = "YOUR_TAPPX_KEY";
    private boolean loaded;
    private boolean opened;

    private VideoAdManager videoAdManager;

    private TappxInterstitial tappxInterstitial;

    public VideoAdTappix(VideoAdManager vam) {
        videoAdManager = vam;

        tappxInterstitial = new TappxInterstitial(videoAdManager.gameActivity, TAPPIX_ID);
        tappxInterstitial.setListener(this);
        // Auto-show is off, so a finished load only sets the flag; the ad appears only when
        // showVideo runs.
        tappxInterstitial.setAutoShowWhenReady(false);
    }

    @Override
    public void preloadVideoAd() {
        // Reset first so isVideoLoaded reports the new request, not the previous ad.
        loaded = false;
        tappxInterstitial.loadAd();
    }

    @Override
    public boolean isVideoLoaded() {
        return loaded;
    }

    @Override
    public boolean isVideoOpened() {
        return opened;
    }

    @Override
    public void showVideo() {
        // Showing is posted to the UI thread and skipped when the SDK reports the ad is not ready.
        videoAdManager.gameActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (tappxInterstitial.isReady()) {
                    tappxInterstitial.show();
                }
            }
        });
    }

    @Override
    public void onInterstitialLoaded(TappxInterstitial tappxInterstitial) {
        loaded = true;
        videoAdManager.makeText("Tappx: onInterstitialLoaded");
    }

    @Override
    public void onInterstitialLoadFailed(TappxInterstitial tappxInterstitial, TappxAdError tappxAdError) {
        videoAdManager.makeText("Tappx: onInterstitialLoadFailed");
    }

    @Override
    public void onInterstitialShown(TappxInterstitial tappxInterstitial) {
        opened = true;
        videoAdManager.makeText("Tappx: onInterstitialShown");
    }

    @Override
    public void onInterstitialClicked(TappxInterstitial tappxInterstitial) {
        videoAdManager.makeText("Tappx: onInterstitialClicked");
    }

    @Override
    public void onInterstitialDismissed(TappxInterstitial tappxInterstitial) {
        videoAdManager.makeText("Tappx: onInterstitialDismissed");
        opened = false;
        // Order matters: the reward goes out before onClosed starts loading the replacement ad.
        videoAdManager.onRewarded();
        videoAdManager.onClosed();
    }

    public void pause() {

    }

    public void destroy() {
        if (tappxInterstitial != null) {
            tappxInterstitial.destroy();
        }
    }

    public void resume() {
    }

}
