// Stand-in for AdMob's ad listener (AdMob is not served here).
package admob;

/** Load events of a banner or an ad loader; override the ones wanted. */
public abstract class GoogleAdListener {
    public void onAdFailedToLoad(GoogleLoadAdError error) {
    }

    public void onAdLoaded() {
    }
}
