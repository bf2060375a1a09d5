// Stand-in for AdMob's FullScreenContentCallback (AdMob is not served here).
package com.google.android.gms.ads;

/**
 * Events of a shown full-screen ad (interstitial, app open). The stand-in ads call only
 * {@link #onAdDismissedFullScreenContent()}.
 */
public class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
