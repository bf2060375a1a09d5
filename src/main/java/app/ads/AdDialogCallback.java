/*
 * Renders a loaded Google native ad into the native area that AdManager.loadNative stored, so
 * loadNative must have set nativeAdPlaceholder and shimmerLayout before any Google native load
 * reports back. Headline, body and call-to-action text are copied into a freshly inflated view.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;

import nativead.GoogleNativeAd;

public final class AdDialogCallback implements GoogleNativeAd.OnNativeAdLoadedListener {
    public final AdManager adManager;

    public AdDialogCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public final void onNativeAdLoaded(GoogleNativeAd ad) {
        // The ad's texts fill the Google native area, which replaces the shimmer.
        View adView = LayoutInflater.from(adManager.activity).inflate(R.layout.ad_native_fb_layout, adManager.nativeAdPlaceholder, false);
        ((TextView) adView.findViewById(R.id.native_ad_title)).setText(ad.getHeadline());
        ((TextView) adView.findViewById(R.id.native_ad_body)).setText(ad.getBody());
        ((TextView) adView.findViewById(R.id.native_ad_call_to_action)).setText(ad.getCallToAction());
        // The view was inflated with attachToRoot false and is attached here, so each successful
        // load appends one more child to the placeholder; nothing removes an earlier ad view.
        adManager.nativeAdPlaceholder.addView(adView);
        adManager.nativeAdPlaceholder.setVisibility(View.VISIBLE);
        adManager.shimmerLayout.setVisibility(View.GONE);
    }
}
