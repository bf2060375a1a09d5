/*
 * After the ad SDK finishes initializing, it prints one debug line for each entry of the adapter
 * status map, with the adapter class name, the status description and the reported latency.
 */
package app.clicklisteners;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

/**
 * Logs each ad adapter's status after the ad SDK finished initializing.
 */
public final class StartAdapterStatusLogger implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        // Loop over all adapters (ad sources)
        Map<String, AdapterStatus> map = status.getAdapterStatusMap();
        // Iterates the keys and looks each one up in turn; when the map has no adapters the loop
        // logs nothing.
        for (String adapterClass : map.keySet()) {
            AdapterStatus adapterStatus = map.get(adapterClass);
            Log.d("MyApp", String.format("Adapter name: %s, Description: %s, Latency: %d",
                    adapterClass, adapterStatus.getDescription(), adapterStatus.getLatency()));
        }
    }
}
