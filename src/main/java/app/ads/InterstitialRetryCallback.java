package app.ads;

public final class InterstitialRetryCallback extends androidx.activity.result.d_2 {
    public final AdManager adManager;

    @Override
    public final void b() {
    }

    @Override
    public final void c() {
    }

    @Override
    public final void d() {
    }

    public InterstitialRetryCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void a() {
        // Requests a new Google interstitial from the primary id. The other callbacks do nothing.
        this.adManager.loadGoogleInterstitial(adManager.interstitialGoogleId);
    }
}
