// Stand-in for the Facebook Audience Network SDK (not served here): SDK start-up.
package com.facebook.ads;

import android.content.Context;

/** Starts the Audience Network SDK; the stand-in needs no start-up. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
