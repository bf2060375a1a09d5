/*
 * Listens to the Facebook banner that AdManager.loadBanner starts. On load it shows the Facebook
 * container and hides the Google placeholder, and on error it loads the Google banner from the
 * primary id.
 */
package app.ads;

import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class BannerAdListener implements AdListener {
    public final AdManager adManager;

    public BannerAdListener(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        adManager.bannerContainer.setVisibility(View.VISIBLE);
        adManager.placeholderLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The Google banner that loads here makes the placeholder visible and hides
        // bannerContainer again.
        adManager.loadAdmobBanner(adManager.bannerGoogleId);
    }
}
