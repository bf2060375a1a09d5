// Stand-in for AdMob's interstitial ad (AdMob is not served here).
package interstitial;

import admob.GoogleAdRequest;
import admob.GoogleLoadAdError;
import adsinternal.AdNetworkStandIn;
import android.app.Activity;
import android.content.Context;
import androidx.activity.result.d_2;

/**
 * A full-screen AdMob interstitial. {@link #load} fails for a blank unit id or "1" and succeeds
 * otherwise; {@link #show} shows nothing and reports the ad dismissed. Events arrive on the main
 * looper.
 */
public final class GoogleInterstitialAd {
    private d_2 contentCallback;

    private GoogleInterstitialAd() {
    }

    public static void load(Context context, String adUnitId, GoogleAdRequest request,
            InterstitialLoadCallback callback) {
        AdNetworkStandIn.load(adUnitId, () -> callback.onAdLoaded(new GoogleInterstitialAd()),
                () -> callback.onAdFailedToLoad(new GoogleLoadAdError()));
    }

    public void setContentCallback(d_2 callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        AdNetworkStandIn.onMain(() -> {
            if (contentCallback != null) {
                contentCallback.a();
            }
        });
    }
}
