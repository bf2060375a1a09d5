/*
 * Entry screen shown before the main menu. onCreate starts the ad SDKs the way Home does, loads a
 * native ad, and stores three interstitial ids straight into AdManager fields. An interstitial is
 * loaded only when the "first_show" flag is set, from Audience Network when "fb" is set and from
 * Google otherwise. The start layout opens the next screen through NavigationClickListener with
 * selector 1. Every back press shows the exit dialog.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import base.BaseActivity2;

import app.clicklisteners.NavigationClickListener;
import app.clicklisteners.DialogDismissListener;
import app.clicklisteners.StartExitClickListener;
import app.clicklisteners.AdInitCallback;
import app.clicklisteners.StartAdapterStatusLogger;

import app.ads.AdManager;
import app.ads.PrefsUtils;

public class Activity_Start extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;

    public AdManager adManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        OnInitializationCompleteListener adapterStatusLogger;
        // As on Home, the "fb" flag decides both Audience Network initialisation and which logger
        // is passed to MobileAds.initialize.
        if (PrefsUtils.getShowFlag(this, "fb")) {
            AudienceNetworkAds.initialize(this);
            // Selector 0 is passed to the callback.
            adapterStatusLogger = new AdInitCallback(0);
        } else {
            adapterStatusLogger = new StartAdapterStatusLogger();
        }
        MobileAds.initialize(this, adapterStatusLogger);


        adManager = new AdManager(this);
        adManager.loadNative(PrefsUtils.getAdId(this, "fb_native"), PrefsUtils.getAdId(this, "first_a_native"), PrefsUtils.getAdId(this, "first_native"),
                findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));

        // Store the interstitial ids and load the first interstitial only when it is enabled
        AdManager manager = adManager;
        // Looked up by key one at a time, not through loadInterstitial as the other screens do, so
        // the ids can be stored before any load starts.
        String fbInterstitialId = PrefsUtils.getAdId(this, "fb_interstitial");
        String altInterstitialId = PrefsUtils.getAdId(this, "first_a_interstitial");
        String defaultInterstitialId = PrefsUtils.getAdId(this, "first_interstitial");
        // The "first_a_interstitial" id becomes the primary Google id and "first_interstitial" the
        // retry id.
        manager.interstitialGoogleId = altInterstitialId;
        manager.interstitialGoogleRetryId = defaultInterstitialId;
        manager.interstitialFbId = fbInterstitialId;
        // Both flags are read through the manager's activity field, not through this activity
        // directly.
        if (PrefsUtils.getShowFlag(manager.activity, "first_show")) {
            if (PrefsUtils.getShowFlag(manager.activity, "fb")) {
                // Only one network is asked for an ad; the Google ids stay unused when "fb" is
                // set.
                manager.loadFbInterstitial(manager.interstitialFbId);
            } else {
                manager.loadGoogleInterstitial(manager.interstitialGoogleId);
            }
        }

        LinearLayout lloutStartSpeaker = findViewById(R.id.ll_start);
        lloutStartSpeaker.setOnClickListener(new NavigationClickListener(this, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called here, so back only opens the exit dialog and never
        // closes the screen directly.
        final Dialog dialog = new Dialog(Activity_Start.this, R.style.Theme_AppCompat_Dialog_MinWidth);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background means only the dialog layout itself is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_exit);

        View lout_cancel_exit = dialog.findViewById(R.id.lout_cancel_exit);
        View lout_exit = dialog.findViewById(R.id.lout_exit);

        // Cancel only dismisses the dialog; the exit listener gets both this activity and the
        // dialog.
        lout_cancel_exit.setOnClickListener(new DialogDismissListener(dialog));
        lout_exit.setOnClickListener(new StartExitClickListener(this, dialog));
        dialog.show();
    }
}
