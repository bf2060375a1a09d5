/*
 * Chooses between Facebook and Google ad networks for banner, native and interstitial ads, using
 * the boolean "fb" flag from PrefsUtils. Each load method first stores its ids and views in
 * fields, because listeners read them later. BannerAdListener, NativeAdViewListener and the
 * Facebook interstitial listener fall back to the Google primary id on error, and a failing Google
 * primary retries once with the retry id. startActivityWithAd counts screen launches across app
 * restarts and shows an interstitial on every Count-th launch, optionally after a one-second
 * progress dialog run by DelayedLaunchTask.
 */
package app.ads;

import adsclient.AdListenerWrapper;
import admob.GoogleAdListener;
import admob.GoogleAdLoader;
import admob.GoogleAdRequest;
import admob.GoogleAdSize;
import admob.GoogleAdView;
import admob.GoogleBaseAdView;
import admob.GoogleLoadAdError;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import adsinternal.AdLog;
import adsinternal.ClientUtil;
import adsinternal.ClientUtilHolder;
import adsinternal.NativeAdLoadedListenerWrapper;
import adsinternal.NativeAdOptionsParcel;
import interstitial.GoogleInterstitialAd;
import interstitial.InterstitialLoadCallback;

public final class AdManager {
    public Activity activity;
    public GoogleInterstitialAd googleInterstitialAd;
    public RelativeLayout placeholderLayout;
    public FrameLayout nativeAdPlaceholder;
    public String interstitialGoogleRetryId;
    public InterstitialAd interstitialAd;
    public String interstitialGoogleId;
    /**
     * Replaced on each showProgressDialog call; DelayedLaunchTask reads it to dismiss the dialog,
     * so it must be set before that task runs.
     */
    public ProgressDialog progressDialog;
    /**
     * Persisted in the "click" preferences file after every startActivityWithAd call, so the
     * interstitial cadence survives restarts.
     */
    public int clickCount;
    public LinearLayout bannerContainer;
    public NativeAdLayout nativeAdLayout;
    public NativeAd nativeAd;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Read by the native failure listener to ask whether the loader is still busy; each
     * loadGoogleNative call overwrites it.
     */
    public GoogleAdLoader googleNativeAdLoader;
    public String nativeGoogleId;
    public String nativeGoogleRetryId;
    public String nativeFbId, bannerGoogleId, bannerGoogleRetryId, bannerFbId, interstitialFbId;

    public AdManager(Activity activity) {
        this.activity = activity;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("click", Context.MODE_PRIVATE);
        Log.d("Utils", "Get:Default");
        // The starting count comes from "click", or else from the "Default" file's "Default" key,
        // or else 1.
        this.clickCount = sharedPreferences.getInt("click", activity.getSharedPreferences("Default", Context.MODE_PRIVATE).getInt("Default", 1));
    }

    /**
     * The ids and the two layouts are stored before loading because BannerAdListener and the
     * Google banner listener use them when callbacks arrive.
     */
    public final void loadBanner(String fbId, String googleId, String googleRetryId, LinearLayout container, RelativeLayout placeholder) {
        bannerGoogleId = googleId;
        this.bannerGoogleRetryId = googleRetryId;
        this.bannerFbId = fbId;
        this.bannerContainer = container;
        this.placeholderLayout = placeholder;
        // With no stored "fb" flag, getShowFlag returns false, so the Google banner is used.
        if (PrefsUtils.getShowFlag(activity, "fb")) {
            AdView adView = new AdView(activity, this.bannerFbId, AdSize.BANNER_HEIGHT_50);
            BannerAdListener bannerAdListener = new BannerAdListener(this);
            this.bannerContainer.addView(adView);
            adView.loadAd(adView.buildLoadAdConfig().withAdListener(bannerAdListener).build());
        } else {
            loadAdmobBanner(bannerGoogleId);
        }
    }

