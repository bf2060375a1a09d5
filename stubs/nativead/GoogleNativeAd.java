// Stand-in for AdMob's native ad (AdMob is not served here).
package nativead;

/** A loaded AdMob native ad; it carries no assets in this stand-in. */
public final class GoogleNativeAd {

    /** Told when the ad loader has loaded a native ad. */
    public interface OnNativeAdLoadedListener {
        default void onNativeAdLoaded(GoogleNativeAd ad) {
        }
    }
}
