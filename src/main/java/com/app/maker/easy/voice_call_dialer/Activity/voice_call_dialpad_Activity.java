/*
 * Menu screen for the voice call dialpad, offering a manual-call card and an auto-call card beside
 * a native ad and a preloaded interstitial.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;

import base.BaseActivity2;

import app.clicklisteners.AutoCallClickListener;
import app.clicklisteners.FavContactOrBackListener;
import app.clicklisteners.DismissOrDialPadListener;

import app.ads.AdManager;
import app.ads.PrefsUtils;

public class voice_call_dialpad_Activity extends BaseActivity2 {
    public AdManager adLoader;
    public CardView autoCallCard;
    public RelativeLayout backButton;
    public CardView manualCallCard;
    public TextView titleText;

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Views are looked up only after setContentView, because findViewById searches the inflated
     * layout.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call_dialpad);
        this.adLoader = new AdManager(this);
        // Uses the fb_native1 and second_* keys, where the voice SMS and test screens use
        // fb_native2 and third_*. The interstitial keys match the voice SMS screen.
        this.adLoader.loadNative(PrefsUtils.getAdId(this, "fb_native1"), PrefsUtils.getAdId(this, "second_a_native"), PrefsUtils.getAdId(this, "second_native"), findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        this.adLoader.loadInterstitial(PrefsUtils.getAdId(this, "fb_interstitial2"), PrefsUtils.getAdId(this, "third_a_interstitial"), PrefsUtils.getAdId(this, "third_interstitial"));
        this.manualCallCard = findViewById(R.id.cv_manual_call);
        this.autoCallCard = findViewById(R.id.cv_autocall);
        this.titleText = findViewById(R.id.counter_text);
        this.backButton = findViewById(R.id.imgBack);
        this.titleText.setText("Voice call dialpad");
        this.backButton.setOnClickListener(new FavContactOrBackListener(this, 1));
        // This listener takes the value 1 before the activity, the reverse of the argument order
        // used by the other listeners here.
        this.manualCallCard.setOnClickListener(new DismissOrDialPadListener(1, this));
        // The auto-call listener takes only the activity.
        this.autoCallCard.setOnClickListener(new AutoCallClickListener(this));
    }

    public void onResume() {
        super.onResume();
    }
}
