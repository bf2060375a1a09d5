package app.ads;

import nativead.GoogleNativeAd;

/**
 * Google native ad load listener that keeps only a reference to the manager.
 */
public final class AdDialogCallback implements GoogleNativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;

    public AdDialogCallback(AdManager adManager) {
        this.adManager = adManager;
    }

}
