// Stand-in for AdMob's app-open ad (AdMob is not served here).
package appopen;

import admob.GoogleAdRequest;
import admob.GoogleLoadAdError;
import adsinternal.AdNetworkStandIn;
import adsinternal.FullScreenAdStandIn;
import android.content.Context;

/**
 * A full-screen AdMob app-open ad, like {@link interstitial.GoogleInterstitialAd}:
 * {@link #load} fails for a blank unit id or "1" and succeeds otherwise; {@link #show} shows
 * nothing and reports the ad dismissed. Events arrive on the main looper.
 */
public final class AppOpenAd extends FullScreenAdStandIn {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, GoogleAdRequest request,
            AppOpenLoadCallback callback) {
        AdNetworkStandIn.load(adUnitId, () -> callback.onAdLoaded(new AppOpenAd()),
                () -> callback.onAdFailedToLoad(new GoogleLoadAdError()));
    }
}
