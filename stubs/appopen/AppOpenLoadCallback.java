// Stand-in for AdMob's app-open load callback (AdMob is not served here).
package appopen;

import admob.GoogleLoadAdError;

/** Result of {@link AppOpenAd#load}. */
public interface AppOpenLoadCallback {
    void onAdFailedToLoad(GoogleLoadAdError error);

    void onAdLoaded(AppOpenAd ad);
}
