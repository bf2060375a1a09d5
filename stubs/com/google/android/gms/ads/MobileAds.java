// Stand-in for the Google Mobile Ads SDK (not served here): SDK start-up.
package com.google.android.gms.ads;

import adsinternal.AdNetworkStandIn;
import android.content.Context;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

/** Starts the Mobile Ads SDK: the listener is told, on the main looper, with no adapters. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdNetworkStandIn.onMain(() -> listener.onInitializationComplete(Collections::emptyMap));
    }
}
