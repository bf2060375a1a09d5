/*
 * Hands the splash screen over to the start screen. Without the "app_open_show" flag, the
 * constructor goes straight to openStart. With the flag, it loads an app-open ad and waits; a load
 * failure, or the dismissal of the shown ad, then leads to openStart. Every path ends in
 * openStart, which starts Activity_Start and finishes the splash.
 */
package com.app.maker.easy.voice_call_dialer.utils;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.app.maker.easy.voice_call_dialer.Activity.Activity_Splash;
import com.app.maker.easy.voice_call_dialer.Activity.Activity_Start;

import admob.GoogleAdRequest;
import admob.GoogleLoadAdError;
import app.ads.PrefsUtils;
import appopen.AppOpenAd;
import appopen.AppOpenLoadCallback;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Leads from the splash to the start screen. With "app_open_show" set it shows the ads layout and
 * an app-open ad for AD_UNIT_ID first, and moves on once the ad is dismissed or fails to load.
 */
public final class AppOpenManager {
    /** The app-open ad unit, set from remote config. */
    public static String AD_UNIT_ID;

    public final Activity_Splash splash;

    public AppOpenManager(Activity_Splash splash, RelativeLayout adsLayout) {
        this.splash = splash;
        if (!PrefsUtils.getShowFlag(splash, "app_open_show")) {
            openStart();
            return;
        }
        adsLayout.setVisibility(View.VISIBLE);
        // The load is asynchronous, so the constructor returns while the splash still shows the
        // ads layout.
        AppOpenAd.load(splash, AD_UNIT_ID, new GoogleAdRequest(new GoogleAdRequest.Builder()), new AppOpenLoadCallback() {
            @Override
            public void onAdFailedToLoad(GoogleLoadAdError error) {
                openStart();
            }

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                ad.setContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        openStart();
                    }
                });
                ad.show(AppOpenManager.this.splash);
            }
        });
    }

    public final void openStart() {
        splash.startActivity(new Intent(splash, Activity_Start.class));
        // Finishing the splash keeps Back from returning to it.
        splash.finish();
    }
}
