// Stand-in for the Facebook Audience Network SDK (not served here): interstitial ad.
package com.facebook.ads;

import adsinternal.AdNetworkStandIn;
import android.content.Context;

/**
 * A full-screen ad for a placement id. {@link #loadAd} fails for a blank id or "1" and succeeds
 * otherwise; {@link #show} shows nothing and reports the ad dismissed. Events arrive on the main
 * looper.
 */
public final class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> config) {
        listener = config.listener;
        AdNetworkStandIn.load(placementId, () -> {
            loaded = true;
            listener.onAdLoaded(this);
        }, () -> listener.onError(this, new AdError()));
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /**
     * Reports dismissal even after a failed load, and never onInterstitialDisplayed; Audience
     * Network's show returns false when nothing has loaded.
     */
    public void show() {
        AdNetworkStandIn.onMain(() -> listener.onInterstitialDismissed(this));
    }
}
