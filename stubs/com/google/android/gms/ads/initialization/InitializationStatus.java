// Stand-in for the Google Mobile Ads SDK (not served here): start-up result.
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The state of each mediation adapter after start-up, by adapter class name. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
