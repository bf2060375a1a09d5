// Stand-in for the ad networks' servers (Audience Network and AdMob are not served here).
package adsinternal;

import android.os.Handler;
import android.os.Looper;

/**
 * The one rule of every ad stand-in: a load for a blank unit id or the app's "no id" value "1"
 * fails, any other load succeeds; results and full-screen events arrive on the main looper.
 */
public final class AdNetworkStandIn {
    private AdNetworkStandIn() {
    }

    /** Posts {@code loaded} or {@code failed} to the main looper, by the unit id. */
    public static void load(String unitId, Runnable loaded, Runnable failed) {
        boolean fails = unitId == null || unitId.isBlank() || unitId.equals("1");
        onMain(fails ? failed : loaded);
    }

    /** Posts {@code event} to the main looper. */
    public static void onMain(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
