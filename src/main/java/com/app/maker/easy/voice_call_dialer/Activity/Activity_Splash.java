/*
 * Splash screen that starts both ad SDKs on every launch, with no flag check, then checks
 * connectivity. When connected it fetches and activates the remote config with no minimum fetch
 * interval and lets ConfigFetchListener handle the result. When offline it shows a cancelable
 * offline dialog with a retry button and a toast, and starts no fetch. Pressing back closes every
 * activity in the task.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import base.BaseActivity2;

import app.clicklisteners.AdInitListener;
import app.clicklisteners.ConfigFetchListener;
import app.clicklisteners.SplashRetryClickListener;

import network.NetworkUtils;

public class Activity_Splash extends BaseActivity2 {
    public static final int DEFAULT_VALUE = 0;

    public ProgressBar progressBar;
    public RelativeLayout adsLayout;
    public FirebaseRemoteConfig remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        OnInitializationCompleteListener adapterStatusLogger = new AdInitListener();
        MobileAds.initialize(this, adapterStatusLogger);
        AudienceNetworkAds.initialize(this);
        this.progressBar = findViewById(R.id.progess);
        this.adsLayout = findViewById(R.id.ads_xml);
        // When NetworkUtils.isConnected(this) is false, no fetch starts; an offline dialog and a toast are shown
        // instead.
        if (NetworkUtils.isConnected(this)) {

            remoteConfig = FirebaseRemoteConfig.getInstance();
            // A zero interval lets each launch fetch from the server rather than reuse values
            // cached from an earlier fetch.
            FirebaseRemoteConfigSettings remoteConfigSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L).build();
            remoteConfig.setConfigSettingsAsync(remoteConfigSettings);
            // Fetch and activate the remote config and report back to this activity
            remoteConfig.fetchAndActivate().addOnCompleteListener(this, new ConfigFetchListener(this));
        } else {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            // Requested before setContentView as required.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Cancelable, so back can close the dialog and leave the splash screen showing with no
            // fetch started.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.offline_dialog);
            // The retry listener gets this activity, so a new connectivity check can start from
            // here.
            dialog.findViewById(R.id.tryagain).setOnClickListener(new SplashRetryClickListener(this));
            dialog.show();
            Toast.makeText(this, "Please connect internet", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task instead of only
        // popping the splash screen.
        finishAffinity();
    }
}
