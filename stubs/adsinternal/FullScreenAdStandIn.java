// Stand-in for AdMob's full-screen ads (AdMob is not served here).
package adsinternal;

import android.app.Activity;

import androidx.activity.result.d_2;

/**
 * What the full-screen ad stand-ins (interstitial, app open) share: showing one displays nothing
 * and reports it dismissed, through the content callback, on the main looper.
 */
public abstract class FullScreenAdStandIn {
    private d_2 contentCallback;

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
