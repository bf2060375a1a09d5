/*
 * Attached to each loaded Google interstitial by AdManager.loadGoogleInterstitial. When the ad is
 * dismissed, it requests a new one from the primary id so that showInterstitial has an ad ready
 * next time; the other events do nothing.
 */
package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialRetryCallback extends FullScreenContentCallback {
    public final AdManager adManager;

    @Override
    public final void onAdShowedFullScreenContent() {
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdClicked() {
    }

    public InterstitialRetryCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        this.adManager.loadGoogleInterstitial(adManager.interstitialGoogleId);
    }
}
