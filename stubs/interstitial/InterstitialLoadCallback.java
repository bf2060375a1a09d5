// Stand-in for AdMob's interstitial load callback (AdMob is not served here).
package interstitial;

import admob.GoogleLoadAdError;

/** Result of {@link GoogleInterstitialAd#load}; {@code ad} is the loaded GoogleInterstitialAd. */
public interface InterstitialLoadCallback {
    void onAdFailedToLoad(GoogleLoadAdError error);

    /**
     * Typed Object here; AdMob passes an InterstitialAd.
     */
    void onAdLoaded(Object ad);
}
