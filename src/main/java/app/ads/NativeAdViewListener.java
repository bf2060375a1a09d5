/*
 * Renders the Facebook native ad that AdManager.loadNative requested into the manager's
 * NativeAdLayout, then swaps visibility so this layout replaces both the shimmer and the Google
 * placeholder. On error it starts the Google native load and shows the placeholder, where
 * AdDialogCallback will render the Google ad. It reads the activity, nativeAd, nativeAdLayout,
 * shimmerLayout and nativeAdPlaceholder fields, so loadNative must have stored them before any
 * callback arrives.
 */
package app.ads;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;

public final class NativeAdViewListener implements NativeAdListener {
    public final AdManager manager;
    @Override
    public final void onAdLoaded(Ad ad) {
        Activity activity = this.manager.activity;
        NativeAd nativeAd = this.manager.nativeAd;
        NativeAdLayout nativeAdLayout = this.manager.nativeAdLayout;
        // Detaches the ad from any view it was registered with before, so
        // registerViewForInteraction below binds it only to the new view.
        nativeAd.unregisterView();
        // This is the same layout that AdDialogCallback inflates for Google ads; here it is cast
        // to LinearLayout, so its root must be one.
        LinearLayout adView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.ad_native_fb_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is built against the NativeAdLayout and is placed first in a cleared
        // container, so repeated loads do not stack options views.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView iconView = adView.findViewById(R.id.native_ad_icon);
        TextView titleView = adView.findViewById(R.id.native_ad_title);
        MediaView mediaView = adView.findViewById(R.id.native_ad_media);
        TextView socialContextView = adView.findViewById(R.id.native_ad_social_context);
        TextView bodyView = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabelView = adView.findViewById(R.id.native_ad_sponsored_label);
        Button callToActionButton = adView.findViewById(R.id.native_ad_call_to_action);
        // The title shows the advertiser name rather than a headline.
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        boolean hasCallToAction = nativeAd.hasCallToAction();
        // INVISIBLE, so the button keeps its space when there is no call to action.
        byte hiddenVisibility = View.INVISIBLE;
        byte visibility;
        if(hasCallToAction) {
            visibility = View.VISIBLE;
        } else {
            visibility = hiddenVisibility;
        }

        callToActionButton.setVisibility(visibility);
        callToActionButton.setText(nativeAd.getAdCallToAction());
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        // Only the title and the call-to-action button are registered as clickable; the media and
        // icon views are passed separately so the ad can fill them.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        nativeAd.registerViewForInteraction(adView, mediaView, iconView, clickableViews);
        // The Facebook layout is shown and both the shimmer and the Google placeholder are hidden.
        this.manager.nativeAdLayout.setVisibility(View.VISIBLE);
        this.manager.shimmerLayout.setVisibility(View.GONE);
        this.manager.nativeAdPlaceholder.setVisibility(View.GONE);
    }

    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onError(Ad ad, AdError error) {
        // The shimmer stays visible here; only AdDialogCallback hides it once the Google ad loads.
        this.manager.loadGoogleNative(this.manager.nativeGoogleId);
        this.manager.nativeAdPlaceholder.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }

    public NativeAdViewListener(AdManager adManager) {
        this.manager = adManager;
    }
}
