/*
 * Builds the home menu screen. onCreate starts the Mobile Ads SDK, and Audience Network as well
 * when the "fb" flag is set. It then loads a native ad and an interstitial by the ids stored under
 * their keys, and gives each menu card and header view its own click listener object. Pressing
 * back opens an exit dialog unless the "home_show" flag is set, in which case the default back
 * handling runs. isPermissionGranted and showPermissionRequest check and request the same five
 * runtime permissions.
 */
package com.app.maker.easy.voice_call_dialer.Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import base.BaseActivity2;

import app.clicklisteners.HomeAdInitListener;
import app.clicklisteners.DismissOrDialPadListener;
import app.clicklisteners.HomeAdapterStatusLogger;
import app.clicklisteners.HomeExitClickListener;
import app.clicklisteners.PrivacyOrBackListener;
import app.clicklisteners.BackOrSpeechListener;
import app.clicklisteners.HomeOrSpeakListener;
import app.clicklisteners.ContactOrBackListener;
import app.clicklisteners.VoiceSmsNavListener;
import app.clicklisteners.TestOrTtsNavListener;
import app.clicklisteners.FavContactOrBackListener;

import app.ads.AdManager;
import app.ads.PrefsUtils;

public class Activity_Home extends BaseActivity2 {

    public AdManager adManager;
    public CardView cv_dial_pad, cv_contacts, cv_sms, cv_test_speaker, cv_fav_contact;
    public TextView counter_Text;
    public static final int DEFAULT_VALUE = 0;
    public RelativeLayout back;

    /**
     * Returns true only when all five permissions are granted to the application context; one
     * denied permission makes the whole result false.
     */
    public boolean isPermissionGranted() {
        int readStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readContacts = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CONTACTS);
        int writeContacts = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_CONTACTS);
        int callPhone = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE);
        // All five checks have already run above, so the && chain only combines their results and
        // its order does not change the answer.
        return (readContacts == PackageManager.PERMISSION_GRANTED) && (writeContacts == PackageManager.PERMISSION_GRANTED) && (readStorage == PackageManager.PERMISSION_GRANTED) && (writeStorage == PackageManager.PERMISSION_GRANTED) && (callPhone == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Asks for the same five permissions that isPermissionGranted checks, with request code 200. Keep
     * both lists in sync or the check can stay false after a grant.
     */
    public void showPermissionRequest() {
        // These strings are the literal values of the Manifest.permission constants that
        // isPermissionGranted checks.
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS", "android.permission.WRITE_CONTACTS", "android.permission.CALL_PHONE"};
        // The call returns at once; the user's answers arrive later through
        // onRequestPermissionsResult with request code 200.
        ActivityCompat.requestPermissions(Activity_Home.this, permissions, 200);
    }

    @Override
    public void onBackPressed() {
        // getShowFlag returning false means the exit dialog is shown; true falls through to the
        // default back handling, which finishes the screen.
        if (!PrefsUtils.getShowFlag(this, "home_show")) {
            final Dialog dialog = new Dialog(Activity_Home.this, R.style.Theme_AppCompat_Dialog_MinWidth);
            // Must be requested before setContentView or the call throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background, so only the dialog layout itself is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Cancelable, so the back key closes the dialog without either button being pressed.
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_exit);

            // Looked up on the dialog rather than the activity, because these views exist only in
            // the dialog_exit layout set just above.
            View lout_cancel_exit = dialog.findViewById(R.id.lout_cancel_exit);
            View lout_exit = dialog.findViewById(R.id.lout_exit);

            // Given selector 0 and the dialog it belongs to, so the listener can act on that
            // dialog.
            lout_cancel_exit.setOnClickListener(new DismissOrDialPadListener(0, dialog));

            lout_exit.setOnClickListener(new HomeExitClickListener(this, dialog));
            dialog.show();
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Holds whichever status logger the "fb" branch picks, so that MobileAds.initialize below
        // is called exactly once on both paths.
        OnInitializationCompleteListener adapterStatusLogger;
        // Audience Network is initialised only when the "fb" flag is set. The same flag picks
        // which status logger is handed to MobileAds.initialize.
        if (PrefsUtils.getShowFlag(this, "fb")) {
            AudienceNetworkAds.initialize(this);
            adapterStatusLogger = new HomeAdInitListener();
        } else {
            adapterStatusLogger = new HomeAdapterStatusLogger();
        }
        MobileAds.initialize(this, adapterStatusLogger);

        // Created after both SDK initialise calls have been issued; loadNative gets three ad ids
        // and the native container, the Google native layout and the shimmer view to work with.
        adManager = new AdManager(this);
        adManager.loadNative(PrefsUtils.getAdId(this, "fb_native1"), PrefsUtils.getAdId(this, "second_a_native"), PrefsUtils.getAdId(this, "second_native"),
                findViewById(R.id.native_ad_container), findViewById(R.id.google_native_lay1), findViewById(R.id.shimmer));
        adManager.loadInterstitial(PrefsUtils.getAdId(this, "fb_interstitial1"), PrefsUtils.getAdId(this, "second_a_interstitial"), PrefsUtils.getAdId(this, "second_interstitial"));

        RelativeLayout privacyPolicy = findViewById(R.id.privacypolicy);
        privacyPolicy.setOnClickListener(new PrivacyOrBackListener(this, 0));

        cv_dial_pad = findViewById(R.id.cv_dialpad);
        cv_contacts = findViewById(R.id.cv_contacts);
        cv_sms = findViewById(R.id.cv_sms);
        cv_test_speaker = findViewById(R.id.cv_test);
        cv_fav_contact = findViewById(R.id.cv_fav);
        counter_Text = findViewById(R.id.counter_text);
        back = findViewById(R.id.imgBack);
        // counter_text is the shared header title view, set here to "Home".
        counter_Text.setText("Home");
        back.setOnClickListener(new BackOrSpeechListener(this, 0));
        // Each card gets its own listener class built with this activity and selector 0; the cards
        // do not share one listener.
        cv_dial_pad.setOnClickListener(new HomeOrSpeakListener(this, 0));
        cv_contacts.setOnClickListener(new ContactOrBackListener(this, 0));
        cv_sms.setOnClickListener(new VoiceSmsNavListener(this, 0));
        cv_test_speaker.setOnClickListener(new TestOrTtsNavListener(this, 0));
        cv_fav_contact.setOnClickListener(new FavContactOrBackListener(this, 0));

    }

    /**
     * Only delegates to the base class; nothing is refreshed on return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
    }
}
