// Stand-in for AdMob's client-side ad listener wrapper (AdMob is not served here).
package adsclient;

import admob.GoogleAdListener;

/** Carries the app's ad listener to the ad loader. */
public final class AdListenerWrapper {
    public final GoogleAdListener listener;

    public AdListenerWrapper(GoogleAdListener listener) {
        this.listener = listener;
    }
}
