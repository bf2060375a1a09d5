// Stand-in for AdMob's interstitial ad (AdMob is not served here).
package interstitial;

import admob.GoogleAdRequest;
import admob.GoogleLoadAdError;
import adsinternal.AdNetworkStandIn;
import adsinternal.FullScreenAdStandIn;
import android.content.Context;

/**
 * A full-screen AdMob interstitial. {@link #load} fails for a blank unit id or "1" and succeeds
 * otherwise; {@link #show} shows nothing and reports the ad dismissed. Events arrive on the main
 * looper.
 */
public final class GoogleInterstitialAd extends FullScreenAdStandIn {
    private GoogleInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, GoogleAdRequest request,
            InterstitialLoadCallback callback) {
        // The context and request go unused here; AdMob loads with both.
        AdNetworkStandIn.load(adUnitId, () -> callback.onAdLoaded(new GoogleInterstitialAd()),
                () -> callback.onAdFailedToLoad(new GoogleLoadAdError()));
    }
}
