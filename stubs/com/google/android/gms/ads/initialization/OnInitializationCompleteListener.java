// Stand-in for the Google Mobile Ads SDK (not served here): start-up listener.
package com.google.android.gms.ads.initialization;

/** Told when {@code MobileAds.initialize} has finished. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
