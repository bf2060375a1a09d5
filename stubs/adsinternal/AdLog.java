// Stand-in for AdMob's internal logger (AdMob is not served here).
package adsinternal;

import android.util.Log;

/** Error log of the ad stand-ins. */
public final class AdLog {
    private AdLog() {
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
