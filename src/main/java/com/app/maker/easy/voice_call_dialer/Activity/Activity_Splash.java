package com.app.maker.easy.voice_call_dialer.Activity;

import a0.l_2;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.AudienceNetworkAds;

import e.d_2;

import e7.x;

import app.clicklisteners.AdInitListener;
import app.clicklisteners.ConfigFetchListener;
import app.clicklisteners.SplashRetryClickListener;

import java.util.concurrent.Executor;

import q7.e_2;
import q7.j_2;
import q7.n_2;

import r7.g_2;

/**
 * First screen. With a connection it fetches remote config and reports the result to
 * ConfigFetchListener; otherwise it offers a retry dialog.
 */
public class Activity_Splash extends d_2 {
    public static final int DEFAULT_VALUE = 0;

    public ProgressBar progressBar;
    public RelativeLayout linearLayout;
    public e_2 remoteConfig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        y3.c_2 adapterStatusLogger = new AdInitListener();
        h0.a_2.d(this, adapterStatusLogger);
        AudienceNetworkAds.initialize(this);
        this.progressBar = (ProgressBar) findViewById(R.id.progess);
        this.linearLayout = (RelativeLayout) findViewById(R.id.ads_xml);
        // When l_2.d(this) is false, no fetch starts; an offline dialog and a toast are shown
        // instead.
        if (l_2.d(this)) {

            y6.d_2 firebaseApp = y6.d_2.b();
            firebaseApp.a();
            remoteConfig = ((n_2) firebaseApp.d.a(n_2.class)).c();
            j_2.a_2 remoteConfigSettingsBuilder = new j_2.a_2();
            remoteConfigSettingsBuilder.a = 0L;

            j_2 remoteConfigSettings = new j_2(remoteConfigSettingsBuilder);
            e_2 rc = remoteConfig;
            Executor executor = rc.b;
            k5.l_2.c(new q7.a_2(rc, remoteConfigSettings), executor);
            e_2 rc2 = remoteConfig;
            com.google.firebase.remoteconfig.internal.a_2 androidRemoteConfigFetchService = rc2.e;
            // Uses the stored "minimum_fetch_interval_in_seconds", falling back to the constant
            // i_3 when nothing is stored.
            long minimumFetchIntervalInSeconds = androidRemoteConfigFetchService.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.a_2.i_3);
            // Fetch the remote config with the stored minimum fetch interval and report back to this activity
            androidRemoteConfigFetchService.e.b().h(androidRemoteConfigFetchService.c, new g_2(androidRemoteConfigFetchService,
                    minimumFetchIntervalInSeconds)).n(new x()).o(rc2.b, new q7.b_2(rc2)).b(this, new ConfigFetchListener(this));
        } else {
            final Dialog dialog = new Dialog(this, R.style.DialogTheme);
            // FEATURE_NO_TITLE, requested before setContentView as required.
            dialog.requestWindowFeature(1);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.offline_dialog);
            dialog.findViewById(R.id.tryagain).setOnClickListener(new SplashRetryClickListener(this));
            dialog.show();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(this, "Please connect internet", 1).show();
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
        // Back closes this activity and every activity below it in the task, rather than stepping
        // back.
        finishAffinity();
    }
}
