// Stand-in for AdMob's full-screen ads (AdMob is not served here).
package adsinternal;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * What the full-screen ad stand-ins (interstitial, app open) share: showing one displays nothing
 * and reports it dismissed, through the content callback, on the main looper.
 */
public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback contentCallback;

    public void setContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        AdNetworkStandIn.onMain(() -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
