// Stand-in for the Google Mobile Ads SDK (not served here): one adapter's start-up state.
package com.google.android.gms.ads.initialization;

/** One mediation adapter's start-up state. */
public interface AdapterStatus {
    String getDescription();

    /** Start-up time in milliseconds. */
    int getLatency();
}
