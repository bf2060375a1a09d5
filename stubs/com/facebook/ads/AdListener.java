// Stand-in for the Facebook Audience Network SDK (not served here): ad listener.
package com.facebook.ads;

/** Events of an ad; called on the main looper. */
public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
