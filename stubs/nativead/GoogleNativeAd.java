// Stand-in for AdMob's native ad (AdMob is not served here).
package nativead;

/** A loaded AdMob native ad; the stand-in carries fixed sample texts. */
public final class GoogleNativeAd {

    public String getHeadline() {
        // Fixed text here; AdMob returns the ad's own headline.
        return "Sample headline";
    }

    public String getBody() {
        return "Sample native ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    /** Told when the ad loader has loaded a native ad. */
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(GoogleNativeAd ad);
    }
}
