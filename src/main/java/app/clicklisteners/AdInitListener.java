package app.clicklisteners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad SDK initialization callback for the splash screen; does nothing.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    /**
     * Empty on purpose here: nothing runs once the ad SDK finishes initializing.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
