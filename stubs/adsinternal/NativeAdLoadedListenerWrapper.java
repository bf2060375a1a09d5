// Stand-in for AdMob's internal wrapper of a native-ad loaded listener (AdMob is not served here).
package adsinternal;

import nativead.GoogleNativeAd;

/** Carries the app's native-ad listener to the ad loader. */
public final class NativeAdLoadedListenerWrapper {
    public final GoogleNativeAd.OnNativeAdLoadedListener listener;

    public NativeAdLoadedListenerWrapper(GoogleNativeAd.OnNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
