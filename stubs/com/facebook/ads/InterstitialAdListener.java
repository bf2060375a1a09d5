// Stand-in for the Facebook Audience Network SDK (not served here): interstitial listener.
package com.facebook.ads;

/** Events of an interstitial ad; called on the main looper. */
public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
