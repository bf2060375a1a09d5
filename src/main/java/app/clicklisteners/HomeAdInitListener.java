package app.clicklisteners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ad SDK initialization callback for Activity_Home; does nothing.
 */
public final class HomeAdInitListener implements OnInitializationCompleteListener {

    /**
     * Empty on purpose here: nothing runs once the ad SDK finishes initializing.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
