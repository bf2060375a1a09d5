// Stand-in for the Facebook Audience Network SDK (not served here): native ad.
package com.facebook.ads;

import adsinternal.AdNetworkStandIn;
import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A native ad for a placement id. {@link #loadAd} tells the listener, on the main looper,
 * onError for a blank id or "1" and onAdLoaded otherwise; a loaded ad has fixed sample texts.
 */
public final class NativeAd implements Ad {
    private final String placementId;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<NativeAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * onMediaDownloaded is never called here, while the Audience Network native ad calls it once
     * the ad's media has downloaded.
     */
    public void loadAd(LoadAdConfig<NativeAdListener> config) {
        NativeAdListener listener = config.listener;
        AdNetworkStandIn.load(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }

    public String getAdvertiserName() {
        return "Sample advertiser";
    }

    public String getAdBodyText() {
        return "Sample ad";
    }

    public String getAdSocialContext() {
        return "";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /** The stand-in ad has no click target, so nothing is registered. */
    public void registerViewForInteraction(View adView, MediaView mediaView, MediaView iconView,
            List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
