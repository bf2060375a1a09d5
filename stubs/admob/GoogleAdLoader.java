// Stand-in for AdMob's native ad loader (AdMob is not served here).
package admob;

import adsclient.AdListenerWrapper;
import adsinternal.AdNetworkStandIn;
import adsinternal.NativeAdLoadedListenerWrapper;
import adsinternal.NativeAdOptionsParcel;
import android.content.Context;
import android.os.RemoteException;
import nativead.GoogleNativeAd;

/**
 * Loads a native ad. On the main looper, a load for a blank unit id or "1" reports
 * onAdFailedToLoad to the ad listener; any other load hands a {@link GoogleNativeAd} to the
 * native-ad listener.
 */
public final class GoogleAdLoader {
    public final Service service;

    private GoogleAdLoader(Service service) {
        this.service = service;
    }

    /**
     * The request is ignored: success or failure depends only on the unit id, whereas AdMob's
     * loader asks its server with the request.
     */
    public void loadAd(GoogleAdRequest request) {
        service.loading = true;
        AdNetworkStandIn.load(service.adUnitId, () -> {
            service.loading = false;
            service.nativeListener.listener.onNativeAdLoaded(new GoogleNativeAd());
        }, () -> {
            service.loading = false;
            service.adListener.listener.onAdFailedToLoad(new GoogleLoadAdError());
        });
    }

    /** Builds a loader for one unit id; the listeners are set through {@link #delegate}. */
    public static final class Builder {
        public final Service delegate;

        public Builder(Context context, String adUnitId) {
            delegate = new Service(adUnitId);
        }

        public GoogleAdLoader build() {
            return new GoogleAdLoader(delegate);
        }
    }

    /** The loader's settings and state (the builder's delegate and the loader's service). */
    public static final class Service {
        final String adUnitId;
        NativeAdLoadedListenerWrapper nativeListener;
        AdListenerWrapper adListener;
        boolean loading;

        Service(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void addNativeAdListener(NativeAdLoadedListenerWrapper listener) throws RemoteException {
            nativeListener = listener;
        }

        public void setAdListener(AdListenerWrapper listener) throws RemoteException {
            adListener = listener;
        }

        public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        }

        public boolean isLoading() throws RemoteException {
            return loading;
        }
    }
}
