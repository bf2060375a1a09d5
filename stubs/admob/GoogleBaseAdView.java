// Stand-in for AdMob's banner view base (AdMob is not served here).
package admob;

import adsinternal.AdNetworkStandIn;
import android.content.Context;
import android.view.View;

/**
 * A banner view. {@link #loadAd} tells the listener, on the main looper, that the load failed
 * for a blank unit id or "1" and that it loaded otherwise.
 */
public class GoogleBaseAdView extends View {
    private String adUnitId;
    private GoogleAdListener adListener;

    public GoogleBaseAdView(Context context) {
        super(context);
    }

    /** Shows nothing, so it takes no room in its layout. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /**
     * The size is ignored and never checked; AdMob's banner throws if the size or unit id is unset
     * at loadAd.
     */
    public void setAdSize(GoogleAdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(GoogleAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(GoogleAdRequest request) {
        GoogleAdListener listener = adListener;
        AdNetworkStandIn.load(adUnitId, listener::onAdLoaded,
                () -> listener.onAdFailedToLoad(new GoogleLoadAdError()));
    }
}
