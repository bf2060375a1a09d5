// Stand-in for the Facebook Audience Network SDK (not served here): banner view.
package com.facebook.ads;

import adsinternal.AdNetworkStandIn;
import android.content.Context;
import android.view.View;

/**
 * A banner view for a placement id. {@link #loadAd} tells the listener, on the main looper,
 * onError for a blank id or "1" and onAdLoaded otherwise.
 */
public final class AdView extends View implements Ad {
    private final String placementId;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
    }

    /** Shows nothing, so it takes no room in its layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public LoadAdConfig<AdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    /**
     * Only onAdLoaded or onError ever arrive; unlike Audience Network, onLoggingImpression and
     * onAdClicked never fire.
     */
    public void loadAd(LoadAdConfig<AdListener> config) {
        AdListener listener = config.listener;
        AdNetworkStandIn.load(placementId, () -> listener.onAdLoaded(this),
                () -> listener.onError(this, new AdError()));
    }
}
