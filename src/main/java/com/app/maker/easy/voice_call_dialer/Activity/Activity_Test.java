package com.app.maker.easy.voice_call_dialer.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.app.maker.easy.voice_call_dialer.R;
import com.facebook.ads.NativeAdLayout;
import com.facebook.shimmer.ShimmerFrameLayout;

import base.BaseActivity2;

import app.clicklisteners.PrivacyOrBackListener;
import app.clicklisteners.BackOrSpeechListener;
import app.clicklisteners.HomeOrSpeakListener;

import java.util.Locale;

import app.ads.AdManager;
import app.ads.PrefsUtils;

/**
 * Test screen: a speech-input result fills the message text, and the speaker card is enabled only
 * when the engine and US English are both reported usable.
 */
public class Activity_Test extends BaseActivity2 implements TextToSpeech.OnInitListener {


    public int languageResult;
    public TextToSpeech tts;
    public int volume = 5;
    public CardView micCard;
    public CardView speakerCard;
    public TextView messageText;

    public void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        AdManager adManager = new AdManager(this);
        adManager.loadNative(PrefsUtils.getAdId(this, "fb_native2"), PrefsUtils.getAdId(this, "third_a_native"), PrefsUtils.getAdId(this, "third_native"), (NativeAdLayout) findViewById(R.id.native_ad_container), (FrameLayout) findViewById(R.id.google_native_lay1), (ShimmerFrameLayout) findViewById(R.id.shimmer));
        this.tts = new TextToSpeech(this, this);
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Stream 3 is STREAM_MUSIC, set to index 5 with no volume panel shown.
        audioManager.setStreamVolume(3, this.volume, 0);
        this.micCard = (CardView) findViewById(R.id.cv_mic);
        this.speakerCard = (CardView) findViewById(R.id.cv_speaker);
        this.messageText = (TextView) findViewById(R.id.et_Message);
        ((TextView) findViewById(R.id.counter_text)).setText("Test");
        findViewById(R.id.imgBack).setOnClickListener(new PrivacyOrBackListener(this, 1));
        this.micCard.setOnClickListener(new BackOrSpeechListener(this, 1));
        this.speakerCard.setOnClickListener(new HomeOrSpeakListener(this, 1));
    }

    public void onDestroy() {
        this.tts.shutdown();
        super.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 2 with result -1 (RESULT_OK). The extra is the recognizer's
        // list of matches, and only its first entry is shown.
        if (requestCode == 2 && resultCode == -1 && data != null) {
            this.messageText.setText(data.getStringArrayListExtra("android.speech.extra.RESULTS").get(0));
        }
    }

    public void onInit(int status) {
        // The engine takes a language only once it is bound, which onInit reports.
        if (status == 0) this.languageResult = this.tts.setLanguage(Locale.US);
        // 0 is SUCCESS; any other status shows the failure toast and leaves the speaker card as it
        // was.
        if (status != 0) {
            Toast.makeText(this, "TTS Engine Initilization Failed!", 0).show();
        } else if (this.languageResult != -1 && this.languageResult != -2) {
            this.speakerCard.setEnabled(true);
        }
    }
}