    /**
     * Stores the layouts that NativeAdViewListener and AdDialogCallback later fill, hide or show.
     */
    public final void loadNative(String fbId, String googleId, String googleRetryId, NativeAdLayout adLayout, FrameLayout placeholder, ShimmerFrameLayout shimmer) {
        nativeGoogleId = googleId;
        nativeGoogleRetryId = googleRetryId;
        nativeFbId = fbId;
        this.nativeAdLayout = adLayout;
        this.nativeAdPlaceholder = placeholder;
        this.shimmerLayout = shimmer;
        Log.v("Facebook_____", new StringBuilder("Facebook_____V").append(PrefsUtils.getShowFlag(activity, "fb")).toString());
        if (PrefsUtils.getShowFlag(activity, "fb")) {
            Log.v("Facebook_____", new StringBuilder("Facebook_____").append(this.nativeFbId).toString());
            NativeAd ad = new NativeAd(activity, nativeFbId);
            nativeAd = ad;
            NativeAdViewListener nativeAdViewListener = new NativeAdViewListener(this);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(nativeAdViewListener).build());
        } else {
            loadGoogleNative(nativeGoogleId);
        }
    }

    /**
     * The Google banner goes into placeholderLayout; on load it is shown and the Facebook
     * bannerContainer is hidden.
     */
    public final void loadAdmobBanner(final String adUnitId) {
        final GoogleBaseAdView adView = new GoogleAdView(activity);
        Context context = activity;
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // The screen width in dp, e.g. 1080 px at density 3.0 gives 360.
        int widthDp = (int) (outMetrics.widthPixels / outMetrics.density);
        GoogleAdSize defaultSize = GoogleAdSize.DEFAULT;
        GoogleAdSize adSize = null;
        ClientUtil clientUtil = ClientUtilHolder.util;
        // Width comes from the activity's display, while height comes from the application
        // context's resources when one exists.
        if (context.getApplicationContext() != null) {
            context = context.getApplicationContext();
        }
        Resources resources = context.getResources();
        int screenHeight;
        if (resources == null) {
            screenHeight = -1;
        } else {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics == null || resources.getConfiguration() == null) {
                screenHeight = -1;
            } else {
                screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
            }
        }
        // A missing resources object, metrics or configuration gives the invalid size instead of
        // an adaptive one.
        if (screenHeight == -1) {
            adSize = GoogleAdSize.INVALID;
        } else {
            // Adaptive banner height from the width, capped at 15% of the screen height
            int height;
            // Example: width 360 dp on a 640 dp-high screen gives maxHeight min(90, 96) = 90 and
            // height round(360 / 320 × 50) = 56, so the size is 360 × 56.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
            if (widthDp > 655) {
                height = Math.round(widthDp / 728.0f * 90.0f);
            } else if (widthDp > 632) {
                height = 81;
            } else if (widthDp > 526) {
                height = Math.round(widthDp / 468.0f * 60.0f);
            } else if (widthDp > 432) {
                height = 68;
            } else {
                height = Math.round(widthDp / 320.0f * 50.0f);
            }
            // The result is at least 50 and at most maxHeight; if maxHeight is below 50, 50 wins.
            // Example: width 700 dp on a 400 dp-high screen gives 87, capped to 60.
            int clampedHeight = Math.max(Math.min(height, maxHeight), 50);
            adSize = new GoogleAdSize(widthDp, clampedHeight);
        }
        adSize.anchoredAdaptive = true;
        adView.setAdSize(adSize);
        adView.setAdUnitId(adUnitId);
        adView.setAdListener(new GoogleAdListener() {
            @Override
            public void onAdFailedToLoad(GoogleLoadAdError error) {
                // Only a failure of the primary banner unit retries, using the retry id in
                // bannerGoogleRetryId. A failing fallback stops there unless it also matches.
                if (adUnitId.matches(bannerGoogleId)) {
                    loadAdmobBanner(bannerGoogleRetryId);
                }
            }

            @Override
            public void onAdLoaded() {
                placeholderLayout.setVisibility(View.VISIBLE);
                bannerContainer.setVisibility(View.GONE);
            }
        });
        this.placeholderLayout.addView(adView);
        GoogleAdRequest.Builder requestBuilder = new GoogleAdRequest.Builder();
        adView.loadAd(new GoogleAdRequest(requestBuilder));
    }

    /**
     * The loaded ad is kept in googleInterstitialAd until showInterstitial uses it; a failure
     * clears it to null so showInterstitial skips the Google ad.
     */
    public final void loadGoogleInterstitial(final String adUnitId) {
        GoogleAdRequest.Builder requestBuilder = new GoogleAdRequest.Builder();
        GoogleAdRequest request = new GoogleAdRequest(requestBuilder);
        GoogleInterstitialAd.load(this.activity, adUnitId, request, new InterstitialLoadCallback() {
            @Override
            public void onAdFailedToLoad(GoogleLoadAdError error) {
                googleInterstitialAd = null;
                // Only a failure of the primary unit loads the retry unit.
                if (adUnitId.matches(interstitialGoogleId)) {
                    loadGoogleInterstitial(interstitialGoogleRetryId);
                }
            }

            @Override
            public void onAdLoaded(Object ad) {
                GoogleInterstitialAd loadedAd = (GoogleInterstitialAd) ad;
                googleInterstitialAd = loadedAd;
                // The callback's dismissal reloads from the primary Google interstitial id.
                loadedAd.setContentCallback(new InterstitialRetryCallback(AdManager.this));
            }
        });
    }

    /**
     * Rendering goes through AdDialogCallback, and failures go through the listener built below;
     * each delegate call's RemoteException is logged and the build continues.
     */
    public final void loadGoogleNative(final String adUnitId) {
        Log.v("Facebook_____", "Facebook_____" + "GOOGLE" + adUnitId);
        GoogleAdLoader.Builder loaderBuilder = new GoogleAdLoader.Builder(this.activity, adUnitId);
        AdDialogCallback adDialogCallback = new AdDialogCallback(this);
        try {
            loaderBuilder.delegate.addNativeAdListener(new NativeAdLoadedListenerWrapper(adDialogCallback));
        } catch (RemoteException e) {
            AdLog.logError("Failed to add google native ad listener", e);
        }
        GoogleAdListener failureListener = new GoogleAdListener() {
            @Override
            public void onAdFailedToLoad(GoogleLoadAdError error) {
                GoogleAdLoader adLoader = googleNativeAdLoader;
                boolean loading;
                try {
                    loading = adLoader.service.isLoading();
                } catch (RemoteException e) {
                    AdLog.logError("Failed to check if ad is loading.", e);
                    loading = false;
                }
                // A retry starts only when the loader reports it is not loading, and a failed
                // isLoading check counts as not loading.
                if (!loading && adUnitId.matches(nativeGoogleId)) {
                    loadGoogleNative(nativeGoogleRetryId);
                }
            }
        };
        try {
            loaderBuilder.delegate.setAdListener(new AdListenerWrapper(failureListener));
        } catch (RemoteException e) {
            AdLog.logError("Failed to set AdListener.", e);
        }
        try {
            loaderBuilder.delegate.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0));
        } catch (RemoteException e) {
            AdLog.logError("Failed to specify native ad options", e);
        }
        GoogleAdLoader adLoader = loaderBuilder.build();
        // Stored before loadAd so that a failure callback reads this loader, not an earlier one.
        this.googleNativeAdLoader = adLoader;
        GoogleAdRequest.Builder requestBuilder = new GoogleAdRequest.Builder();
        adLoader.loadAd(new GoogleAdRequest(requestBuilder));
    }

    /**
     * Example with the default Count of 2: a count of 1 starts the activity directly and becomes
     * 2; the next call has 2 % 2 = 0 and shows an ad. A stored Count of 0 makes the modulo throw
     * ArithmeticException.
     */
    public final void startActivityWithAd(Intent intent) {
        Log.d("Utils", "Get:Count");
        if (clickCount % activity.getSharedPreferences("Count", Context.MODE_PRIVATE).getInt("Count", 2) == 0) {

            // With "show" set, the progress dialog covers the one-second delay before
            // DelayedLaunchTask starts the activity and shows the ad.
            if (PrefsUtils.getShowFlag(activity, "show")) {
                showProgressDialog();
                new Handler().postDelayed(new DelayedLaunchTask(this, intent), 1000L);
            } else {
                activity.startActivity(intent);
                showInterstitial();
            }

        } else {
            activity.startActivity(intent);
        }
        // The count is incremented and saved on every call, whether or not an ad was shown.
        clickCount = clickCount + 1;
        SharedPreferences.Editor edit = activity.getSharedPreferences("click", Context.MODE_PRIVATE).edit();
        edit.putInt("click", clickCount);
        edit.apply();
    }

    /**
     * When the "fb" flag is set, a loaded Facebook interstitial takes priority and the Google one
     * is the fallback; otherwise only the Google one is tried. When neither is ready, nothing is
     * shown.
     */
    public final void showInterstitial() {
        Log.v("", "");
        if (PrefsUtils.getShowFlag(activity, "fb")) {
            if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                interstitialAd.show();
                return;
            }
            GoogleInterstitialAd googleAd = googleInterstitialAd;
            if (googleAd != null) {
                googleAd.show(activity);
                return;
            }
            return;
        }
        GoogleInterstitialAd googleAd = googleInterstitialAd;
        if (googleAd != null) {
            googleAd.show(activity);
        }
    }

    /**
     * The ids are stored first because the listeners reload from interstitialGoogleId and
     * interstitialFbId after errors and dismissals.
     */
    public final void loadInterstitial(String fbId, String googleId, String googleRetryId) {
        interstitialGoogleId = googleId;
        interstitialGoogleRetryId = googleRetryId;
        interstitialFbId = fbId;

        if (PrefsUtils.getShowFlag(activity, "fb")) {
            loadFbInterstitial(interstitialFbId);
        } else {
            loadGoogleInterstitial(interstitialGoogleId);
        }
    }

    public final void loadFbInterstitial(String adUnit) {
        Log.v("Facebook_____", "Facebook_____I:-" + adUnit);
        // Each call replaces interstitialAd, so showInterstitial only sees the most recent
        // Facebook request.
        interstitialAd = new InterstitialAd(activity, adUnit);
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                // A Facebook error switches to the Google primary interstitial;
                // googleInterstitialAd is what showInterstitial then falls back to.
                loadGoogleInterstitial(interstitialGoogleId);
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // After dismissal a new Facebook interstitial is requested, so the next ad launch
                // has one ready.
                loadFbInterstitial(interstitialFbId);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(interstitialListener)
                .build());
    }

    /**
     * The dialog cannot be cancelled by back or by an outside touch, so only DelayedLaunchTask's
     * dismiss closes it.
     */
    public final void showProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this.activity, R.style.MyDialog);
        this.progressDialog = progressDialog;
        progressDialog.setCancelable(false);
        this.progressDialog.setCanceledOnTouchOutside(false);
        this.progressDialog.setTitle(this.activity.getString(R.string.please_wait));
        this.progressDialog.setMessage(this.activity.getString(R.string.load_ad));
        this.progressDialog.show();
    }
}
