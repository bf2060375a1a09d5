// Stand-in for the ad networks' servers (Audience Network and AdMob are not served here).
package adsinternal;

import android.os.Handler;
import android.os.Looper;

/**
 * The one rule of every ad stand-in: a load for a blank unit id or the app's "no id" value "1"
 * fails, any other load succeeds; results arrive on the main looper after a network round trip,
 * full-screen events at once.
 */
public final class AdNetworkStandIn {
    /** How long a load takes to answer, as a network request would. */
    public static final long ROUND_TRIP_MS = 100;

    private AdNetworkStandIn() {
    }

    /** Posts {@code loaded} or {@code failed} to the main looper after a round trip, by the unit id. */
    public static void load(String unitId, Runnable loaded, Runnable failed) {
        boolean fails = unitId == null || unitId.isBlank() || unitId.equals("1");
        new Handler(Looper.getMainLooper()).postDelayed(fails ? failed : loaded, ROUND_TRIP_MS);
    }

    /** Posts {@code event} to the main looper. */
    public static void onMain(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
