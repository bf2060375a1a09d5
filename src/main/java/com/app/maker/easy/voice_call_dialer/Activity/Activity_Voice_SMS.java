/*
 * Menu screen for voice SMS. It shows a native ad, preloads an interstitial, titles the toolbar,
 * and routes its back button and two cards to click listeners that each receive this activity and
 * the value 1.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import app.clicklisteners.ContactOrBackListener;
import app.clicklisteners.VoiceSmsNavListener;
import app.clicklisteners.TestOrTtsNavListener;

import app.ads.AdManager;
import app.ads.PrefsUtils;

public class Activity_Voice_SMS extends BaseActivity2 {
    /**
     * One AdManager loads both the native ad and the interstitial, and holding it in a field keeps
     * that instance referenced while the activity lives.
     */
    public AdManager adLoader;
    public RelativeLayout backButton;
    public CardView smsCard;
    public CardView textToCard;
    public TextView titleText;

    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voise_sms);
        this.adLoader = new AdManager(this);
        this.adLoader.loadNative(PrefsUtils.getAdId(this, "fb_native2"), PrefsUtils.getAdId(this, "third_a_native"), PrefsUtils.getAdId(this, "third_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        // The interstitial is requested on entry, ahead of any card tap, with three ad IDs read
        // from preferences by key.
        this.adLoader.loadInterstitial(PrefsUtils.getAdId(this, "fb_interstitial2"), PrefsUtils.getAdId(this, "third_a_interstitial"), PrefsUtils.getAdId(this, "third_interstitial"));
        this.smsCard = findViewById(R.id.cv_vsms);
        this.textToCard = findViewById(R.id.cv_textto);
        RelativeLayout toolbar = findViewById(R.id.base_toolbar1);
        this.titleText = findViewById(R.id.counter_text);
        this.backButton = findViewById(R.id.imgBack);
        this.titleText.setText("Voice SMS");
        // Each listener gets the activity plus the value 1, and what 1 selects is decided inside
        // the listener.
        this.backButton.setOnClickListener(new ContactOrBackListener(this, 1));
        this.smsCard.setOnClickListener(new VoiceSmsNavListener(this, 1));
        this.textToCard.setOnClickListener(new TestOrTtsNavListener(this, 1));
    }

    /**
     * Only defers to the superclass.
     */
    public void onResume() {
        super.onResume();
    }
}
