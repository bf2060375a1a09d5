/*
 * Posted by ConfigFetchListener 500 ms after the config values are stored. Each run constructs a
 * new AppOpenManager from the splash activity and its adsLayout and keeps no reference to it.
 */
package app.clicklisteners;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;
import com.app.maker.easy.voice_call_dialer.utils.AppOpenManager;

/**
 * Creates the AppOpenManager for the splash screen's ads layout.
 */
public final class SplashLoadAdRunnable implements Runnable {

    public final Activity_Splash splash;

    public SplashLoadAdRunnable(Activity_Splash splash) {
        this.splash = splash;
    }

    @Override
    public final void run() {
        new AppOpenManager(splash, splash.adsLayout);
    }
}
